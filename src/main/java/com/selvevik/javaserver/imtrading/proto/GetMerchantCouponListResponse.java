/*
 * Returns a merchant's coupon list as an immutable Wire message: a required int32 result code plus
 * a repeated list of ICouponPB entries. The constructor stores an unmodifiable copy of the given
 * list, and the Builder keeps its own list, so later edits on one side do not reach the other.
 * build() checks that ret is set. Equality and the cached hash cover ret and the list contents.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.selvevik.javaserver.immerchant.proto.ICouponPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMerchantCouponListResponse extends Message {

    private static final long serialVersionUID = 0L;
    public static final List<ICouponPB> DEFAULT_COUPONS = Collections.emptyList();
    public static final Integer DEFAULT_RET = 0;
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = ICouponPB.class)
    public final List<ICouponPB> coupons;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    public GetMerchantCouponListResponse(Integer ret, List<ICouponPB> coupons) {
        this.ret = ret;
        // immutableCopyOf copies the list, so the message keeps its contents even if the caller
        // later changes the list it passed in.
        this.coupons = immutableCopyOf(coupons);
    }

    private GetMerchantCouponListResponse(Builder builder) {
        this(builder.ret, builder.coupons);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMerchantCouponListResponse)) {
            return false;
        }
        GetMerchantCouponListResponse other = (GetMerchantCouponListResponse) obj;
        if (equals(this.ret, other.ret) && equals(this.coupons, other.coupons)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.ret != null) {
            result = this.ret.hashCode();
        }
        // Per List.hashCode an empty list hashes to 1, so ret 0 with no coupons gives 0*37+1 = 1.
        result = (result * 37) + (this.coupons != null ? this.coupons.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantCouponListResponse> {
        public List<ICouponPB> coupons;
        public Integer ret;

        public Builder() {
        }

        public Builder(GetMerchantCouponListResponse message) {
            super(message);
            if (message != null) {
                this.ret = message.ret;
                // copyOf gives the builder its own list, so changes made through the builder leave
                // the source message's list untouched.
                this.coupons = GetMerchantCouponListResponse.copyOf(message.coupons);
            }
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder coupons(List<ICouponPB> coupons) {
            // checkForNulls rejects a list containing a null element, so the repeated field never
            // carries null entries into the message.
            this.coupons = checkForNulls(coupons);
            return this;
        }

        public GetMerchantCouponListResponse build() {
            checkRequiredFields();
            return new GetMerchantCouponListResponse(this);
        }
    }
}

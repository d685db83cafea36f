/*
 * Requests a merchant's coupon list as an immutable Wire message, keyed by a required uid with an
 * optional subMid. Construction goes through either the public constructor, whose parameters
 * follow tag order 1, 2, 3, or the Builder, whose build() first checks that uid is set. The
 * private constructor reuses the public one and then attaches the builder's unknown fields.
 * Equality and the lazily cached hash cover baseinfo, uid and subMid in that order.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

/**
 * 商户优惠券列表
 */
public final class GetMerchantCouponListRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_SUBMID = 0L;
    public static final Long DEFAULT_UID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * Fields are matched on the wire by tag number, not by declaration order, so subMid keeps tag
     * 3 even though it is declared before uid.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long subMid;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    public GetMerchantCouponListRequest(MobRequestBase baseinfo, Long uid, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.subMid = subMid;
    }

    private GetMerchantCouponListRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.subMid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMerchantCouponListRequest)) {
            return false;
        }
        GetMerchantCouponListRequest other = (GetMerchantCouponListRequest) obj;
        if (equals(this.baseinfo, other.baseinfo) && equals(this.uid, other.uid) && equals(this.subMid, other.subMid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.baseinfo != null) {
            result = this.baseinfo.hashCode();
        }
        result = (result * 37) + (this.uid != null ? this.uid.hashCode() : 0);
        // Worked example with baseinfo null, uid 5 and subMid 2: 0 after baseinfo, then 0*37+5 =
        // 5, then 5*37+2 = 187.
        result = (result * 37) + (this.subMid != null ? this.subMid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantCouponListRequest> {
        public MobRequestBase baseinfo;
        public Long subMid;
        public Long uid;

        public Builder() {
        }

        public Builder(GetMerchantCouponListRequest message) {
            super(message);
            if (message != null) {
                this.baseinfo = message.baseinfo;
                this.uid = message.uid;
                this.subMid = message.subMid;
            }
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder subMid(Long subMid) {
            this.subMid = subMid;
            return this;
        }

        public GetMerchantCouponListRequest build() {
            // Throws before construction if uid is still null; a null subMid or baseinfo passes,
            // since neither is required.
            checkRequiredFields();
            return new GetMerchantCouponListRequest(this);
        }
    }
}

/*
 * Defines an immutable Wire protobuf response carrying a required int32 result code, a repeated
 * list of unsigned 32-bit amounts and an optional currency string. Either constructor path ends in
 * the public constructor, which keeps amounts as a read-only list. The Builder route adds the
 * required-field check on ret and hands the builder to the Message base. equals and hashCode cover
 * all three fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetRefillAmountListResponse extends Message {

    public static final Integer DEFAULT_RET = 0;
    public static final List<Integer> DEFAULT_AMOUNTS = Collections.emptyList();
    /**
     * Like the other defaults, the constructor never applies this one: an unset currency stays
     * null, and equals() treats null as different from any set string, this default included.
     */
    public static final String DEFAULT_CURRENCY = "";

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
    public final List<Integer> amounts;

    /**
     * STRING fields travel as UTF-8 on the wire.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String currency;

    public GetRefillAmountListResponse(Integer ret, List<Integer> amounts, String currency) {
        this.ret = ret;
        this.amounts = immutableCopyOf(amounts);
        this.currency = currency;
    }

    private GetRefillAmountListResponse(Builder builder) {
        this(builder.ret, builder.amounts, builder.currency);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetRefillAmountListResponse)) {
            return false;
        }
        GetRefillAmountListResponse o = (GetRefillAmountListResponse) other;
        return equals(ret, o.ret)
                && equals(amounts, o.amounts)
                && equals(currency, o.currency);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            // For ret 0, amounts [10, 20] and no currency, the list hash is (31*1+10)*31+20 =
            // 1291, giving (0*37+1291)*37+0 = 47767.
            result = result * 37 + (amounts != null ? amounts.hashCode() : 1);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRefillAmountListResponse> {

        public Integer ret;
        public List<Integer> amounts;
        public String currency;

        public Builder() {
        }

        public Builder(GetRefillAmountListResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.amounts = copyOf(message.amounts);
            this.currency = message.currency;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder amounts(List<Integer> amounts) {
            // A list holding a null element is rejected here rather than at build time, so the
            // error surfaces at the setter call.
            this.amounts = checkForNulls(amounts);
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        @Override
        public GetRefillAmountListResponse build() {
            checkRequiredFields();
            return new GetRefillAmountListResponse(this);
        }
    }
}

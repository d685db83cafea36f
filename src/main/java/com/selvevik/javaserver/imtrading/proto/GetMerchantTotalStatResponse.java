/*
 * Carries a merchant's overall statistics back to the caller as an immutable Wire message: a
 * required int32 result code, a total and a monthly value as doubles, and a 64-bit start time. The
 * Builder collects any subset, and build() insists only that ret is set before the private
 * constructor copies the four values and the builder's unknown fields. The public constructor
 * takes the values in tag order (ret, totalValue, startTime, monthValue). Equality and the cached
 * hash use all four fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMerchantTotalStatResponse extends Message {

    private static final long serialVersionUID = 0L;
    public static final Double DEFAULT_MONTHVALUE = Double.valueOf(0.0d);
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Double DEFAULT_TOTALVALUE = Double.valueOf(0.0d);
    public static final Integer DEFAULT_RET = 0;
    /**
     * Declaration order (monthValue, startTime, totalValue, ret) runs opposite to the tag numbers;
     * the tags, not this order, identify each field on the wire.
     */
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double monthValue;
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double totalValue;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    /**
     * Swapping totalValue and monthValue compiles silently since both are Double, whereas putting
     * the Long startTime in a Double slot does not compile.
     */
    public GetMerchantTotalStatResponse(Integer ret, Double totalValue, Long startTime, Double monthValue) {
        this.ret = ret;
        this.totalValue = totalValue;
        this.startTime = startTime;
        this.monthValue = monthValue;
    }

    private GetMerchantTotalStatResponse(Builder builder) {
        this(builder.ret, builder.totalValue, builder.startTime, builder.monthValue);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMerchantTotalStatResponse)) {
            return false;
        }
        GetMerchantTotalStatResponse other = (GetMerchantTotalStatResponse) obj;
        // Double.equals compares bit patterns, so NaN equals NaN, while 0.0 and -0.0 compare
        // unequal.
        if (equals(this.ret, other.ret) && equals(this.totalValue, other.totalValue) && equals(this.startTime, other.startTime) && equals(this.monthValue, other.monthValue)) {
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
        result = (result * 37) + (this.totalValue != null ? this.totalValue.hashCode() : 0);
        result = (result * 37) + (this.startTime != null ? this.startTime.hashCode() : 0);
        // Example: ret 0, totalValue 0.0, startTime 0 and monthValue 0.0 all hash to 0, so the
        // result stays 0 and is recomputed on each call.
        result = (result * 37) + (this.monthValue != null ? this.monthValue.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTotalStatResponse> {
        public Double monthValue;
        public Long startTime;
        public Double totalValue;
        public Integer ret;

        public Builder() {
        }

        public Builder(GetMerchantTotalStatResponse message) {
            super(message);
            if (message != null) {
                this.ret = message.ret;
                this.totalValue = message.totalValue;
                this.startTime = message.startTime;
                this.monthValue = message.monthValue;
            }
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder totalValue(Double totalValue) {
            this.totalValue = totalValue;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder monthValue(Double monthValue) {
            this.monthValue = monthValue;
            return this;
        }

        public GetMerchantTotalStatResponse build() {
            // Throws if ret is null; the three statistics may all stay null.
            checkRequiredFields();
            return new GetMerchantTotalStatResponse(this);
        }
    }
}

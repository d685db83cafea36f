/*
 * Defines an immutable Wire protobuf message with a required int32 result code and three optional
 * statistics: two uint32 counts and a double. Callers fill the nested Builder through chained
 * setters. build() then checks required fields and passes the builder to the private constructor,
 * which delegates to the public one and registers the builder with the base class. equals compares
 * the four fields, and hashCode folds them into a value cached on the instance.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMerchantTradingAnalyticsResponse extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers identify fields on the wire, so changing one breaks decoding of data written
     * with the old number. ret is REQUIRED, which build() enforces through checkRequiredFields;
     * the public constructor does no such check and accepts null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    /**
     * UINT32 values are held in a signed Integer, so a wire value above 2,147,483,647 reads back
     * negative: 3,000,000,000 becomes -1,294,967,296.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer pv;
    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer tradeCount;
    @ProtoField(tag = 4, type = Datatype.DOUBLE)
    public final Double cost;
    /**
     * The constructors store what they are given, so an unset field stays null instead of taking
     * these values.
     */
    public static final Integer DEFAULT_RET = Integer.valueOf(0);
    public static final Integer DEFAULT_PV = Integer.valueOf(0);
    public static final Integer DEFAULT_TRADECOUNT = Integer.valueOf(0);
    public static final Double DEFAULT_COST = Double.valueOf(0.0d);

    public GetMerchantTradingAnalyticsResponse(Integer ret, Integer pv, Integer tradeCount, Double cost) {
        this.ret = ret;
        this.pv = pv;
        this.tradeCount = tradeCount;
        this.cost = cost;
    }

    private GetMerchantTradingAnalyticsResponse(Builder builder) {
        this(builder.ret, builder.pv, builder.tradeCount, builder.cost);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingAnalyticsResponse)) {
            return false;
        }
        GetMerchantTradingAnalyticsResponse o = (GetMerchantTradingAnalyticsResponse) other;
        if (equals(this.ret, o.ret) && equals(this.pv, o.pv) && equals(this.tradeCount, o.tradeCount) && equals(this.cost, o.cost)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The base class's hashCode field caches the result, with 0 meaning not yet computed, so a
        // message whose fields really hash to 0 is recomputed on each call. Example: ret 0, pv 5,
        // tradeCount 2 and cost null give 0, then 5, then 187, then 6919.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = this.ret != null ? this.ret.hashCode() : 0;
        result = result * 37 + (this.pv != null ? this.pv.hashCode() : 0);
        result = result * 37 + (this.tradeCount != null ? this.tradeCount.hashCode() : 0);
        // Double.hashCode and Double.equals work from the bit pattern, so 0.0 and -0.0 hash and
        // compare as different values.
        result = result * 37 + (this.cost != null ? this.cost.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingAnalyticsResponse> {
        public Integer ret;
        public Integer pv;
        public Integer tradeCount;
        public Double cost;

        public Builder() {
        }

        public Builder(GetMerchantTradingAnalyticsResponse message) {
            super(message);
            if (message == null) {
                return;
            }
            this.ret = message.ret;
            this.pv = message.pv;
            this.tradeCount = message.tradeCount;
            this.cost = message.cost;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder pv(Integer pv) {
            this.pv = pv;
            return this;
        }

        public Builder tradeCount(Integer tradeCount) {
            this.tradeCount = tradeCount;
            return this;
        }

        public Builder cost(Double cost) {
            this.cost = cost;
            return this;
        }

        public GetMerchantTradingAnalyticsResponse build() {
            checkRequiredFields();
            return new GetMerchantTradingAnalyticsResponse(this);
        }
    }
}

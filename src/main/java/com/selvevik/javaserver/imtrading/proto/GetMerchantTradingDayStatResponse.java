/*
 * Defines an immutable Wire protobuf message with a required int32 result code, a repeated list of
 * CouponTradingStat messages, a repeated list of uint32 counts and an optional uint32 total. The
 * public constructor stores each list through immutableCopyOf. A Builder seeded from an existing
 * message takes the lists through copyOf, and its list setters pass through checkForNulls. build()
 * checks required fields, then the private constructor delegates to the public one. equals and a
 * cached hashCode cover all four fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMerchantTradingDayStatResponse extends Message {
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    /**
     * Repeated fields carry no REQUIRED label, so checkRequiredFields in build() has only ret to
     * check here.
     */
    @ProtoField(label = Label.REPEATED, messageType = CouponTradingStat.class, tag = 2)
    public final List<CouponTradingStat> stat;
    /**
     * Each UINT32 element arrives as a signed Integer, so a count of 2^31 or more shows as
     * negative.
     */
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT32)
    public final List<Integer> count;
    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer totalCount;
    /**
     * The constructors do not substitute these for null arguments, and they are separate from
     * whatever immutableCopyOf returns.
     */
    public static final List<CouponTradingStat> DEFAULT_STAT = Collections.emptyList();
    public static final List<Integer> DEFAULT_COUNT = Collections.emptyList();
    public static final Integer DEFAULT_RET = Integer.valueOf(0);
    public static final Integer DEFAULT_TOTALCOUNT = Integer.valueOf(0);

    public GetMerchantTradingDayStatResponse(Integer ret, List<CouponTradingStat> stat, List<Integer> count, Integer totalCount) {
        this.ret = ret;
        this.stat = immutableCopyOf(stat);
        this.count = immutableCopyOf(count);
        this.totalCount = totalCount;
    }

    private GetMerchantTradingDayStatResponse(Builder builder) {
        this(builder.ret, builder.stat, builder.count, builder.totalCount);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingDayStatResponse)) {
            return false;
        }
        GetMerchantTradingDayStatResponse o = (GetMerchantTradingDayStatResponse) other;
        if (equals(this.ret, o.ret) && equals(this.stat, o.stat) && equals(this.count, o.count) && equals(this.totalCount, o.totalCount)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = this.ret != null ? this.ret.hashCode() : 0;
        // A null list contributes 1, the same as List.hashCode of an empty list, so the two hash
        // alike. Example: ret 0, stat empty, count [4] and totalCount 4 give 0, then 1, then 72
        // (since [4] hashes to 35), then 2668.
        result = result * 37 + (this.stat != null ? this.stat.hashCode() : 1);
        result = result * 37 + (this.count != null ? this.count.hashCode() : 1);
        result = result * 37 + (this.totalCount != null ? this.totalCount.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingDayStatResponse> {
        public Integer ret;
        public List<CouponTradingStat> stat;
        public List<Integer> count;
        public Integer totalCount;

        public Builder() {
        }

        public Builder(GetMerchantTradingDayStatResponse message) {
            super(message);
            if (message == null) {
                return;
            }
            this.ret = message.ret;
            this.stat = GetMerchantTradingDayStatResponse.copyOf(message.stat);
            this.count = GetMerchantTradingDayStatResponse.copyOf(message.count);
            this.totalCount = message.totalCount;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder stat(List<CouponTradingStat> stat) {
            // The list setters store whatever checkForNulls returns rather than the argument
            // itself.
            this.stat = checkForNulls(stat);
            return this;
        }

        public Builder count(List<Integer> count) {
            this.count = checkForNulls(count);
            return this;
        }

        public Builder totalCount(Integer totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public GetMerchantTradingDayStatResponse build() {
            checkRequiredFields();
            return new GetMerchantTradingDayStatResponse(this);
        }
    }
}

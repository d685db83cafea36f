/*
 * Defines an immutable Wire protobuf message with a required int32 result code and three repeated
 * uint32 count lists named for today, month and year. Callers fill the nested Builder, whose list
 * setters pass through checkForNulls. build() checks that ret is set, then the private constructor
 * delegates to the public one, which stores each list through immutableCopyOf. equals compares the
 * result code and the three lists in order, and hashCode folds them into a value cached on the
 * instance.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMerchantTradingFullStatResponse extends Message {
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    /**
     * Repeated uint32 values arrive as Integers, so any element of 2^31 or more shows as negative.
     * Protobuf keeps the order of repeated elements as written.
     */
    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.UINT32)
    public final List<Integer> todayCount;
    @ProtoField(label = Label.REPEATED, tag = 3, type = Datatype.UINT32)
    public final List<Integer> monthCount;
    @ProtoField(label = Label.REPEATED, tag = 4, type = Datatype.UINT32)
    public final List<Integer> yearCount;
    /**
     * Only ret is REQUIRED, so build() accepts a message with all three lists unset. The
     * constructor does not fall back on these defaults.
     */
    public static final Integer DEFAULT_RET = Integer.valueOf(0);
    public static final List<Integer> DEFAULT_TODAYCOUNT = Collections.emptyList();
    public static final List<Integer> DEFAULT_MONTHCOUNT = Collections.emptyList();
    public static final List<Integer> DEFAULT_YEARCOUNT = Collections.emptyList();

    public GetMerchantTradingFullStatResponse(Integer ret, List<Integer> todayCount, List<Integer> monthCount, List<Integer> yearCount) {
        this.ret = ret;
        this.todayCount = immutableCopyOf(todayCount);
        this.monthCount = immutableCopyOf(monthCount);
        this.yearCount = immutableCopyOf(yearCount);
    }

    private GetMerchantTradingFullStatResponse(Builder builder) {
        this(builder.ret, builder.todayCount, builder.monthCount, builder.yearCount);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingFullStatResponse)) {
            return false;
        }
        GetMerchantTradingFullStatResponse o = (GetMerchantTradingFullStatResponse) other;
        // List equality is element by element in order, so todayCount [1, 2] and [2, 1] make the
        // messages unequal.
        if (equals(this.ret, o.ret) && equals(this.todayCount, o.todayCount) && equals(this.monthCount, o.monthCount) && equals(this.yearCount, o.yearCount)) {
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
        // A null list contributes 1, matching an empty list's hash. Example: ret 0, todayCount
        // [3], monthCount empty and yearCount null give 0, then 34, then 1259, then 46584.
        result = result * 37 + (this.todayCount != null ? this.todayCount.hashCode() : 1);
        result = result * 37 + (this.monthCount != null ? this.monthCount.hashCode() : 1);
        result = result * 37 + (this.yearCount != null ? this.yearCount.hashCode() : 1);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingFullStatResponse> {
        public Integer ret;
        public List<Integer> todayCount;
        public List<Integer> monthCount;
        public List<Integer> yearCount;

        public Builder() {
        }

        /**
         * A null message returns early and leaves all four fields unset, as with the no-argument
         * constructor.
         */
        public Builder(GetMerchantTradingFullStatResponse message) {
            super(message);
            if (message == null) {
                return;
            }
            this.ret = message.ret;
            // Lists are taken through the inherited copyOf helper, while ret is assigned directly
            // because Integer values cannot be changed.
            this.todayCount = GetMerchantTradingFullStatResponse.copyOf(message.todayCount);
            this.monthCount = GetMerchantTradingFullStatResponse.copyOf(message.monthCount);
            this.yearCount = GetMerchantTradingFullStatResponse.copyOf(message.yearCount);
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder todayCount(List<Integer> todayCount) {
            this.todayCount = checkForNulls(todayCount);
            return this;
        }

        public Builder monthCount(List<Integer> monthCount) {
            this.monthCount = checkForNulls(monthCount);
            return this;
        }

        public Builder yearCount(List<Integer> yearCount) {
            this.yearCount = checkForNulls(yearCount);
            return this;
        }

        public GetMerchantTradingFullStatResponse build() {
            checkRequiredFields();
            return new GetMerchantTradingFullStatResponse(this);
        }
    }
}

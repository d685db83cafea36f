/*
 * Defines an immutable Wire protobuf message made of an optional MobRequestBase, a required uint64
 * uid, and optional uint64 start and end times. The nested Builder collects the values through
 * chained setters. build() checks required fields before the private constructor passes them to
 * the public one and registers the builder with the base class. equals and hashCode cover all four
 * fields, and the hash is cached once it computes to a nonzero value.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetMerchantTradingDayStatRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * baseinfo is an embedded message, so equality and hashing here defer to MobRequestBase's own
     * equals and hashCode.
     */
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * UINT64 values are held in a signed Long, so values from 2^63 upward read back negative. uid
     * is REQUIRED and build() enforces that, but the public constructor does not.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;
    /**
     * Nothing here checks that startTime comes before endTime, or that either one is set.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long endTime;
    public static final Long DEFAULT_UID = Long.valueOf(0);
    public static final Long DEFAULT_STARTTIME = Long.valueOf(0);
    public static final Long DEFAULT_ENDTIME = Long.valueOf(0);

    public GetMerchantTradingDayStatRequest(MobRequestBase baseinfo, Long uid, Long startTime, Long endTime) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private GetMerchantTradingDayStatRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.startTime, builder.endTime);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingDayStatRequest)) {
            return false;
        }
        GetMerchantTradingDayStatRequest o = (GetMerchantTradingDayStatRequest) other;
        if (equals(this.baseinfo, o.baseinfo) && equals(this.uid, o.uid) && equals(this.startTime, o.startTime) && equals(this.endTime, o.endTime)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Long.hashCode folds the high and low halves together, so small non-negative values hash
        // to themselves. For example, baseinfo null, uid 7, startTime 0 and endTime 1 give 0, 7,
        // 259 and then 9584.
        result = this.baseinfo != null ? this.baseinfo.hashCode() : 0;
        result = result * 37 + (this.uid != null ? this.uid.hashCode() : 0);
        result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
        result = result * 37 + (this.endTime != null ? this.endTime.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingDayStatRequest> {
        public MobRequestBase baseinfo;
        public Long uid;
        public Long startTime;
        public Long endTime;

        public Builder() {
        }

        /**
         * With a null message the early return leaves every field unset, which is the same state
         * the no-argument constructor gives.
         */
        public Builder(GetMerchantTradingDayStatRequest message) {
            super(message);
            if (message == null) {
                return;
            }
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public GetMerchantTradingDayStatRequest build() {
            checkRequiredFields();
            return new GetMerchantTradingDayStatRequest(this);
        }
    }
}

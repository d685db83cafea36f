/*
 * Defines an immutable Wire protobuf message with an optional MobRequestBase, a required uint64
 * uid, optional uint64 start and end times, an optional uint32 count and an optional uint64
 * subMid. The nested Builder gathers these through chained setters. build() checks required fields
 * before the private constructor passes all six values to the public one and registers the builder
 * with the base class. equals and hashCode cover every field, and the hash is cached once it
 * computes to a nonzero value.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetMerchantTradingRecordRequest extends Message {
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * uid is the only REQUIRED field, so build() fails through checkRequiredFields when it is
     * missing. The public constructor skips that check and accepts null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;
    /**
     * startTime, endTime, count and subMid are optional, so each may be null on a constructed
     * message. Nothing here relates them to one another or checks their ranges.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long endTime;
    /**
     * count is UINT32 held in a signed Integer, so 4,294,967,295 on the wire reads as -1.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer count;
    @ProtoField(tag = 6, type = Datatype.UINT64)
    public final Long subMid;
    /**
     * The constructors store arguments as given, so an unset field stays null rather than taking
     * these values.
     */
    public static final Long DEFAULT_UID = Long.valueOf(0);
    public static final Long DEFAULT_STARTTIME = Long.valueOf(0);
    public static final Long DEFAULT_ENDTIME = Long.valueOf(0);
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    public static final Long DEFAULT_SUBMID = Long.valueOf(0);

    public GetMerchantTradingRecordRequest(MobRequestBase baseinfo, Long uid, Long startTime, Long endTime, Integer count, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.count = count;
        this.subMid = subMid;
    }

    private GetMerchantTradingRecordRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.startTime, builder.endTime, builder.count, builder.subMid);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingRecordRequest)) {
            return false;
        }
        GetMerchantTradingRecordRequest o = (GetMerchantTradingRecordRequest) other;
        // Fields are compared in declaration order, and the && chain stops at the first mismatch.
        if (equals(this.baseinfo, o.baseinfo) && equals(this.uid, o.uid) && equals(this.startTime, o.startTime) && equals(this.endTime, o.endTime) && equals(this.count, o.count) && equals(this.subMid, o.subMid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0.
        // Example: only uid 1 and count 10 set give 0, 1, 37, 1369, 50663 and then 1874531. With
        // larger values the int arithmetic wraps on overflow, and only consistency between equal
        // messages matters.
        result = this.baseinfo != null ? this.baseinfo.hashCode() : 0;
        result = result * 37 + (this.uid != null ? this.uid.hashCode() : 0);
        result = result * 37 + (this.startTime != null ? this.startTime.hashCode() : 0);
        result = result * 37 + (this.endTime != null ? this.endTime.hashCode() : 0);
        result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
        result = result * 37 + (this.subMid != null ? this.subMid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingRecordRequest> {
        public MobRequestBase baseinfo;
        public Long uid;
        public Long startTime;
        public Long endTime;
        public Integer count;
        public Long subMid;

        public Builder() {
        }

        /**
         * A null message returns early after super(message), leaving all six fields unset.
         */
        public Builder(GetMerchantTradingRecordRequest message) {
            super(message);
            if (message == null) {
                return;
            }
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
            this.count = message.count;
            this.subMid = message.subMid;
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

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        public Builder subMid(Long subMid) {
            this.subMid = subMid;
            return this;
        }

        public GetMerchantTradingRecordRequest build() {
            // checkRequiredFields runs before construction, so a builder without uid yields no
            // message.
            checkRequiredFields();
            return new GetMerchantTradingRecordRequest(this);
        }
    }
}

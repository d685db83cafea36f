/*
 * Requests trading statistics for a merchant between a start time and an end time, as an immutable
 * Wire message keyed by a required uid with an optional subMid. Values reach the message through
 * the public constructor, in tag order (baseinfo, uid, startTime, endTime, subMid), or through the
 * Builder, whose build() checks uid before calling the private constructor. That constructor
 * delegates to the public one and then attaches the builder's unknown fields. Equality and the
 * cached hash cover all five fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

/**
 * 商户交易统计
 */
public final class GetMerchantTradingAnalyticsRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_ENDTIME = 0L;
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_SUBMID = 0L;
    public static final Long DEFAULT_UID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * startTime and endTime are passed through as given; nothing here checks that endTime follows
     * startTime or that either one is set.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)
    public final Long endTime;
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long startTime;
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)
    public final Long subMid;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    /**
     * Four parameters share the type Long, so swapping two of them, such as startTime and endTime,
     * compiles without complaint; the Builder's named setters avoid relying on position.
     */
    public GetMerchantTradingAnalyticsRequest(MobRequestBase baseinfo, Long uid, Long startTime, Long endTime, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
        this.subMid = subMid;
    }

    private GetMerchantTradingAnalyticsRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.startTime, builder.endTime, builder.subMid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMerchantTradingAnalyticsRequest)) {
            return false;
        }
        GetMerchantTradingAnalyticsRequest other = (GetMerchantTradingAnalyticsRequest) obj;
        // Every field, including both times, must match for two requests to be equal, and a null
        // field equals only another null.
        if (equals(this.baseinfo, other.baseinfo) && equals(this.uid, other.uid) && equals(this.startTime, other.startTime) && equals(this.endTime, other.endTime) && equals(this.subMid, other.subMid)) {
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
        result = (result * 37) + (this.startTime != null ? this.startTime.hashCode() : 0);
        result = (result * 37) + (this.endTime != null ? this.endTime.hashCode() : 0);
        // Example with baseinfo null, uid 1, startTime 2, endTime 3 and subMid 0: 1, then 1*37+2 =
        // 39, then 39*37+3 = 1446, then 1446*37+0 = 53502.
        result = (result * 37) + (this.subMid != null ? this.subMid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingAnalyticsRequest> {
        public MobRequestBase baseinfo;
        public Long endTime;
        public Long startTime;
        public Long subMid;
        public Long uid;

        public Builder() {
        }

        public Builder(GetMerchantTradingAnalyticsRequest message) {
            super(message);
            if (message != null) {
                this.baseinfo = message.baseinfo;
                this.uid = message.uid;
                this.startTime = message.startTime;
                this.endTime = message.endTime;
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

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder subMid(Long subMid) {
            this.subMid = subMid;
            return this;
        }

        public GetMerchantTradingAnalyticsRequest build() {
            // Throws if uid is null; the time range and subMid may be left unset.
            checkRequiredFields();
            return new GetMerchantTradingAnalyticsRequest(this);
        }
    }
}

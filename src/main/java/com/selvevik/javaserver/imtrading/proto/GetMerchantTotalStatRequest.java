/*
 * Requests a merchant's overall statistics as an immutable Wire message, using a required uid and
 * an optional subMid with the same three tags as the coupon-list request. Callers pass values
 * positionally to the public constructor (baseinfo, uid, subMid), or set them on the Builder,
 * whose build() rejects a missing uid before calling the private constructor. That constructor
 * delegates to the public one and then attaches the builder's unknown fields. Equality and the
 * cached hash depend on all three fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

/**
 * 商户总统计
 */
public final class GetMerchantTotalStatRequest extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * These defaults are not applied here; a subMid or uid left unset stays null in the built
     * message.
     */
    public static final Long DEFAULT_SUBMID = 0L;
    public static final Long DEFAULT_UID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long subMid;
    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    public GetMerchantTotalStatRequest(MobRequestBase baseinfo, Long uid, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.subMid = subMid;
    }

    private GetMerchantTotalStatRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.subMid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMerchantTotalStatRequest)) {
            return false;
        }
        GetMerchantTotalStatRequest other = (GetMerchantTotalStatRequest) obj;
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
        // Because uid and subMid are both Long and hashed in order, swapping them changes the
        // hash: uid 1 with subMid 2 gives (0*37+1)*37+2 = 39, while uid 2 with subMid 1 gives 75.
        result = (result * 37) + (this.subMid != null ? this.subMid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTotalStatRequest> {
        public MobRequestBase baseinfo;
        public Long subMid;
        public Long uid;

        public Builder() {
        }

        public Builder(GetMerchantTotalStatRequest message) {
            super(message);
            // A null source leaves every field null, just as the no-argument constructor does.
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

        public GetMerchantTotalStatRequest build() {
            checkRequiredFields();
            return new GetMerchantTotalStatRequest(this);
        }
    }
}

/*
 * Carries a request for a merchant's settlement account as a Wire protobuf message, keyed by a
 * required 64-bit uid with optional shared request metadata. Callers can use the public
 * constructor directly, or fill the nested Builder and call build(), which checks that uid is set
 * before constructing; the constructor path skips that check. Messages are immutable, compare
 * field by field, and cache their hash in the inherited hashCode field.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

/**
 * 获取商户结算账号信息
 */
public final class GetCheckAccountInfoRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_UID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * Declared unsigned 64-bit on the wire but held in a signed Long, so ids above Long.MAX_VALUE
     * read back as negative numbers.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    public GetCheckAccountInfoRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetCheckAccountInfoRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCheckAccountInfoRequest)) {
            return false;
        }
        GetCheckAccountInfoRequest other = (GetCheckAccountInfoRequest) obj;
        if (equals(this.baseinfo, other.baseinfo) && equals(this.uid, other.uid)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Zero doubles as "not yet computed", so a message whose hash works out to 0 is recomputed
        // on every call; null baseinfo with uid 0 is one such case.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.baseinfo != null) {
            result = this.baseinfo.hashCode();
        }
        result = (result * 37) + (this.uid != null ? this.uid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetCheckAccountInfoRequest> {
        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        public Builder(GetCheckAccountInfoRequest message) {
            super(message);
            if (message != null) {
                this.baseinfo = message.baseinfo;
                this.uid = message.uid;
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

        public GetCheckAccountInfoRequest build() {
            checkRequiredFields();
            return new GetCheckAccountInfoRequest(this);
        }
    }
}

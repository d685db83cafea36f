/*
 * Holds a request for merchant information: optional base info, a required unsigned 64-bit uid and
 * an optional unsigned 64-bit subMid, as Wire protobuf fields. A Builder collects the values, and
 * build() checks that uid is set before the private constructor copies them and attaches the
 * builder's unknown fields. The public constructor skips that check. Messages are immutable,
 * compare field by field with null-safe equality and cache their hash code.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetMerchantInfoRequest extends Message {

    private static final long serialVersionUID = 0;

    /**
     * These are the fallback values for an absent uid or subMid. The fields stay null when unset,
     * so readers must apply these defaults themselves.
     */
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_SUBMID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
    public final Long uid;

    /**
     * subMid is optional, unlike uid, so build() accepts a message without it.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT64)
    public final Long subMid;

    public GetMerchantInfoRequest(MobRequestBase baseinfo, Long uid, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.subMid = subMid;
    }

    private GetMerchantInfoRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.subMid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetMerchantInfoRequest)) return false;
        GetMerchantInfoRequest o = (GetMerchantInfoRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(subMid, o.subMid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: null baseinfo, uid 2 and subMid 3 give 0, then 0*37+2 = 2, then 2*37+3 =
            // 77. A Long's hash equals its value for small non-negative numbers.
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (subMid != null ? subMid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantInfoRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public Long subMid;

        public Builder() {
        }

        public Builder(GetMerchantInfoRequest message) {
            super(message);
            // A null source gives an empty builder with every field unset.
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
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

        public Builder subMid(Long submid) {
            this.subMid = submid;
            return this;
        }

        @Override
        public GetMerchantInfoRequest build() {
            // Fails while uid is null; baseinfo and subMid may stay unset.
            checkRequiredFields();
            return new GetMerchantInfoRequest(this);
        }
    }
}

/*
 * Holds a request for a merchant's status, carrying optional base info and a required unsigned
 * 64-bit uid as Wire protobuf fields. Build it through the Builder, whose build() checks uid
 * before the private constructor copies the fields and the builder's unknown fields. The public
 * constructor bypasses that check. Equality and the cached hash cover both fields.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetMerchantStatusRequest extends Message {

    private static final long serialVersionUID = 0;

    /**
     * This is the fallback for an absent uid; this class never assigns it to the field.
     */
    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.UINT64)
    public final Long uid;

    public GetMerchantStatusRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetMerchantStatusRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetMerchantStatusRequest)) return false;
        GetMerchantStatusRequest o = (GetMerchantStatusRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With null baseinfo and uid 4, the hash is 0*37+4 = 4. A result of 0 is recomputed on
            // every call because 0 also means not yet cached.
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantStatusRequest> {

        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        public Builder(GetMerchantStatusRequest message) {
            super(message);
            // A null source gives an empty builder with both fields unset.
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
        }

        public Builder baseinfo(MobRequestBase base) {
            this.baseinfo = base;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public GetMerchantStatusRequest build() {
            // Rejects a builder whose uid is still null; baseinfo may stay unset.
            checkRequiredFields();
            return new GetMerchantStatusRequest(this);
        }
    }
}

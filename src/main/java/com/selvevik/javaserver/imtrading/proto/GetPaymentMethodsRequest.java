/*
 * Defines an immutable Wire protobuf request with an optional MobRequestBase header and a required
 * unsigned 64-bit uid. Fields reach the message either through the public constructor directly or
 * through the Builder, whose build() refuses to proceed while uid is null. equals and hashCode
 * both compare baseinfo and uid.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetPaymentMethodsRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    /**
     * With no type given, this field is an embedded message of the declared MobRequestBase class,
     * and having no label makes it optional.
     */
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    public GetPaymentMethodsRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetPaymentMethodsRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetPaymentMethodsRequest)) {
            return false;
        }
        GetPaymentMethodsRequest o = (GetPaymentMethodsRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid);
    }

    @Override
    public int hashCode() {
        // A computed hash of exactly 0, such as no baseinfo with uid 0, is never kept as cached
        // and is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPaymentMethodsRequest> {

        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        public Builder(GetPaymentMethodsRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        /**
         * Setters return the builder so calls chain, as in new Builder().uid(7L).build().
         */
        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public GetPaymentMethodsRequest build() {
            checkRequiredFields();
            return new GetPaymentMethodsRequest(this);
        }
    }
}

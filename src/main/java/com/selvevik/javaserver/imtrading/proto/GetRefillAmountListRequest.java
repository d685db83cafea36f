/*
 * Defines an immutable Wire protobuf request carrying an optional MobRequestBase header and a
 * required unsigned 64-bit uid. The Builder holds both fields in public mutable slots until
 * build() confirms uid is present. It then passes itself to the private constructor. equals and
 * hashCode are derived from baseinfo and uid together.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetRefillAmountListRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    /**
     * REQUIRED is enforced only by build(); the public constructor stores whatever it is given.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    public GetRefillAmountListRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetRefillAmountListRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetRefillAmountListRequest)) {
            return false;
        }
        GetRefillAmountListRequest o = (GetRefillAmountListRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // baseinfo contributes its own message hash, so two requests with equal headers and
            // the same uid hash alike.
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetRefillAmountListRequest> {

        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        /**
         * Starting from an existing message lets a caller change one field, such as uid, and build
         * a new request while the original stays as it was.
         */
        public Builder(GetRefillAmountListRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public GetRefillAmountListRequest build() {
            checkRequiredFields();
            return new GetRefillAmountListRequest(this);
        }
    }
}

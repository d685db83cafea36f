/*
 * Defines an immutable Wire protobuf request holding an optional MobRequestBase header and a
 * required unsigned 64-bit uid. Values go into the Builder, build() checks uid, and the private
 * constructor reuses the public one before calling setBuilder. Field-wise equals and a lazily
 * cached hashCode complete the class.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetPendingRequest extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructor does not apply this default; build() refuses a null uid, but the public
     * constructor accepts one.
     */
    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    public GetPendingRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetPendingRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also yields false for null, so equals(null) returns false without a separate
        // check.
        if (!(other instanceof GetPendingRequest)) {
            return false;
        }
        GetPendingRequest o = (GetPendingRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            // A uid of 4294967296 (2^32) hashes as 1, because Long.hashCode XORs the high word
            // into the low one.
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPendingRequest> {

        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        public Builder(GetPendingRequest message) {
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
        public GetPendingRequest build() {
            checkRequiredFields();
            return new GetPendingRequest(this);
        }
    }
}

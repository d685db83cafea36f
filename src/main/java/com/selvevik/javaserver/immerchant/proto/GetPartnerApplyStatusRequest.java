/*
 * Defines an immutable Wire protobuf message that pairs an optional MobRequestBase header with a
 * required unsigned 64-bit uid. The nested Builder collects both values, and build() checks uid
 * before it constructs the message. equals and the cached hashCode both walk baseinfo and then
 * uid.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetPartnerApplyStatusRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    /**
     * UINT64 is held in a signed Long, so ids above Long.MAX_VALUE read as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;

    public GetPartnerApplyStatusRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetPartnerApplyStatusRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetPartnerApplyStatusRequest)) {
            return false;
        }
        GetPartnerApplyStatusRequest o = (GetPartnerApplyStatusRequest) obj;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid);
    }

    @Override
    public int hashCode() {
        // The cached value is only reused when it is non-zero. With baseinfo null and uid 5 the
        // hash is 0*37+5 = 5, while baseinfo null and uid 0 give 0, which is recomputed each time.
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPartnerApplyStatusRequest> {

        public MobRequestBase baseinfo;

        public Long uid;

        public Builder() {
        }

        public Builder(GetPartnerApplyStatusRequest message) {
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
        public GetPartnerApplyStatusRequest build() {
            // Fails only when uid is null; baseinfo may stay null.
            checkRequiredFields();
            return new GetPartnerApplyStatusRequest(this);
        }
    }
}

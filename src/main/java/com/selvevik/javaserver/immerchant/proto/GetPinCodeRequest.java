/*
 * Defines an immutable Wire protobuf message carrying an optional MobRequestBase header, a
 * required unsigned 64-bit uid and an optional unsigned 64-bit subMid. The Builder gathers the
 * three values, and build() checks uid before handing them to the private constructor. equals and
 * the cached hashCode both cover the three fields in declaration order.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetPinCodeRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_SUBMID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;

    /**
     * Optional, so it stays null when unset; as a UINT64 held in a signed Long, values above
     * Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long subMid;

    public GetPinCodeRequest(MobRequestBase baseinfo, Long uid, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.subMid = subMid;
    }

    private GetPinCodeRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.subMid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetPinCodeRequest)) {
            return false;
        }
        GetPinCodeRequest o = (GetPinCodeRequest) obj;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(subMid, o.subMid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With baseinfo null, uid 2 and subMid 3 the steps give 0, then 0*37+2 = 2, then
            // 2*37+3 = 77.
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (subMid != null ? subMid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPinCodeRequest> {

        public MobRequestBase baseinfo;

        public Long uid;

        public Long subMid;

        public Builder() {
        }

        /**
         * Copies all three fields so a received request can be altered and rebuilt; a null message
         * leaves them null.
         */
        public Builder(GetPinCodeRequest message) {
            super(message);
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

        public Builder subMid(Long subMid) {
            this.subMid = subMid;
            return this;
        }

        @Override
        public GetPinCodeRequest build() {
            // Only uid is checked; baseinfo and subMid may be null in the built message.
            checkRequiredFields();
            return new GetPinCodeRequest(this);
        }
    }
}

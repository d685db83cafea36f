/*
 * Asks for a PIN code refresh as a Wire protobuf message that holds an optional MobRequestBase, a
 * required UINT64 uid and an optional UINT64 subMid. Build it through the Builder so that build()
 * can reject a missing uid; the private constructor then keeps the builder's unknown fields.
 * Equality and the cached hash cover the three fields only.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RefreshPinCodeRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_SUBMID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long uid;

    /**
     * Optional and left null when absent, because DEFAULT_SUBMID is not substituted.
     */
    @ProtoField(tag = 3, type = UINT64)
    public final Long subMid;

    public RefreshPinCodeRequest(MobRequestBase baseinfo, Long uid, Long subMid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.subMid = subMid;
    }

    private RefreshPinCodeRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.subMid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RefreshPinCodeRequest)) return false;
        RefreshPinCodeRequest other = (RefreshPinCodeRequest) o;
        return equals(baseinfo, other.baseinfo)
                && equals(uid, other.uid)
                && equals(subMid, other.subMid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: baseinfo null, uid 5 and subMid null give (0*37+5)*37+0 = 185, since the Long
        // hash of 5 is 5. The result is cached in the inherited hashCode field.
        return result != 0 ? result : (hashCode = (((baseinfo != null ? baseinfo.hashCode() : 0) * 37 + (uid != null ? uid.hashCode() : 0)) * 37 + (subMid != null ? subMid.hashCode() : 0)));
    }

    public static final class Builder extends Message.Builder<RefreshPinCodeRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public Long subMid;

        public Builder() {
        }

        /**
         * Starts from an existing request, for example to change subMid and rebuild; a null
         * message yields an empty builder.
         */
        public Builder(RefreshPinCodeRequest message) {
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
        public RefreshPinCodeRequest build() {
            // Throws if uid is null; baseinfo and subMid are optional.
            checkRequiredFields();
            return new RefreshPinCodeRequest(this);
        }
    }
}

/*
 * Holds the request that confirms a merchant activation, carrying an optional base-info block, a
 * required unsigned 64-bit uid and an activation code string as Wire protobuf fields. Callers fill
 * a Builder and call build(), which checks the required fields before the private constructor
 * copies the builder's values. The public constructor takes values directly and skips that check.
 * Instances are immutable, compare by all three fields and cache their hash code.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ConfirmMerchantActivateReqeust extends Message {

    /**
     * These are the values a reader falls back to when a field is absent; this class never assigns
     * them to the fields, which stay null when unset.
     */
    public static final String DEFAULT_ACTIVATECODE = "";
    public static final Long DEFAULT_UID = 0L;
    private static final long serialVersionUID = 0;

    /**
     * Tags 1 to 3 fix each field's number on the wire, so changing a tag breaks compatibility with
     * messages already encoded.
     */
    @ProtoField( tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField( tag = 2, label = REQUIRED, type = UINT64)
    public final Long uid;

    @ProtoField( tag = 3, type = STRING)
    public final String activateCode;

    public ConfirmMerchantActivateReqeust(MobRequestBase baseinfo, Long uid, String activateCode) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.activateCode = activateCode;
    }

    private ConfirmMerchantActivateReqeust(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.activateCode);
        // Copies the builder's unknown fields into the message, after the constructor call has set
        // the known fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConfirmMerchantActivateReqeust)) return false;
        ConfirmMerchantActivateReqeust o = (ConfirmMerchantActivateReqeust) other;
        // Null-safe comparison of each field, so two messages whose fields are all null are equal.
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(activateCode, o.activateCode);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field. A computed 0 looks the same as not
        // yet computed, so such a message recomputes on every call. Example: null baseinfo, uid 5
        // and a null code give 0, then 0*37+5 = 5, then 5*37+0 = 185.
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (activateCode != null ? activateCode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ConfirmMerchantActivateReqeust> {

        public MobRequestBase baseinfo;
        public Long uid;
        public String activateCode;

        public Builder() {
        }

        public Builder(ConfirmMerchantActivateReqeust message) {
            super(message);
            // A null source gives an empty builder with every field unset.
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.activateCode = message.activateCode;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder activateCode(String activateCode) {
            this.activateCode = activateCode;
            return this;
        }

        @Override
        public ConfirmMerchantActivateReqeust build() {
            // Fails while uid is still null, so build() never returns a message without a uid;
            // baseinfo and activateCode may stay unset.
            checkRequiredFields();
            return new ConfirmMerchantActivateReqeust(this);
        }
    }
}

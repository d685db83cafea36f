/*
 * Immutable Wire protobuf request with the same field layout as ApproveTestMerchantRequest: an
 * optional MobRequestBase header, a required unsigned 64-bit uid and an optional unsigned 64-bit
 * merchantId. Being a separate type, neither request can be passed where the other is expected.
 * Values flow from the Builder setters into build(), which rejects a missing uid and then calls
 * the private constructor. That constructor reuses the public one and then takes the builder's
 * unknown fields.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ApproveTestUpdateMerchantRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_MERCHANTID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    /**
     * 用户id
     */
    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long uid;

    /**
     * 商家id
     */
    @ProtoField(tag = 3, type = UINT64)
    public final Long merchantId;

    /**
     * Direct construction performs no required check, so a null uid can only arise by this route.
     */
    public ApproveTestUpdateMerchantRequest(MobRequestBase baseinfo, Long uid, Long merchantId) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.merchantId = merchantId;
    }

    private ApproveTestUpdateMerchantRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.merchantId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // Because the class is final, the instanceof test admits only this exact type. A request
        // of the other approve type with equal field values is still unequal.
        if (!(other instanceof ApproveTestUpdateMerchantRequest)) return false;
        ApproveTestUpdateMerchantRequest o = (ApproveTestUpdateMerchantRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(merchantId, o.merchantId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Example: with every field null, result stays 0, 0, 0, so the hash is 0 and is never
        // cached.
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (merchantId != null ? merchantId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApproveTestUpdateMerchantRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public Long merchantId;

        public Builder() {
        }

        public Builder(ApproveTestUpdateMerchantRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.merchantId = message.merchantId;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder merchantId(Long merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        @Override
        public ApproveTestUpdateMerchantRequest build() {
            // Throws when uid is null.
            checkRequiredFields();
            return new ApproveTestUpdateMerchantRequest(this);
        }
    }
}

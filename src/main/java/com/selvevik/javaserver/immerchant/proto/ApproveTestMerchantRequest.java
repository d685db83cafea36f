/*
 * Immutable Wire protobuf request naming a user and, optionally, a merchant, with an optional
 * MobRequestBase header at tag 1. A Builder gathers the three values, and build() insists that uid
 * is present. The private constructor then passes the builder's fields through the public one
 * before taking its unknown fields. uid and merchantId are unsigned 64-bit on the wire but Java
 * Long here, so values above Long.MAX_VALUE read as negative numbers.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ApproveTestMerchantRequest extends Message {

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
     * Stores the values unchecked. merchantId may be null, and through this constructor uid may be
     * null as well.
     */
    public ApproveTestMerchantRequest(MobRequestBase baseinfo, Long uid, Long merchantId) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.merchantId = merchantId;
    }

    private ApproveTestMerchantRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.merchantId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApproveTestMerchantRequest)) return false;
        ApproveTestMerchantRequest o = (ApproveTestMerchantRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(merchantId, o.merchantId);
    }

    @Override
    public int hashCode() {
        // Example: with baseinfo null, uid 7 and merchantId 9, result goes 0, then 7, then 7*37 +
        // 9 = 268, which is cached.
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (merchantId != null ? merchantId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApproveTestMerchantRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public Long merchantId;

        public Builder() {
        }

        /**
         * A null message yields an empty builder; otherwise all three fields are taken over as
         * they are.
         */
        public Builder(ApproveTestMerchantRequest message) {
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
        public ApproveTestMerchantRequest build() {
            // Throws if uid is missing; merchantId and baseinfo are optional.
            checkRequiredFields();
            return new ApproveTestMerchantRequest(this);
        }
    }
}

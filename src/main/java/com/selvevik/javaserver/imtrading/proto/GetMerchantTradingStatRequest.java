/*
 * Defines an immutable Wire protobuf request holding an optional MobRequestBase header, a required
 * unsigned 64-bit uid and an optional unsigned 32-bit type. Callers set fields on the Builder and
 * call build(), which rejects a missing uid before the private constructor copies the values and
 * hands the builder to the Message base. The public constructor skips that check. equals and
 * hashCode use the same three fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetMerchantTradingStatRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;
    public static final Integer DEFAULT_TYPE = 0;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    /**
     * Wire maps uint64 onto a signed Long, so a uid above Long.MAX_VALUE reads back as a negative
     * number.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long uid;

    @ProtoField(tag = 3, type = Message.Datatype.UINT32)
    public final Integer type;

    public GetMerchantTradingStatRequest(MobRequestBase baseinfo, Long uid, Integer type) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.type = type;
    }

    private GetMerchantTradingStatRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.type);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingStatRequest)) {
            return false;
        }
        GetMerchantTradingStatRequest o = (GetMerchantTradingStatRequest) other;
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(type, o.type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            // For uid 5 with no baseinfo and type 2 the hash is (0*37+5)*37+2 = 187; Long.hashCode
            // folds the high and low 32 bits together.
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingStatRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public Integer type;

        public Builder() {
        }

        /**
         * Passing null returns early and leaves every field null, the same as the no-argument
         * constructor.
         */
        public Builder(GetMerchantTradingStatRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.type = message.type;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        @Override
        public GetMerchantTradingStatRequest build() {
            // Throws when uid is still null because tag 2 is marked REQUIRED; baseinfo and type
            // may stay null.
            checkRequiredFields();
            return new GetMerchantTradingStatRequest(this);
        }
    }
}

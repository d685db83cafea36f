package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

/**
 * Request with a single required uid and an optional baseinfo.
 */
public final class GetMerchantTradingFullStatRequest extends Message {
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * Held as a signed Long even though the wire type is unsigned 64-bit; large ids appear
     * negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;
    public static final Long DEFAULT_UID = Long.valueOf(0);

    public GetMerchantTradingFullStatRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private GetMerchantTradingFullStatRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingFullStatRequest)) {
            return false;
        }
        GetMerchantTradingFullStatRequest o = (GetMerchantTradingFullStatRequest) other;
        if (equals(this.baseinfo, o.baseinfo) && equals(this.uid, o.uid)) {
            return true;
        }
        return false;
    }

    /**
     * Hash is cached after first use; a computed value of zero is simply recomputed next time.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = this.baseinfo != null ? this.baseinfo.hashCode() : 0;
        result = result * 37 + (this.uid != null ? this.uid.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingFullStatRequest> {
        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        /**
         * Copies both fields from the source; a null source yields an empty builder.
         */
        public Builder(GetMerchantTradingFullStatRequest message) {
            super(message);
            if (message == null) {
                return;
            }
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

        /**
         * Throws when uid was never set.
         */
        public GetMerchantTradingFullStatRequest build() {
            checkRequiredFields();
            return new GetMerchantTradingFullStatRequest(this);
        }
    }
}

/*
 * Holds the reply to an activation confirmation: a single required 32-bit result code, ret,
 * encoded as a Wire protobuf field. build() rejects a builder with ret unset before it constructs
 * the immutable message. Equality and the cached hash depend on ret alone.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ConfirmMerchantActivateResponse extends Message {

    /**
     * This is the value readers fall back to when ret is absent; this class never assigns it.
     */
    public static final Integer DEFAULT_RET = 0;
    private static final long serialVersionUID = 0;

    @ProtoField( tag = 1, label = REQUIRED, type = INT32)
    public final Integer ret;

    public ConfirmMerchantActivateResponse(Integer ret) {
        this.ret = ret;
    }

    private ConfirmMerchantActivateResponse(Builder builder) {
        this(builder.ret);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConfirmMerchantActivateResponse)) return false;
        ConfirmMerchantActivateResponse o = (ConfirmMerchantActivateResponse) other;
        return equals(ret, o.ret);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With ret 0 or null the result stays 0, so the hash is recomputed on each call
            // instead of being cached.
            result = ret != null ? ret.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ConfirmMerchantActivateResponse> {

        public Integer ret;

        public Builder() {
        }

        public Builder(ConfirmMerchantActivateResponse message) {
            super(message);
            // A null source gives an empty builder with ret unset.
            if (message == null) return;
            this.ret = message.ret;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        @Override
        public ConfirmMerchantActivateResponse build() {
            checkRequiredFields();
            return new ConfirmMerchantActivateResponse(this);
        }
    }
}

/*
 * Immutable Wire protobuf response carrying one required signed 32-bit return code. build() checks
 * that ret is set before handing the builder to the private constructor, and equality and hashing
 * depend on ret alone.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ApplyUpdateMerchantResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RET = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ret;

    public ApplyUpdateMerchantResponse(Integer ret) {
        this.ret = ret;
    }

    private ApplyUpdateMerchantResponse(Builder builder) {
        this(builder.ret);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApplyUpdateMerchantResponse)) return false;
        ApplyUpdateMerchantResponse o = (ApplyUpdateMerchantResponse) other;
        return equals(ret, o.ret);
    }

    @Override
    public int hashCode() {
        // The cached hash equals ret's Integer hash, so ret = 7 gives 7. ret = 0 hashes to 0,
        // which looks uncomputed, so it is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApplyUpdateMerchantResponse> {

        public Integer ret;

        public Builder() {
        }

        public Builder(ApplyUpdateMerchantResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        @Override
        public ApplyUpdateMerchantResponse build() {
            // Throws when ret is null; the public constructor performs no such check.
            checkRequiredFields();
            return new ApplyUpdateMerchantResponse(this);
        }
    }
}

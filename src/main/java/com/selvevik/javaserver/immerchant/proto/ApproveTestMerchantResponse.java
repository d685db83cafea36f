/*
 * Immutable Wire protobuf response holding a single required signed 32-bit return code. The
 * Builder sets it, build() verifies it, and equals and hashCode look at nothing else.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 审批商家返回
 */
public final class ApproveTestMerchantResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RET = 0;

    /**
     * 返回码
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ret;

    public ApproveTestMerchantResponse(Integer ret) {
        this.ret = ret;
    }

    private ApproveTestMerchantResponse(Builder builder) {
        this(builder.ret);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApproveTestMerchantResponse)) return false;
        ApproveTestMerchantResponse o = (ApproveTestMerchantResponse) other;
        return equals(ret, o.ret);
    }

    @Override
    public int hashCode() {
        // Caches ret's hash in the inherited field. Since 0 marks the hash as uncomputed, a ret of
        // 0 is recomputed on each call, while ret = -1 caches -1.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApproveTestMerchantResponse> {

        public Integer ret;

        public Builder() {
        }

        /**
         * super(message) takes over the source's unknown fields. A null source leaves ret null,
         * which build() would then reject.
         */
        public Builder(ApproveTestMerchantResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        @Override
        public ApproveTestMerchantResponse build() {
            // Fails when ret is unset, so an empty Builder cannot produce a message.
            checkRequiredFields();
            return new ApproveTestMerchantResponse(this);
        }
    }
}

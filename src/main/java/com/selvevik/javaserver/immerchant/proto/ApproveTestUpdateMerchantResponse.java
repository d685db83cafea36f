/*
 * Immutable Wire protobuf response with one required signed 32-bit ret code. Callers either set
 * ret on the Builder and call build(), or use the public constructor, which stores ret unchecked.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * 审批更新商家返回
 */
public final class ApproveTestUpdateMerchantResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RET = 0;

    /**
     * 返回码
     */
    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ret;

    public ApproveTestUpdateMerchantResponse(Integer ret) {
        this.ret = ret;
    }

    /**
     * Delegates to the public constructor, then lets setBuilder move the builder's unknown fields
     * onto the message.
     */
    private ApproveTestUpdateMerchantResponse(Builder builder) {
        this(builder.ret);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApproveTestUpdateMerchantResponse)) return false;
        ApproveTestUpdateMerchantResponse o = (ApproveTestUpdateMerchantResponse) other;
        return equals(ret, o.ret);
    }

    @Override
    public int hashCode() {
        // The hash is ret's own Integer hash, cached after the first nonzero result; for example,
        // ret = 3 caches 3.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApproveTestUpdateMerchantResponse> {

        public Integer ret;

        public Builder() {
        }

        public Builder(ApproveTestUpdateMerchantResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        @Override
        public ApproveTestUpdateMerchantResponse build() {
            // checkRequiredFields throws if ret was never set, so an empty Builder cannot produce
            // a message.
            checkRequiredFields();
            return new ApproveTestUpdateMerchantResponse(this);
        }
    }
}

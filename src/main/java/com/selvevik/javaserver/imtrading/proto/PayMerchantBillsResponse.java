/*
 * Wraps a single required signed 32-bit result code as an immutable Wire protobuf message, built
 * through its Builder. equals and hashCode depend on that code alone.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PayMerchantBillsResponse extends Message {

    public static final Integer DEFAULT_RET = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Declared INT32 rather than UINT32, so negative codes keep their sign on the wire and in
     * Java.
     */
    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer ret;

    public PayMerchantBillsResponse(Integer ret) {
        this.ret = ret;
    }

    private PayMerchantBillsResponse(Builder builder) {
        this(builder.ret);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PayMerchantBillsResponse)) {
            return false;
        }
        return equals(this.ret, ((PayMerchantBillsResponse) other).ret);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is the code itself: ret = 7 gives 7. ret = 0 gives 0, which the cache reads as
        // unset, so that case is recomputed on every call.
        result = this.ret != null ? this.ret.hashCode() : 0;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<PayMerchantBillsResponse> {
        public Integer ret;

        public Builder() {
        }

        public Builder(PayMerchantBillsResponse message) {
            super(message);
            if (message != null) {
                this.ret = message.ret;
            }
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public PayMerchantBillsResponse build() {
            // Throws if ret was never set, so a built response always carries a code.
            checkRequiredFields();
            return new PayMerchantBillsResponse(this);
        }
    }
}

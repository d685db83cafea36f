/*
 * Wire reply message with a single required int32 ret, built through the nested Builder whose
 * build() rejects a null ret.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ConfirmBillsPaymentMethodResponse extends Message {

    public static final Integer DEFAULT_RET = Integer.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    private static final long serialVersionUID = 0L;

    private ConfirmBillsPaymentMethodResponse(Builder builder) {
        this(builder.ret);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        // Same result as the longer form: true for the same instance, false for other types, and
        // otherwise a null-tolerant comparison of ret.
        return o == this?true:(!(o instanceof ConfirmBillsPaymentMethodResponse)?false:this.equals(this.ret, ((ConfirmBillsPaymentMethodResponse)o).ret));
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // With one field the hash is ret's own hash, for example 3 for ret 3. A ret of 0 or
            // null yields 0, which is never cached and is recomputed on each call.
            hashCode = this.ret != null?this.ret.hashCode():0;
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public ConfirmBillsPaymentMethodResponse(Integer ret) {
        this.ret = ret;
    }

    public static final class Builder extends Message.Builder<ConfirmBillsPaymentMethodResponse> {

        public Integer ret;

        public Builder() {
        }

        public Builder(ConfirmBillsPaymentMethodResponse response) {
            super(response);
            if(response != null) {
                this.ret = response.ret;
            }

        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        /**
         * Throws IllegalStateException when ret was never set.
         */
        public ConfirmBillsPaymentMethodResponse build() {
            this.checkRequiredFields();
            return new ConfirmBillsPaymentMethodResponse(this);
        }

    }
}

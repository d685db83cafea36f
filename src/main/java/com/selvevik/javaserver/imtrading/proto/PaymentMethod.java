/*
 * Pairs a required name string with a required unsigned numeric value as an immutable Wire
 * protobuf message. The Builder gathers both, build() checks that neither is null, and the private
 * constructor copies them along with the builder's unknown fields. equals and hashCode use both
 * fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PaymentMethod extends Message {

    public static final String DEFAULT_METHODNAME = "";
    public static final Integer DEFAULT_METHODVALUE = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String methodName;
    /**
     * UINT32 values of 2^31 or more read back as negative Integers.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer methodValue;

    public PaymentMethod(String methodName, Integer methodValue) {
        this.methodName = methodName;
        this.methodValue = methodValue;
    }

    private PaymentMethod(Builder builder) {
        this(builder.methodName, builder.methodValue);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PaymentMethod)) {
            return false;
        }
        PaymentMethod o = (PaymentMethod) other;
        // Both fields must match through the null-tolerant helper; unknown fields are ignored.
        return equals(this.methodName, o.methodName) && equals(this.methodValue, o.methodValue);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: methodName null and methodValue 5 give 0*37 + 5 = 5. A non-null name adds 37
        // times its String hash, and any overflow wraps in int arithmetic.
        result = ((this.methodName != null ? this.methodName.hashCode() : 0) * 37) + (this.methodValue != null ? this.methodValue.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<PaymentMethod> {
        public String methodName;
        public Integer methodValue;

        public Builder() {
        }

        public Builder(PaymentMethod message) {
            super(message);
            if (message != null) {
                this.methodName = message.methodName;
                this.methodValue = message.methodValue;
            }
        }

        public Builder methodName(String methodName) {
            this.methodName = methodName;
            return this;
        }

        public Builder methodValue(Integer methodValue) {
            this.methodValue = methodValue;
            return this;
        }

        public PaymentMethod build() {
            // Throws if methodName or methodValue is null.
            checkRequiredFields();
            return new PaymentMethod(this);
        }
    }
}

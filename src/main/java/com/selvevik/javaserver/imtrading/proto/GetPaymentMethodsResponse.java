/*
 * Defines an immutable Wire protobuf response carrying a required int32 result code and a repeated
 * list of PaymentMethod messages. The Builder accepts the list through methods(), which screens
 * out null elements. build() then verifies ret before the private constructor makes the read-only
 * copy and attaches the builder. equals and hashCode use ret and the method list.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetPaymentMethodsResponse extends Message {

    public static final Integer DEFAULT_RET = 0;
    public static final List<PaymentMethod> DEFAULT_METHODS = Collections.emptyList();

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    /**
     * Repeated fields keep their element order on the wire, so the list order carries through
     * encoding.
     */
    @ProtoField(tag = 2, messageType = PaymentMethod.class, label = Message.Label.REPEATED)
    public final List<PaymentMethod> methods;

    public GetPaymentMethodsResponse(Integer ret, List<PaymentMethod> methods) {
        this.ret = ret;
        this.methods = immutableCopyOf(methods);
    }

    private GetPaymentMethodsResponse(Builder builder) {
        this(builder.ret, builder.methods);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetPaymentMethodsResponse)) {
            return false;
        }
        GetPaymentMethodsResponse o = (GetPaymentMethodsResponse) other;
        // List equality goes element by element in order, so the same methods in a different order
        // make two responses unequal.
        return equals(ret, o.ret)
                && equals(methods, o.methods);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            result = result * 37 + (methods != null ? methods.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPaymentMethodsResponse> {

        public Integer ret;
        public List<PaymentMethod> methods;

        public Builder() {
        }

        public Builder(GetPaymentMethodsResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.methods = copyOf(message.methods);
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder methods(List<PaymentMethod> methods) {
            this.methods = checkForNulls(methods);
            return this;
        }

        @Override
        public GetPaymentMethodsResponse build() {
            // Throws if ret was never set; an empty or unset methods list is allowed because
            // repeated fields are not checked as required.
            checkRequiredFields();
            return new GetPaymentMethodsResponse(this);
        }
    }
}

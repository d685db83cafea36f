/*
 * Defines an immutable Wire protobuf message holding a required signed result code and an optional
 * string pin. The message is built through the Builder, with ret checked first, and compared and
 * hashed over both fields.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetPinCodeResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RET = 0;
    /**
     * Not applied by the constructors; an unset pin stays null.
     */
    public static final String DEFAULT_PIN = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String pin;

    public GetPinCodeResponse(Integer ret, String pin) {
        this.ret = ret;
        this.pin = pin;
    }

    private GetPinCodeResponse(Builder builder) {
        this(builder.ret, builder.pin);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetPinCodeResponse)) {
            return false;
        }
        GetPinCodeResponse o = (GetPinCodeResponse) obj;
        return equals(ret, o.ret)
                && equals(pin, o.pin);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // ret=1 with pin null hashes to 1*37+0 = 37. ret=0 with pin null hashes to 0, which
            // the cache treats as unset, so it is recomputed on every call.
            result = ret != null ? ret.hashCode() : 0;
            result = result * 37 + (pin != null ? pin.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPinCodeResponse> {

        public Integer ret;

        public String pin;

        public Builder() {
        }

        public Builder(GetPinCodeResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.pin = message.pin;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder pin(String pin) {
            this.pin = pin;
            return this;
        }

        @Override
        public GetPinCodeResponse build() {
            // Throws if ret was never set.
            checkRequiredFields();
            return new GetPinCodeResponse(this);
        }
    }
}

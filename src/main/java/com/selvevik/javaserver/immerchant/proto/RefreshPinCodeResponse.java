/*
 * Answers a PIN refresh as a Wire protobuf message with a required INT32 ret and an optional
 * newpin string. The Builder gathers both values, and build() refuses it without ret. The private
 * constructor copies the values along with the builder's unknown fields, and equals and hashCode
 * compare only ret and newpin.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class RefreshPinCodeResponse extends Message {

    public static final String DEFAULT_NEWPIN = "";
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_RET = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ret;

    /**
     * Null when the message carries no PIN, because DEFAULT_NEWPIN is not filled in automatically.
     */
    @ProtoField(tag = 2, type = STRING)
    public final String newpin;

    public RefreshPinCodeResponse(Integer ret, String newpin) {
        this.ret = ret;
        this.newpin = newpin;
    }

    private RefreshPinCodeResponse(Builder builder) {
        this(builder.ret, builder.newpin);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RefreshPinCodeResponse)) return false;
        RefreshPinCodeResponse other = (RefreshPinCodeResponse) o;
        return equals(ret, other.ret)
                && equals(newpin, other.newpin);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // With ret 0 and newpin null the hash is 0*37+0 = 0, which the cache treats as not yet
        // computed, so the hash is recomputed on every call.
        return result != 0 ? result : (hashCode = ((ret != null ? ret.hashCode() : 0) * 37 + (newpin != null ? newpin.hashCode() : 0)));
    }

    public static final class Builder extends Message.Builder<RefreshPinCodeResponse> {

        public Integer ret;
        public String newpin;

        public Builder() {
        }

        public Builder(RefreshPinCodeResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.newpin = message.newpin;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder newpin(String newpin) {
            this.newpin = newpin;
            return this;
        }

        @Override
        public RefreshPinCodeResponse build() {
            // Throws while ret is null.
            checkRequiredFields();
            return new RefreshPinCodeResponse(this);
        }
    }
}

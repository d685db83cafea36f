/*
 * Defines an immutable Wire protobuf response with a required int32 result code and an optional
 * double named pending. The Builder collects both and build() insists on ret. The message compares
 * and hashes the two fields, caching the hash after the first call.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetPendingResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RET = 0;
    /**
     * The constructor does not use this default, so a message built without pending holds null,
     * not 0.0.
     */
    public static final Double DEFAULT_PENDING = 0D;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double pending;

    public GetPendingResponse(Integer ret, Double pending) {
        this.ret = ret;
        this.pending = pending;
    }

    private GetPendingResponse(Builder builder) {
        this(builder.ret, builder.pending);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetPendingResponse)) {
            return false;
        }
        GetPendingResponse o = (GetPendingResponse) other;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal while two NaN values
        // are equal.
        return equals(ret, o.ret)
                && equals(pending, o.pending);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            // A pending of 0.0 adds 0 but -0.0 adds Integer.MIN_VALUE, since Double.hashCode uses
            // the raw bits; ret 1 with pending 0.0 gives 1*37+0 = 37.
            result = result * 37 + (pending != null ? pending.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPendingResponse> {

        public Integer ret;
        public Double pending;

        public Builder() {
        }

        public Builder(GetPendingResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.pending = message.pending;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder pending(Double pending) {
            this.pending = pending;
            return this;
        }

        @Override
        public GetPendingResponse build() {
            checkRequiredFields();
            return new GetPendingResponse(this);
        }
    }
}

/*
 * Defines an immutable Wire protobuf response carrying a required int32 result code and a repeated
 * list of unsigned 32-bit counts. The Builder gathers both, build() checks that ret is set, and
 * the private constructor routes through the public one. The public constructor passes count
 * through immutableCopyOf, giving a read-only list. equals and hashCode cover both fields, and the
 * hash is cached after first use.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMerchantTradingStatResponse extends Message {

    public static final Integer DEFAULT_RET = 0;
    public static final List<Integer> DEFAULT_COUNT = Collections.emptyList();

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    /**
     * Each element is a uint32 held in a signed Integer, so a count above 2147483647 shows up
     * negative on the Java side.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
    public final List<Integer> count;

    public GetMerchantTradingStatResponse(Integer ret, List<Integer> count) {
        this.ret = ret;
        this.count = immutableCopyOf(count);
    }

    private GetMerchantTradingStatResponse(Builder builder) {
        this(builder.ret, builder.count);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingStatResponse)) {
            return false;
        }
        GetMerchantTradingStatResponse o = (GetMerchantTradingStatResponse) other;
        return equals(ret, o.ret)
                && equals(count, o.count);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            // A null list adds 1, the same as an empty list's hash, so ret 3 with no counts hashes
            // to 3*37+1 = 112 either way.
            result = result * 37 + (count != null ? count.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingStatResponse> {

        public Integer ret;
        public List<Integer> count;

        public Builder() {
        }

        public Builder(GetMerchantTradingStatResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.count = copyOf(message.count);
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder count(List<Integer> count) {
            // The list is checked for null elements here, because a repeated field cannot encode a
            // null entry.
            this.count = checkForNulls(count);
            return this;
        }

        @Override
        public GetMerchantTradingStatResponse build() {
            checkRequiredFields();
            return new GetMerchantTradingStatResponse(this);
        }
    }
}

/*
 * Returns the outcome of a merchant partner application as a Wire protobuf message: a required
 * INT32 ret, plus an optional referenceId string and an optional UINT32 waitTime. The Builder
 * collects the values, and build() refuses it while ret is null. The private constructor then
 * copies the three fields and the builder's unknown fields onto the immutable message.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MerchantPartnerApplyResponse extends Message {

    public static final String DEFAULT_REFERENCEID = "";
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_RET = 0;
    public static final Integer DEFAULT_WAITTIME = 0;

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ret;

    @ProtoField(tag = 2, type = STRING)
    public final String referenceId;

    /**
     * UINT32 is held in a signed Integer, so a wire value above Integer.MAX_VALUE reads back
     * negative.
     */
    @ProtoField(tag = 3, type = UINT32)
    public final Integer waitTime;

    /**
     * Bypasses the required check, so ret may be null on a message built this way.
     */
    public MerchantPartnerApplyResponse(Integer ret, String referenceId, Integer waitTime) {
        this.ret = ret;
        this.referenceId = referenceId;
        this.waitTime = waitTime;
    }

    private MerchantPartnerApplyResponse(Builder builder) {
        this(builder.ret, builder.referenceId, builder.waitTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MerchantPartnerApplyResponse)) return false;
        MerchantPartnerApplyResponse other = (MerchantPartnerApplyResponse) o;
        return equals(ret, other.ret)
                && equals(referenceId, other.referenceId)
                && equals(waitTime, other.waitTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The hash is cached as in the other messages. For example, ret 0 with referenceId and
        // waitTime null gives (0*37+0)*37+0 = 0, which looks uncomputed, so it is recalculated on
        // every call.
        return result != 0 ? result : (hashCode = (((ret != null ? ret.hashCode() : 0) * 37 + (referenceId != null ? referenceId.hashCode() : 0)) * 37 + (waitTime != null ? waitTime.hashCode() : 0)));
    }

    public static final class Builder extends Message.Builder<MerchantPartnerApplyResponse> {

        public Integer ret;
        public String referenceId;
        public Integer waitTime;

        public Builder() {
        }

        public Builder(MerchantPartnerApplyResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.referenceId = message.referenceId;
            this.waitTime = message.waitTime;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder referenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        public Builder waitTime(Integer waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        @Override
        public MerchantPartnerApplyResponse build() {
            // Throws when ret is null; referenceId and waitTime may stay null.
            checkRequiredFields();
            return new MerchantPartnerApplyResponse(this);
        }
    }
}

/*
 * Defines an immutable Wire protobuf message with a required signed result code, an optional
 * unsigned status and an optional string reference. Messages are made directly or through the
 * Builder, whose build() checks ret before it constructs. equals compares the three fields
 * null-safely, and hashCode combines them in the same order and caches the result.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetPartnerApplyStatusResponse extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_RET = 0;
    public static final Integer DEFAULT_STATUS = 0;
    /**
     * The constructors do not apply these defaults, so an absent referenceId is null rather than
     * "".
     */
    public static final String DEFAULT_REFERENCEID = "";

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;

    /**
     * UINT32 carried in a signed Integer means wire values above 2147483647 appear negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer status;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String referenceId;

    public GetPartnerApplyStatusResponse(Integer ret, Integer status, String referenceId) {
        this.ret = ret;
        this.status = status;
        this.referenceId = referenceId;
    }

    private GetPartnerApplyStatusResponse(Builder builder) {
        this(builder.ret, builder.status, builder.referenceId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetPartnerApplyStatusResponse)) {
            return false;
        }
        GetPartnerApplyStatusResponse o = (GetPartnerApplyStatusResponse) obj;
        return equals(ret, o.ret)
                && equals(status, o.status)
                && equals(referenceId, o.referenceId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For ret=0, status=1 and referenceId null this gives 0, then 0*37+1 = 1, then 1*37+0
            // = 37.
            result = ret != null ? ret.hashCode() : 0;
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (referenceId != null ? referenceId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetPartnerApplyStatusResponse> {

        public Integer ret;

        public Integer status;

        public String referenceId;

        public Builder() {
        }

        /**
         * Starts from an existing message's values; a null message leaves every field null.
         */
        public Builder(GetPartnerApplyStatusResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.status = message.status;
            this.referenceId = message.referenceId;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder referenceId(String referenceId) {
            this.referenceId = referenceId;
            return this;
        }

        @Override
        public GetPartnerApplyStatusResponse build() {
            // Throws when ret is null; status and referenceId may be left unset.
            checkRequiredFields();
            return new GetPartnerApplyStatusResponse(this);
        }
    }
}

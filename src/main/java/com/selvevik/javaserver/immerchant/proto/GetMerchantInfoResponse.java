/*
 * Holds the reply to a merchant information request: a required 32-bit result code and an optional
 * merchant profile message of type IMerchantPB. The Builder sets either field, and build()
 * requires ret before it constructs the immutable message. The message compares both fields
 * null-safely and caches its hash.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetMerchantInfoResponse extends Message {

    private static final long serialVersionUID = 0;

    public static final Integer DEFAULT_RET = 0;

    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.INT32)
    public final Integer ret;

    /**
     * The default datatype makes this a nested message. It may be left null, since only ret is
     * required.
     */
    @ProtoField(tag = 2)
    public final IMerchantPB profile;

    public GetMerchantInfoResponse(Integer ret, IMerchantPB profile) {
        this.ret = ret;
        this.profile = profile;
    }

    private GetMerchantInfoResponse(Builder builder) {
        this(builder.ret, builder.profile);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetMerchantInfoResponse)) return false;
        GetMerchantInfoResponse o = (GetMerchantInfoResponse) other;
        return equals(ret, o.ret)
                && equals(profile, o.profile);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            // The profile's own hashCode feeds the result. With ret 1 and a profile that hashes to
            // 10, the hash is 1*37+10 = 47.
            result = result * 37 + (profile != null ? profile.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantInfoResponse> {

        public Integer ret;
        public IMerchantPB profile;

        public Builder() {
        }

        public Builder(GetMerchantInfoResponse message) {
            super(message);
            // A null source gives an empty builder with ret and profile unset.
            if (message == null) return;
            this.ret = message.ret;
            this.profile = message.profile;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder profile(IMerchantPB profile) {
            this.profile = profile;
            return this;
        }

        @Override
        public GetMerchantInfoResponse build() {
            // Fails while ret is null, whether or not a profile is set.
            checkRequiredFields();
            return new GetMerchantInfoResponse(this);
        }
    }
}

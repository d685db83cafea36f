/*
 * Answers the settlement-account request with a required int32 result code and an optional
 * CheckAccount, as an immutable Wire message. The Builder collects both values, and build() checks
 * that ret is set before passing the builder to the private constructor. That constructor also
 * carries over the builder's unknown fields through setBuilder. Equality and the cached hash both
 * cover exactly ret and account.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 获取商户结算账号信息
 */
public final class GetCheckAccountInfoResponse extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * Not applied by the constructor or builder here: an absent ret or account stays null in the
     * message.
     */
    public static final Integer DEFAULT_RET = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;
    @ProtoField(tag = 2)
    public final CheckAccount account;

    public GetCheckAccountInfoResponse(Integer ret, CheckAccount account) {
        this.ret = ret;
        this.account = account;
    }

    private GetCheckAccountInfoResponse(Builder builder) {
        this(builder.ret, builder.account);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCheckAccountInfoResponse)) {
            return false;
        }
        GetCheckAccountInfoResponse other = (GetCheckAccountInfoResponse) obj;
        if (equals(this.ret, other.ret) && equals(this.account, other.account)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        if (this.ret != null) {
            result = this.ret.hashCode();
        }
        // Example: ret 0 with no account gives 0*37+0 = 0, which is never cached; ret 1 with no
        // account gives 1*37+0 = 37.
        result = (result * 37) + (this.account != null ? this.account.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<GetCheckAccountInfoResponse> {
        public CheckAccount account;
        public Integer ret;

        public Builder() {
        }

        public Builder(GetCheckAccountInfoResponse message) {
            // Copies the source's unknown fields, and the null check then lets new Builder(null)
            // act like the empty constructor.
            super(message);
            if (message != null) {
                this.ret = message.ret;
                this.account = message.account;
            }
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder account(CheckAccount account) {
            this.account = account;
            return this;
        }

        public GetCheckAccountInfoResponse build() {
            checkRequiredFields();
            return new GetCheckAccountInfoResponse(this);
        }
    }
}

/*
 * Returns a result code and a list of IMerchantPB merchants as a Wire protobuf message. The
 * Builder accepts the list after checking it for null elements, and build() requires ret. The
 * constructor stores an unmodifiable copy of the list, so later changes to the builder's list do
 * not reach the message.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class getGroupMerchantMembersResponse extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_RET = 0;
    /**
     * Matches what the constructor stores for a null list, since Wire's immutableCopyOf turns null
     * into an empty list.
     */
    public static final List<IMerchantPB> DEFAULT_MERCHANTS = Collections.emptyList();

    @ProtoField(tag = 1, type = INT32, label = REQUIRED)
    public final Integer ret;

    @ProtoField(tag = 2, messageType = IMerchantPB.class, label = REPEATED)
    public final List<IMerchantPB> merchants;

    public getGroupMerchantMembersResponse(Integer ret, List<IMerchantPB> merchants) {
        this.ret = ret;
        this.merchants = immutableCopyOf(merchants);
    }

    private getGroupMerchantMembersResponse(Builder builder) {
        this(builder.ret, builder.merchants);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof getGroupMerchantMembersResponse)) return false;
        getGroupMerchantMembersResponse other = (getGroupMerchantMembersResponse) o;
        return equals(ret, other.ret)
                && equals(merchants, other.merchants);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // A null list counts as 1, the same as the hash of an empty list, so ret 0 with no
        // merchants hashes to 0*37+1 = 1 either way and stays cached.
        return result != 0 ? result : (hashCode = ((ret != null ? ret.hashCode() : 0) * 37 + (merchants != null ? merchants.hashCode() : 1)));
    }

    public static final class Builder extends Message.Builder<getGroupMerchantMembersResponse> {

        public Integer ret;
        public List<IMerchantPB> merchants;

        public Builder() {
        }

        public Builder(getGroupMerchantMembersResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            // Takes a mutable copy, so appending to this builder's list cannot alter the original
            // message.
            this.merchants = copyOf(message.merchants);
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder merchants(List<IMerchantPB> merchants) {
            // Throws on any null element before storing. The list itself is kept by reference
            // until the constructor copies it during build().
            this.merchants = checkForNulls(merchants);
            return this;
        }

        @Override
        public getGroupMerchantMembersResponse build() {
            // Throws while ret is null; a merchants list that was never set ends up empty on the
            // message.
            checkRequiredFields();
            return new getGroupMerchantMembersResponse(this);
        }
    }
}

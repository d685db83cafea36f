/*
 * Requests the merchant members of a group for one user as a Wire protobuf message: an optional
 * MobRequestBase and a required UINT64 uid. It is built either through the Builder, whose build()
 * rejects a null uid, or through the public constructor, which checks nothing. The private
 * constructor also carries over the builder's unknown fields.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class getGroupMerchantMembersRequest extends Message {

    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long uid;

    public getGroupMerchantMembersRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    private getGroupMerchantMembersRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof getGroupMerchantMembersRequest)) return false;
        getGroupMerchantMembersRequest other = (getGroupMerchantMembersRequest) o;
        // Compares only baseinfo and uid, null-safely; unknown fields kept from the builder do not
        // affect equality.
        return equals(baseinfo, other.baseinfo)
                && equals(uid, other.uid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The uid hashes as a Long does, (int)(value ^ (value >>> 32)). For example, uid 5 with
        // null baseinfo gives 0*37+5 = 5, which is then cached.
        return result != 0 ? result : (hashCode = ((baseinfo != null ? baseinfo.hashCode() : 0) * 37 + (uid != null ? uid.hashCode() : 0)));
    }

    public static final class Builder extends Message.Builder<getGroupMerchantMembersRequest> {

        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        public Builder(getGroupMerchantMembersRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        @Override
        public getGroupMerchantMembersRequest build() {
            // Throws if uid is null; baseinfo may be left out.
            checkRequiredFields();
            return new getGroupMerchantMembersRequest(this);
        }
    }
}

/*
 * Carries a merchant partner application as a Wire protobuf message: an optional MobRequestBase
 * under tag 1, then the required applicant uid, restaurant name, contact name and phone, then
 * optional bdid and email. Callers fill the nested Builder through its chained setters and call
 * build(), which rejects a builder that is missing a required field before the private constructor
 * copies the values across. The public constructor takes the same seven values directly and skips
 * that check. Equality and the cached hash cover only these seven fields.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class MerchantPartnerApplyRequest extends Message {

    /**
     * Unset fields stay null on the message, because the constructor does not substitute these
     * DEFAULT_ constants; a reader of an absent optional field has to fall back to them itself.
     */
    public static final String DEFAULT_RESTAURANTNAME = "";
    public static final String DEFAULT_CONTACTNAME = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_BDID = "";
    public static final String DEFAULT_EMAIL = "";
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_UID = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    /**
     * UINT64 on the wire is held in a signed Long, so a value above Long.MAX_VALUE reads back
     * negative in Java.
     */
    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long uid;

    @ProtoField(tag = 3, type = STRING, label = REQUIRED)
    public final String restaurantName;

    @ProtoField(tag = 4, type = STRING, label = REQUIRED)
    public final String contactName;

    @ProtoField(tag = 5, type = STRING, label = REQUIRED)
    public final String phone;

    @ProtoField(tag = 6, type = STRING)
    public final String bdid;

    @ProtoField(tag = 7, type = STRING)
    public final String email;

    /**
     * Stores the references as given, with no required-field check, so a null uid, restaurantName,
     * contactName or phone passes here but would be refused by Builder.build().
     */
    public MerchantPartnerApplyRequest(MobRequestBase baseinfo, Long uid, String restaurantName, String contactName, String phone, String bdid, String email) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.restaurantName = restaurantName;
        this.contactName = contactName;
        this.phone = phone;
        this.bdid = bdid;
        this.email = email;
    }

    private MerchantPartnerApplyRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.restaurantName, builder.contactName, builder.phone, builder.bdid, builder.email);
        // Hands the builder to Wire so that any unknown fields it read from the wire are kept on
        // the new message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MerchantPartnerApplyRequest)) return false;
        MerchantPartnerApplyRequest other = (MerchantPartnerApplyRequest) o;
        // Uses Message's null-safe helper field by field, so two messages that have the same null
        // fields are equal; unknown fields are not compared.
        return equals(baseinfo, other.baseinfo)
                && equals(uid, other.uid)
                && equals(restaurantName, other.restaurantName)
                && equals(contactName, other.contactName)
                && equals(phone, other.phone)
                && equals(bdid, other.bdid)
                && equals(email, other.email);
    }

    @Override
    public int hashCode() {
        // A stored hashCode of 0 means the hash has not been computed yet. Fields are folded in
        // tag order with multiplier 37, so a message whose hash comes out as 0, such as one with
        // every field null, is recomputed on each call.
        int result = hashCode;
        return result != 0 ? result : (hashCode = (((((((baseinfo != null ? baseinfo.hashCode() : 0) * 37 + (uid != null ? uid.hashCode() : 0)) * 37 + (restaurantName != null ? restaurantName.hashCode() : 0)) * 37 + (contactName != null ? contactName.hashCode() : 0)) * 37 + (phone != null ? phone.hashCode() : 0)) * 37 + (bdid != null ? bdid.hashCode() : 0)) * 37 + (email != null ? email.hashCode() : 0)));
    }

    public static final class Builder extends Message.Builder<MerchantPartnerApplyRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public String restaurantName;
        public String contactName;
        public String phone;
        public String bdid;
        public String email;

        public Builder() {
        }

        /**
         * Copy constructor for editing a received message: super copies its unknown fields, and a
         * null message leaves an empty builder.
         */
        public Builder(MerchantPartnerApplyRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.restaurantName = message.restaurantName;
            this.contactName = message.contactName;
            this.phone = message.phone;
            this.bdid = message.bdid;
            this.email = message.email;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder restaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
            return this;
        }

        public Builder contactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder bdid(String bdid) {
            this.bdid = bdid;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        @Override
        public MerchantPartnerApplyRequest build() {
            // Throws if uid, restaurantName, contactName or phone is still null; baseinfo, bdid
            // and email may be left unset.
            checkRequiredFields();
            return new MerchantPartnerApplyRequest(this);
        }
    }
}

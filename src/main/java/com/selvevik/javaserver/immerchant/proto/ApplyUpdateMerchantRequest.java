/*
 * Immutable Wire protobuf request that carries a merchant profile for an apply or update call. It
 * holds the caller's required unsigned 64-bit uid, pictures, name, address, coordinates,
 * description, contact details, tax and licence numbers and a list of business-hours entries, plus
 * an optional MobRequestBase at tag 1. A Builder collects the values, and build() enforces the
 * required uid before passing itself to the private constructor, which delegates to the public
 * one. The two repeated fields, pictures and bizhours, are handled apart from the scalars at each
 * step. They are wrapped on construction, go through copyOf in the Builder's copy constructor, are
 * null-checked element by element in their setters, and hash as 1 rather than 0 when null.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ApplyUpdateMerchantRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;
    /**
     * These empty-list, zero and empty-string defaults are reference values only. The constructor
     * does not substitute them, so an unset optional field stays null.
     */
    public static final List<String> DEFAULT_PICTURES = Collections.emptyList();
    public static final String DEFAULT_NAME = "";
    public static final Double DEFAULT_LAT = 0D;
    public static final Double DEFAULT_LNG = 0D;
    public static final String DEFAULT_DESCRIPTION = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_TAXNUM = "";
    public static final String DEFAULT_TRADELICENSE = "";
    public static final List<IBizHoursPB> DEFAULT_BIZHOURS = Collections.emptyList();
    public static final String DEFAULT_EMAIL = "";
    public static final String DEFAULT_CONTACTNAME = "";

    /**
     * Optional shared request header at tag 1. The merchant data proper starts at tag 2 with the
     * required uid, and tags 2 to 14 follow the constructor's parameter order.
     */
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    /**
     * 申请/更新者id
     */
    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long uid;

    /**
     * 商家图片
     */
    @ProtoField(tag = 3, type = STRING, label = REPEATED)
    public final List<String> pictures;

    /**
     * 商家名称
     */
    @ProtoField(tag = 4, type = STRING)
    public final String name;

    /**
     * 商家地址
     */
    @ProtoField(tag = 5)
    public final IMerchantAddrInfoPB address;

    /**
     * 商家纬度
     */
    @ProtoField(tag = 6, type = DOUBLE)
    public final Double lat;

    /**
     * 商家经度
     */
    @ProtoField(tag = 7, type = DOUBLE)
    public final Double lng;

    /**
     * 商家描述
     */
    @ProtoField(tag = 8, type = STRING)
    public final String description;

    /**
     * 商家电话
     */
    @ProtoField(tag = 9, type = STRING)
    public final String phone;

    /**
     * 商家税号
     */
    @ProtoField(tag = 10, type = STRING)
    public final String taxnum;

    /**
     * 商家营业执照
     */
    @ProtoField(tag = 11, type = STRING)
    public final String tradelicense;

    /**
     * 营业时间
     */
    @ProtoField(tag = 12, messageType = IBizHoursPB.class, label = REPEATED)
    public final List<IBizHoursPB> bizhours;

    /**
     * 邮箱
     */
    @ProtoField(tag = 13, type = STRING)
    public final String email;

    /**
     * 联系人
     */
    @ProtoField(tag = 14, type = STRING)
    public final String contactName;

    /**
     * Scalar and nested-message arguments are stored as given, while the two lists go through
     * immutableCopyOf instead of direct assignment. This constructor skips the required-uid check
     * that build() makes, so uid may be null here.
     */
    public ApplyUpdateMerchantRequest(MobRequestBase baseinfo, Long uid, List<String> pictures, String name, IMerchantAddrInfoPB address, Double lat, Double lng, String description, String phone, String taxnum, String tradelicense, List<IBizHoursPB> bizhours, String email, String contactName) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.pictures = immutableCopyOf(pictures);
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.description = description;
        this.phone = phone;
        this.taxnum = taxnum;
        this.tradelicense = tradelicense;
        this.bizhours = immutableCopyOf(bizhours);
        this.email = email;
        this.contactName = contactName;
    }

    private ApplyUpdateMerchantRequest(Builder builder) {
        // Arguments must match the public constructor's order. Several neighbours share a type
        // (String, Double), so swapping lat and lng, or two strings, would still compile and go
        // unnoticed. setBuilder then moves the builder's unknown fields onto the message.
        this(builder.baseinfo, builder.uid, builder.pictures, builder.name, builder.address, builder.lat, builder.lng, builder.description, builder.phone, builder.taxnum, builder.tradelicense, builder.bizhours, builder.email, builder.contactName);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ApplyUpdateMerchantRequest)) return false;
        ApplyUpdateMerchantRequest o = (ApplyUpdateMerchantRequest) other;
        // Compares all fourteen fields in declaration order and stops at the first mismatch.
        // Unknown fields carried over from a builder take no part.
        return equals(baseinfo, o.baseinfo)
                && equals(uid, o.uid)
                && equals(pictures, o.pictures)
                && equals(name, o.name)
                && equals(address, o.address)
                && equals(lat, o.lat)
                && equals(lng, o.lng)
                && equals(description, o.description)
                && equals(phone, o.phone)
                && equals(taxnum, o.taxnum)
                && equals(tradelicense, o.tradelicense)
                && equals(bizhours, o.bizhours)
                && equals(email, o.email)
                && equals(contactName, o.contactName);
    }

    @Override
    public int hashCode() {
        // Folds each field into result with multiplier 37 in declaration order and caches the
        // total. Null scalars add 0 and null lists add 1, which is also what List.hashCode gives
        // for an empty list. For example, with only uid = 5 set, the value is 5 after uid, then
        // 5*37+1 = 186 after pictures. With fourteen steps the products often overflow int and
        // wrap silently.
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;
            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (pictures != null ? pictures.hashCode() : 1);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (lat != null ? lat.hashCode() : 0);
            result = result * 37 + (lng != null ? lng.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (taxnum != null ? taxnum.hashCode() : 0);
            result = result * 37 + (tradelicense != null ? tradelicense.hashCode() : 0);
            result = result * 37 + (bizhours != null ? bizhours.hashCode() : 1);
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (contactName != null ? contactName.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ApplyUpdateMerchantRequest> {

        /**
         * Builder fields are public and can be assigned directly. Assigning pictures or bizhours
         * this way bypasses the null-element check in their setters.
         */
        public MobRequestBase baseinfo;
        public Long uid;
        public List<String> pictures;
        public String name;
        public IMerchantAddrInfoPB address;
        public Double lat;
        public Double lng;
        public String description;
        public String phone;
        public String taxnum;
        public String tradelicense;
        public List<IBizHoursPB> bizhours;
        public String email;
        public String contactName;

        public Builder() {
        }

        /**
         * A null message leaves every field null and the builder empty. Otherwise the lists go
         * through copyOf, while scalars and nested messages are taken over as they are.
         */
        public Builder(ApplyUpdateMerchantRequest message) {
            super(message);
            if (message == null) return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.pictures = copyOf(message.pictures);
            this.name = message.name;
            this.address = message.address;
            this.lat = message.lat;
            this.lng = message.lng;
            this.description = message.description;
            this.phone = message.phone;
            this.taxnum = message.taxnum;
            this.tradelicense = message.tradelicense;
            this.bizhours = copyOf(message.bizhours);
            this.email = message.email;
            this.contactName = message.contactName;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder pictures(List<String> pictures) {
            // checkForNulls rejects a list that holds a null element, so a bad list fails at this
            // call rather than later at encoding.
            this.pictures = checkForNulls(pictures);
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder address(IMerchantAddrInfoPB address) {
            this.address = address;
            return this;
        }

        /**
         * lat and lng have no range check, so any double, including NaN, is kept as given.
         */
        public Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder taxnum(String taxnum) {
            this.taxnum = taxnum;
            return this;
        }

        public Builder tradelicense(String tradelicense) {
            this.tradelicense = tradelicense;
            return this;
        }

        public Builder bizhours(List<IBizHoursPB> bizhours) {
            this.bizhours = checkForNulls(bizhours);
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder contactName(String contactName) {
            this.contactName = contactName;
            return this;
        }

        @Override
        public ApplyUpdateMerchantRequest build() {
            // Throws if uid is null, the only REQUIRED field; everything else may be left unset.
            checkRequiredFields();
            return new ApplyUpdateMerchantRequest(this);
        }
    }
}

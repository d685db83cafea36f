/*
 * Carries a postal address as an immutable Wire message of eight optional string fields, running
 * from country down to apartment, plus a free-form address string. A Builder gathers the values,
 * either fresh or copied from an existing message. build() hands them to the private constructor
 * with no required-field check, so any field may be null. equals and hashCode both walk the eight
 * fields in tag order, and the hash is cached after the first call.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class IMerchantAddrInfoPB extends Message {

    /**
     * Proto default values, all empty strings. This class never applies them, so an unset field
     * stays null in the message rather than becoming "".
     */
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CITY = "";
    public static final String DEFAULT_AREA = "";
    public static final String DEFAULT_STREET = "";
    public static final String DEFAULT_BUILDING = "";
    public static final String DEFAULT_FLOOR = "";
    public static final String DEFAULT_APARTMENT = "";
    public static final String DEFAULT_ADDRESSSTR = "";
    private static final long serialVersionUID = 0L;
    /**
     * No tag here is REQUIRED, so a message with every field null is valid, and Wire omits null
     * fields when encoding.
     */
    @ProtoField(
            tag = 1,
            type = STRING
    )
    public final String country;
    @ProtoField(
            tag = 2,
            type = STRING
    )
    public final String city;
    @ProtoField(
            tag = 3,
            type = STRING
    )
    public final String area;
    @ProtoField(
            tag = 4,
            type = STRING
    )
    public final String street;
    @ProtoField(
            tag = 5,
            type = STRING
    )
    public final String building;
    @ProtoField(
            tag = 6,
            type = STRING
    )
    public final String floor;
    @ProtoField(
            tag = 7,
            type = STRING
    )
    public final String apartment;
    @ProtoField(
            tag = 8,
            type = STRING
    )
    public final String addressStr;

    /**
     * Stores each argument as given, nulls included, with no unknown fields attached.
     */
    public IMerchantAddrInfoPB(String country, String city, String area, String street, String building, String floor, String apartment, String addressStr) {
        this.country = country;
        this.city = city;
        this.area = area;
        this.street = street;
        this.building = building;
        this.floor = floor;
        this.apartment = apartment;
        this.addressStr = addressStr;
    }

    /**
     * Called only from build(). It reuses the public constructor, then setBuilder copies over
     * unknown fields the builder holds.
     */
    private IMerchantAddrInfoPB(IMerchantAddrInfoPB.Builder builder) {
        this(builder.country, builder.city, builder.area, builder.street, builder.building, builder.floor, builder.apartment, builder.addressStr);
        this.setBuilder(builder);
    }

    /**
     * Equal only to another IMerchantAddrInfoPB whose eight fields all match by value, with two
     * nulls counting as equal; unknown fields take no part.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IMerchantAddrInfoPB)) {
            return false;
        } else {
            IMerchantAddrInfoPB o = (IMerchantAddrInfoPB) other;
            return this.equals(this.country, o.country) && this.equals(this.city, o.city) && this.equals(this.area, o.area) && this.equals(this.street, o.street) && this.equals(this.building, o.building) && this.equals(this.floor, o.floor) && this.equals(this.apartment, o.apartment) && this.equals(this.addressStr, o.addressStr);
        }
    }

    /**
     * Cached after the first computation, with 0 meaning not yet computed. For example, country
     * "A" with the rest null starts at 65 and is multiplied by 37 seven more times, overflow
     * wrapping silently.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.country != null ? this.country.hashCode() : 0;
            result = result * 37 + (this.city != null ? this.city.hashCode() : 0);
            result = result * 37 + (this.area != null ? this.area.hashCode() : 0);
            result = result * 37 + (this.street != null ? this.street.hashCode() : 0);
            result = result * 37 + (this.building != null ? this.building.hashCode() : 0);
            result = result * 37 + (this.floor != null ? this.floor.hashCode() : 0);
            result = result * 37 + (this.apartment != null ? this.apartment.hashCode() : 0);
            result = result * 37 + (this.addressStr != null ? this.addressStr.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable holder for the eight address strings; setters return this so calls chain, and null
     * clears a field.
     */
    public static final class Builder extends Message.Builder<IMerchantAddrInfoPB> {
        public String country;
        public String city;
        public String area;
        public String street;
        public String building;
        public String floor;
        public String apartment;
        public String addressStr;

        public Builder() {
        }

        /**
         * Copies all eight field references from message, while super copies its unknown fields; a
         * null message leaves every field null.
         */
        public Builder(IMerchantAddrInfoPB message) {
            super(message);
            if (message != null) {
                this.country = message.country;
                this.city = message.city;
                this.area = message.area;
                this.street = message.street;
                this.building = message.building;
                this.floor = message.floor;
                this.apartment = message.apartment;
                this.addressStr = message.addressStr;
            }

        }

        public IMerchantAddrInfoPB.Builder country(String country) {
            this.country = country;
            return this;
        }

        public IMerchantAddrInfoPB.Builder city(String city) {
            this.city = city;
            return this;
        }

        public IMerchantAddrInfoPB.Builder area(String area) {
            this.area = area;
            return this;
        }

        public IMerchantAddrInfoPB.Builder street(String street) {
            this.street = street;
            return this;
        }

        public IMerchantAddrInfoPB.Builder building(String building) {
            this.building = building;
            return this;
        }

        public IMerchantAddrInfoPB.Builder floor(String floor) {
            this.floor = floor;
            return this;
        }

        public IMerchantAddrInfoPB.Builder apartment(String apartment) {
            this.apartment = apartment;
            return this;
        }

        public IMerchantAddrInfoPB.Builder addressStr(String addressStr) {
            this.addressStr = addressStr;
            return this;
        }

        /**
         * There is no checkRequiredFields call because no tag is required; the builder's current
         * values pass straight to the constructor.
         */
        public IMerchantAddrInfoPB build() {
            return new IMerchantAddrInfoPB(this);
        }
    }
}

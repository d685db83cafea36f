/*
 * Defines an immutable protobuf message for one merchant record, built on the Square Wire runtime,
 * together with its mutable Builder. Callers fill a Builder through chained setters or its public
 * fields, then call build(), which checks required fields and passes everything to the private
 * constructor. That constructor forwards to the public all-arguments constructor and then hands
 * the builder to the Wire base class. The @ProtoField tags on the final fields map each Java field
 * to its protobuf field number. equals and hashCode cover all 51 fields, and hashCode caches its
 * result in the inherited hashCode field.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IMerchantPB extends Message {

    /**
     * Pins the serialization id so the serialized form does not depend on a computed id that would
     * shift whenever a field is added.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Default values for every field, one constant per field; nothing in this class applies them,
     * since unset fields stay null, so readers that want a non-null fallback must substitute these
     * themselves.
     */
    public static final Long DEFAULT_MID = 0L;
    public static final String DEFAULT_NAME = "";
    /**
     * Collections.emptyList() is immutable, so the shared list defaults cannot be added to by a
     * caller that receives one.
     */
    public static final List<String> DEFAULT_PICTURES = Collections.emptyList();
    public static final Integer DEFAULT_COUNTRYCODE = 0;
    public static final String DEFAULT_REGION = "";
    public static final Float DEFAULT_RATES = 0F;
    public static final String DEFAULT_ADDRESS = "";
    public static final Double DEFAULT_LAT = 0D;
    public static final Double DEFAULT_LNG = 0D;
    public static final String DEFAULT_LOCATION = "";
    public static final Integer DEFAULT_PRICE = 0;
    public static final Integer DEFAULT_VISITS = 0;
    public static final String DEFAULT_CONTACTPHONE = "";
    public static final String DEFAULT_TYPEONE = "";
    public static final String DEFAULT_TYPETWO = "";
    public static final String DEFAULT_DESCRIPTION = "";
    public static final Integer DEFAULT_DISTANCE = 0;
    public static final Double DEFAULT_BALANCE = 0D;
    public static final List<IBizHoursPB> DEFAULT_BIZHOURS = Collections.emptyList();
    public static final List<ICouponPB> DEFAULT_COUPON = Collections.emptyList();
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_PROFILEREVIEWSTATUS = 0;
    public static final String DEFAULT_CURRENCY = "";
    public static final String DEFAULT_TIMEZONE = "";
    public static final String DEFAULT_TAXNUM = "";
    public static final String DEFAULT_TRADELICENSE = "";
    public static final List<IPaymentCards> DEFAULT_CARDS = Collections.emptyList();
    public static final String DEFAULT_EMAIL = "";
    public static final Long DEFAULT_REGPHONE = 0L;
    public static final Boolean DEFAULT_ISFEATURED = false;
    public static final String DEFAULT_FEATUREDTITLE = "";
    public static final Boolean DEFAULT_ISOPENNOW = false;
    public static final String DEFAULT_NEXTOPENDAY = "";
    public static final String DEFAULT_NEXTOPENHOUR = "";
    public static final Integer DEFAULT_MERCHANT_FINANCE_TYPE = 0;
    public static final Integer DEFAULT_MERCHANTORGTYPE = 0;
    public static final Boolean DEFAULT_ISGROUP = false;
    public static final Long DEFAULT_GROUPID = 0L;
    public static final String DEFAULT_SPECIALNOTES = "";
    public static final String DEFAULT_OFFERNOTES = "";
    public static final Boolean DEFAULT_ISDAYANDNIGHT = false;
    public static final Integer DEFAULT_PRICE4ONE = 0;
    public static final Boolean DEFAULT_ISFAVORITE = false;
    public static final Integer DEFAULT_REVIEWCOUNT = 0;
    public static final Boolean DEFAULT_ISPRIME = false;
    public static final Integer DEFAULT_SCORES = 0;
    public static final List<ISimpleCouponPB> DEFAULT_SIMPLECOUPONS = Collections.emptyList();
    public static final List<IMerchantMenu> DEFAULT_MENUS = Collections.emptyList();
    public static final String DEFAULT_TYPETOP = "";
    public static final Integer DEFAULT_MERCHANTFLAG = 0;

    /**
     * The only field labeled REQUIRED, so build() rejects a builder whose mid is null; UINT64 is
     * carried in a signed Long, so wire values above Long.MAX_VALUE read as negative.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long mid;

    /**
     * Optional fields like this one stay null when unset; the tag number, not the Java name,
     * identifies the field in encoded data, so changing a tag breaks decoding of data already
     * written.
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    /**
     * Repeated field: each element is one string occurrence of tag 3; a missing field is held as a
     * list rather than null once it passes through the constructor.
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING, label = Message.Label.REPEATED)
    public final List<String> pictures;

    /**
     * UINT32 is carried in a signed Integer, so a wire value of 4294967295 reads back as -1;
     * compare or display such fields with Integer.toUnsignedLong when large values are possible.
     */
    @ProtoField(tag = 4, type = Message.Datatype.UINT32)
    public final Integer countryCode;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String region;

    /**
     * FLOAT keeps single precision, unlike lat, lng and balance, which are DOUBLE, so values
     * copied between these fields can lose digits.
     */
    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float rates;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String address;

    @ProtoField(tag = 8, type = Message.Datatype.DOUBLE)
    public final Double lat;

    @ProtoField(tag = 9, type = Message.Datatype.DOUBLE)
    public final Double lng;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String location;

    /**
     * INT32 is signed; under the protobuf standard a negative int32 is encoded as a 10-byte
     * varint, unlike the UINT32 fields.
     */
    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer price;

    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer visits;

    @ProtoField(tag = 13, type = Message.Datatype.STRING)
    public final String contactPhone;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String typeOne;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String typeTwo;

    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String description;

    @ProtoField(tag = 17, type = Message.Datatype.UINT32)
    public final Integer distance;

    @ProtoField(tag = 18, type = Message.Datatype.DOUBLE)
    public final Double balance;

    /**
     * Repeated nested messages; messageType tells Wire which message class to decode each element
     * into, since the list's element type is not visible at runtime.
     */
    @ProtoField(tag = 19, label = Message.Label.REPEATED, messageType = IBizHoursPB.class)
    public final List<IBizHoursPB> bizHours;

    @ProtoField(tag = 20, label = Message.Label.REPEATED, messageType = ICouponPB.class)
    public final List<ICouponPB> coupon;

    @ProtoField(tag = 21, type = Message.Datatype.UINT32)
    public final Integer status;

    @ProtoField(tag = 22, type = Message.Datatype.UINT32)
    public final Integer profileReviewStatus;

    @ProtoField(tag = 23, type = Message.Datatype.STRING)
    public final String currency;

    @ProtoField(tag = 24, type = Message.Datatype.STRING)
    public final String timeZone;

    /**
     * Leaves type and label at the annotation defaults, making this a single optional nested
     * message of the declared field type.
     */
    @ProtoField(tag = 25)
    public final IMerchantAddrInfoPB addrInfo;

    @ProtoField(tag = 26, type = Message.Datatype.STRING)
    public final String taxnum;

    @ProtoField(tag = 27, type = Message.Datatype.STRING)
    public final String tradeLicense;

    /**
     * Repeated nested messages of IPaymentCards, decoded element by element like bizHours and
     * coupon.
     */
    @ProtoField(tag = 28, label = Message.Label.REPEATED, messageType = IPaymentCards.class)
    public final List<IPaymentCards> cards;

    @ProtoField(tag = 29, type = Message.Datatype.STRING)
    public final String email;

    /**
     * UINT64 in a Long, with the same sign caveat as mid.
     */
    @ProtoField(tag = 30, type = Message.Datatype.UINT64)
    public final Long regPhone;

    @ProtoField(tag = 31, type = Message.Datatype.BOOL)
    public final Boolean isFeatured;

    @ProtoField(tag = 32, type = Message.Datatype.STRING)
    public final String featuredTitle;

    @ProtoField(tag = 33, type = Message.Datatype.BOOL)
    public final Boolean isOpenNow;

    @ProtoField(tag = 34, type = Message.Datatype.STRING)
    public final String nextOpenDay;

    @ProtoField(tag = 35, type = Message.Datatype.STRING)
    public final String nextOpenHour;

    /**
     * Keeps its underscore name; the Builder field and setter use the identical spelling, so a
     * rename must change all three plus both constructors.
     */
    @ProtoField(tag = 36, type = Message.Datatype.UINT32)
    public final Integer merchant_finance_type;

    @ProtoField(tag = 37, type = Message.Datatype.UINT32)
    public final Integer merchantOrgType;

    @ProtoField(tag = 38, type = Message.Datatype.BOOL)
    public final Boolean isGroup;

    @ProtoField(tag = 39, type = Message.Datatype.UINT64)
    public final Long groupId;

    @ProtoField(tag = 40, type = Message.Datatype.STRING)
    public final String specialNotes;

    @ProtoField(tag = 41, type = Message.Datatype.STRING)
    public final String offerNotes;

    @ProtoField(tag = 42, type = Message.Datatype.BOOL)
    public final Boolean isDayAndNight;

    @ProtoField(tag = 43, type = Message.Datatype.INT32)
    public final Integer price4One;

    @ProtoField(tag = 44, type = Message.Datatype.BOOL)
    public final Boolean isFavorite;

    @ProtoField(tag = 45, type = Message.Datatype.INT32)
    public final Integer reviewCount;

    @ProtoField(tag = 46, type = Message.Datatype.BOOL)
    public final Boolean isPrime;

    @ProtoField(tag = 47, type = Message.Datatype.UINT32)
    public final Integer scores;

    /**
     * Repeated nested messages; like the other list fields it contributes 1 to hashCode when null.
     */
    @ProtoField(tag = 48, label = Message.Label.REPEATED, messageType = ISimpleCouponPB.class)
    public final List<ISimpleCouponPB> simpleCoupons;

    /**
     * Last repeated field; its element class comes from messageType as with the other lists.
     */
    @ProtoField(tag = 49, label = Message.Label.REPEATED, messageType = IMerchantMenu.class)
    public final List<IMerchantMenu> menus;

    @ProtoField(tag = 50, type = Message.Datatype.STRING)
    public final String typeTop;

    @ProtoField(tag = 51, type = Message.Datatype.UINT32)
    public final Integer merchantFlag;

    /**
     * All-arguments constructor; the argument order must match the call in the private Builder
     * constructor exactly, and because many neighbouring parameters share a type (String, Integer,
     * Boolean), a swapped pair still compiles and silently stores values in the wrong fields.
     */
    public IMerchantPB(Long mid, String name, List<String> pictures, Integer countryCode, String region, Float rates, String address, Double lat, Double lng, String location, Integer price, Integer visits, String contactPhone, String typeOne, String typeTwo, String description, Integer distance, Double balance, List<IBizHoursPB> bizHours, List<ICouponPB> coupon, Integer status, Integer profileReviewStatus, String currency, String timeZone, IMerchantAddrInfoPB addrInfo, String taxnum, String tradeLicense, List<IPaymentCards> cards, String email, Long regPhone, Boolean isFeatured, String featuredTitle, Boolean isOpenNow, String nextOpenDay, String nextOpenHour, Integer merchant_finance_type, Integer merchantOrgType, Boolean isGroup, Long groupId, String specialNotes, String offerNotes, Boolean isDayAndNight, Integer price4One, Boolean isFavorite, Integer reviewCount, Boolean isPrime, Integer scores, List<ISimpleCouponPB> simpleCoupons, List<IMerchantMenu> menus, String typeTop, Integer merchantFlag) {
        this.mid = mid;
        this.name = name;
        // Every list argument passes through the base class's immutableCopyOf, while scalar and
        // message arguments are stored as given.
        this.pictures = immutableCopyOf(pictures);
        this.countryCode = countryCode;
        this.region = region;
        this.rates = rates;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.price = price;
        this.visits = visits;
        this.contactPhone = contactPhone;
        this.typeOne = typeOne;
        this.typeTwo = typeTwo;
        this.description = description;
        this.distance = distance;
        this.balance = balance;
        this.bizHours = immutableCopyOf(bizHours);
        this.coupon = immutableCopyOf(coupon);
        this.status = status;
        this.profileReviewStatus = profileReviewStatus;
        this.currency = currency;
        this.timeZone = timeZone;
        // The nested message is stored by reference, not copied, so this message and its source
        // share one addrInfo instance.
        this.addrInfo = addrInfo;
        this.taxnum = taxnum;
        this.tradeLicense = tradeLicense;
        this.cards = immutableCopyOf(cards);
        this.email = email;
        this.regPhone = regPhone;
        this.isFeatured = isFeatured;
        this.featuredTitle = featuredTitle;
        this.isOpenNow = isOpenNow;
        this.nextOpenDay = nextOpenDay;
        this.nextOpenHour = nextOpenHour;
        this.merchant_finance_type = merchant_finance_type;
        this.merchantOrgType = merchantOrgType;
        this.isGroup = isGroup;
        this.groupId = groupId;
        this.specialNotes = specialNotes;
        this.offerNotes = offerNotes;
        this.isDayAndNight = isDayAndNight;
        this.price4One = price4One;
        this.isFavorite = isFavorite;
        this.reviewCount = reviewCount;
        this.isPrime = isPrime;
        this.scores = scores;
        this.simpleCoupons = immutableCopyOf(simpleCoupons);
        this.menus = immutableCopyOf(menus);
        this.typeTop = typeTop;
        this.merchantFlag = merchantFlag;
    }

    /**
     * Only path used by build(); it reuses the public constructor so field assignment lives in one
     * place.
     */
    private IMerchantPB(Builder builder) {
        this(builder.mid, builder.name, builder.pictures, builder.countryCode, builder.region, builder.rates, builder.address, builder.lat, builder.lng, builder.location, builder.price, builder.visits, builder.contactPhone, builder.typeOne, builder.typeTwo, builder.description, builder.distance, builder.balance, builder.bizHours, builder.coupon, builder.status, builder.profileReviewStatus, builder.currency, builder.timeZone, builder.addrInfo, builder.taxnum, builder.tradeLicense, builder.cards, builder.email, builder.regPhone, builder.isFeatured, builder.featuredTitle, builder.isOpenNow, builder.nextOpenDay, builder.nextOpenHour, builder.merchant_finance_type, builder.merchantOrgType, builder.isGroup, builder.groupId, builder.specialNotes, builder.offerNotes, builder.isDayAndNight, builder.price4One, builder.isFavorite, builder.reviewCount, builder.isPrime, builder.scores, builder.simpleCoupons, builder.menus, builder.typeTop, builder.merchantFlag);
        // Runs after every field is assigned, because Java requires the this(...) call to come
        // first; it gives the Wire base class access to the builder's own state.
        setBuilder(builder);
    }

    /**
     * Value equality over all 51 fields, matching the fields hashCode uses, so equal messages
     * always produce equal hash codes.
     */
    @Override
    public boolean equals(Object other) {
        // Identity check first as a shortcut; the instanceof test also returns false for null.
        if (other == this) return true;
        if (!(other instanceof IMerchantPB)) return false;
        IMerchantPB o = (IMerchantPB) other;
        // Compares fields in tag order using the inherited two-argument equals helper and stops at
        // the first mismatch; a new field must be added here and in hashCode together.
        return equals(mid, o.mid)
                && equals(name, o.name)
                && equals(pictures, o.pictures)
                && equals(countryCode, o.countryCode)
                && equals(region, o.region)
                && equals(rates, o.rates)
                && equals(address, o.address)
                && equals(lat, o.lat)
                && equals(lng, o.lng)
                && equals(location, o.location)
                && equals(price, o.price)
                && equals(visits, o.visits)
                && equals(contactPhone, o.contactPhone)
                && equals(typeOne, o.typeOne)
                && equals(typeTwo, o.typeTwo)
                && equals(description, o.description)
                && equals(distance, o.distance)
                && equals(balance, o.balance)
                && equals(bizHours, o.bizHours)
                && equals(coupon, o.coupon)
                && equals(status, o.status)
                && equals(profileReviewStatus, o.profileReviewStatus)
                && equals(currency, o.currency)
                && equals(timeZone, o.timeZone)
                && equals(addrInfo, o.addrInfo)
                && equals(taxnum, o.taxnum)
                && equals(tradeLicense, o.tradeLicense)
                && equals(cards, o.cards)
                && equals(email, o.email)
                && equals(regPhone, o.regPhone)
                && equals(isFeatured, o.isFeatured)
                && equals(featuredTitle, o.featuredTitle)
                && equals(isOpenNow, o.isOpenNow)
                && equals(nextOpenDay, o.nextOpenDay)
                && equals(nextOpenHour, o.nextOpenHour)
                && equals(merchant_finance_type, o.merchant_finance_type)
                && equals(merchantOrgType, o.merchantOrgType)
                && equals(isGroup, o.isGroup)
                && equals(groupId, o.groupId)
                && equals(specialNotes, o.specialNotes)
                && equals(offerNotes, o.offerNotes)
                && equals(isDayAndNight, o.isDayAndNight)
                && equals(price4One, o.price4One)
                && equals(isFavorite, o.isFavorite)
                && equals(reviewCount, o.reviewCount)
                && equals(isPrime, o.isPrime)
                && equals(scores, o.scores)
                && equals(simpleCoupons, o.simpleCoupons)
                && equals(menus, o.menus)
                && equals(typeTop, o.typeTop)
                && equals(merchantFlag, o.merchantFlag);
    }

    /**
     * Combines the field hashes by multiplying the running result by 37 and adding the next
     * field's hash, in tag order, with int overflow simply wrapping.
     */
    @Override
    public int hashCode() {
        // Reads the cached value from the inherited hashCode field; caching is valid because every
        // field is final.
        int result = hashCode;
        // Zero marks "not yet computed", so a message whose real hash is 0 is recomputed on every
        // call.
        if (result == 0) {
            // Example: mid 5 and name "a" give 5, then 5*37+97 = 282; an empty pictures list adds
            // 1 for 282*37+1 = 10435.
            result = mid != null ? mid.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            // A null list contributes 1, the same as an empty list's List.hashCode, so null and
            // empty lists hash alike; null scalars contribute 0.
            result = result * 37 + (pictures != null ? pictures.hashCode() : 1);
            result = result * 37 + (countryCode != null ? countryCode.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (rates != null ? rates.hashCode() : 0);
            result = result * 37 + (address != null ? address.hashCode() : 0);
            result = result * 37 + (lat != null ? lat.hashCode() : 0);
            result = result * 37 + (lng != null ? lng.hashCode() : 0);
            result = result * 37 + (location != null ? location.hashCode() : 0);
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (visits != null ? visits.hashCode() : 0);
            result = result * 37 + (contactPhone != null ? contactPhone.hashCode() : 0);
            result = result * 37 + (typeOne != null ? typeOne.hashCode() : 0);
            result = result * 37 + (typeTwo != null ? typeTwo.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            result = result * 37 + (distance != null ? distance.hashCode() : 0);
            result = result * 37 + (balance != null ? balance.hashCode() : 0);
            result = result * 37 + (bizHours != null ? bizHours.hashCode() : 1);
            result = result * 37 + (coupon != null ? coupon.hashCode() : 1);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (profileReviewStatus != null ? profileReviewStatus.hashCode() : 0);
            result = result * 37 + (currency != null ? currency.hashCode() : 0);
            result = result * 37 + (timeZone != null ? timeZone.hashCode() : 0);
            result = result * 37 + (addrInfo != null ? addrInfo.hashCode() : 0);
            result = result * 37 + (taxnum != null ? taxnum.hashCode() : 0);
            result = result * 37 + (tradeLicense != null ? tradeLicense.hashCode() : 0);
            result = result * 37 + (cards != null ? cards.hashCode() : 1);
            result = result * 37 + (email != null ? email.hashCode() : 0);
            result = result * 37 + (regPhone != null ? regPhone.hashCode() : 0);
            result = result * 37 + (isFeatured != null ? isFeatured.hashCode() : 0);
            result = result * 37 + (featuredTitle != null ? featuredTitle.hashCode() : 0);
            result = result * 37 + (isOpenNow != null ? isOpenNow.hashCode() : 0);
            result = result * 37 + (nextOpenDay != null ? nextOpenDay.hashCode() : 0);
            result = result * 37 + (nextOpenHour != null ? nextOpenHour.hashCode() : 0);
            result = result * 37 + (merchant_finance_type != null ? merchant_finance_type.hashCode() : 0);
            result = result * 37 + (merchantOrgType != null ? merchantOrgType.hashCode() : 0);
            result = result * 37 + (isGroup != null ? isGroup.hashCode() : 0);
            result = result * 37 + (groupId != null ? groupId.hashCode() : 0);
            result = result * 37 + (specialNotes != null ? specialNotes.hashCode() : 0);
            result = result * 37 + (offerNotes != null ? offerNotes.hashCode() : 0);
            result = result * 37 + (isDayAndNight != null ? isDayAndNight.hashCode() : 0);
            result = result * 37 + (price4One != null ? price4One.hashCode() : 0);
            result = result * 37 + (isFavorite != null ? isFavorite.hashCode() : 0);
            result = result * 37 + (reviewCount != null ? reviewCount.hashCode() : 0);
            result = result * 37 + (isPrime != null ? isPrime.hashCode() : 0);
            result = result * 37 + (scores != null ? scores.hashCode() : 0);
            result = result * 37 + (simpleCoupons != null ? simpleCoupons.hashCode() : 1);
            result = result * 37 + (menus != null ? menus.hashCode() : 1);
            result = result * 37 + (typeTop != null ? typeTop.hashCode() : 0);
            result = result * 37 + (merchantFlag != null ? merchantFlag.hashCode() : 0);
            // Stores the result for later calls; two threads may both compute it, but they write
            // the same value.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of IMerchantPB; its fields mirror the message's one for one and have no
     * defaults, so anything not set stays null.
     */
    public static final class Builder extends Message.Builder<IMerchantPB> {

        /**
         * Public and non-final, so code may assign fields directly; direct list assignment skips
         * the checkForNulls call that the setters perform.
         */
        public Long mid;
        public String name;
        public List<String> pictures;
        public Integer countryCode;
        public String region;
        public Float rates;
        public String address;
        public Double lat;
        public Double lng;
        public String location;
        public Integer price;
        public Integer visits;
        public String contactPhone;
        public String typeOne;
        public String typeTwo;
        public String description;
        public Integer distance;
        public Double balance;
        public List<IBizHoursPB> bizHours;
        public List<ICouponPB> coupon;
        public Integer status;
        public Integer profileReviewStatus;
        public String currency;
        public String timeZone;
        public IMerchantAddrInfoPB addrInfo;
        public String taxnum;
        public String tradeLicense;
        public List<IPaymentCards> cards;
        public String email;
        public Long regPhone;
        public Boolean isFeatured;
        public String featuredTitle;
        public Boolean isOpenNow;
        public String nextOpenDay;
        public String nextOpenHour;
        public Integer merchant_finance_type;
        public Integer merchantOrgType;
        public Boolean isGroup;
        public Long groupId;
        public String specialNotes;
        public String offerNotes;
        public Boolean isDayAndNight;
        public Integer price4One;
        public Boolean isFavorite;
        public Integer reviewCount;
        public Boolean isPrime;
        public Integer scores;
        public List<ISimpleCouponPB> simpleCoupons;
        public List<IMerchantMenu> menus;
        public String typeTop;
        public Integer merchantFlag;

        /**
         * Starts with every field null; build() will fail until mid is set.
         */
        public Builder() {
        }

        /**
         * Pre-fills the builder from an existing message so the caller can change a few fields and
         * build a modified copy.
         */
        public Builder(IMerchantPB message) {
            // The base class is given the message before the null check, so it can take its own
            // state even from a null argument.
            super(message);
            // A null message leaves the builder empty, the same as the no-argument constructor.
            if (message == null) return;
            this.mid = message.mid;
            this.name = message.name;
            // Lists go through copyOf, while scalars are assigned directly.
            this.pictures = copyOf(message.pictures);
            this.countryCode = message.countryCode;
            this.region = message.region;
            this.rates = message.rates;
            this.address = message.address;
            this.lat = message.lat;
            this.lng = message.lng;
            this.location = message.location;
            this.price = message.price;
            this.visits = message.visits;
            this.contactPhone = message.contactPhone;
            this.typeOne = message.typeOne;
            this.typeTwo = message.typeTwo;
            this.description = message.description;
            this.distance = message.distance;
            this.balance = message.balance;
            this.bizHours = copyOf(message.bizHours);
            this.coupon = copyOf(message.coupon);
            this.status = message.status;
            this.profileReviewStatus = message.profileReviewStatus;
            this.currency = message.currency;
            this.timeZone = message.timeZone;
            // The nested message is shared with the source message, not copied.
            this.addrInfo = message.addrInfo;
            this.taxnum = message.taxnum;
            this.tradeLicense = message.tradeLicense;
            this.cards = copyOf(message.cards);
            this.email = message.email;
            this.regPhone = message.regPhone;
            this.isFeatured = message.isFeatured;
            this.featuredTitle = message.featuredTitle;
            this.isOpenNow = message.isOpenNow;
            this.nextOpenDay = message.nextOpenDay;
            this.nextOpenHour = message.nextOpenHour;
            this.merchant_finance_type = message.merchant_finance_type;
            this.merchantOrgType = message.merchantOrgType;
            this.isGroup = message.isGroup;
            this.groupId = message.groupId;
            this.specialNotes = message.specialNotes;
            this.offerNotes = message.offerNotes;
            this.isDayAndNight = message.isDayAndNight;
            this.price4One = message.price4One;
            this.isFavorite = message.isFavorite;
            this.reviewCount = message.reviewCount;
            this.isPrime = message.isPrime;
            this.scores = message.scores;
            this.simpleCoupons = copyOf(message.simpleCoupons);
            this.menus = copyOf(message.menus);
            this.typeTop = message.typeTop;
            this.merchantFlag = message.merchantFlag;
        }

        /**
         * Each setter stores its argument and returns this, so calls can be chained before
         * build().
         */
        public IMerchantPB.Builder mid(Long mid) {
            this.mid = mid;
            return this;
        }

        public IMerchantPB.Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * List setters pass the argument through the base class's checkForNulls, which checks the
         * list for null elements before storing it.
         */
        public IMerchantPB.Builder pictures(List<String> pictures) {
            this.pictures = checkForNulls(pictures);
            return this;
        }

        public IMerchantPB.Builder countryCode(Integer countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public IMerchantPB.Builder region(String region) {
            this.region = region;
            return this;
        }

        public IMerchantPB.Builder rates(Float rates) {
            this.rates = rates;
            return this;
        }

        public IMerchantPB.Builder address(String address) {
            this.address = address;
            return this;
        }

        public IMerchantPB.Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public IMerchantPB.Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        public IMerchantPB.Builder location(String location) {
            this.location = location;
            return this;
        }

        public IMerchantPB.Builder price(Integer price) {
            this.price = price;
            return this;
        }

        public IMerchantPB.Builder visits(Integer visits) {
            this.visits = visits;
            return this;
        }

        public IMerchantPB.Builder contactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
            return this;
        }

        public IMerchantPB.Builder typeOne(String typeOne) {
            this.typeOne = typeOne;
            return this;
        }

        public IMerchantPB.Builder typeTwo(String typeTwo) {
            this.typeTwo = typeTwo;
            return this;
        }

        public IMerchantPB.Builder description(String description) {
            this.description = description;
            return this;
        }

        public IMerchantPB.Builder distance(Integer distance) {
            this.distance = distance;
            return this;
        }

        public IMerchantPB.Builder balance(Double balance) {
            this.balance = balance;
            return this;
        }

        /**
         * Same null-element check as pictures, applied to the business-hours list.
         */
        public IMerchantPB.Builder bizHours(List<IBizHoursPB> bizHours) {
            this.bizHours = checkForNulls(bizHours);
            return this;
        }

        /**
         * Same null-element check, applied to the coupon list.
         */
        public IMerchantPB.Builder coupon(List<ICouponPB> coupon) {
            this.coupon = checkForNulls(coupon);
            return this;
        }

        public IMerchantPB.Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public IMerchantPB.Builder profileReviewStatus(Integer profileReviewStatus) {
            this.profileReviewStatus = profileReviewStatus;
            return this;
        }

        public IMerchantPB.Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public IMerchantPB.Builder timeZone(String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        /**
         * Stores the nested message reference as given; no check is applied to its contents here.
         */
        public IMerchantPB.Builder addrInfo(IMerchantAddrInfoPB addrInfo) {
            this.addrInfo = addrInfo;
            return this;
        }

        public IMerchantPB.Builder taxnum(String taxnum) {
            this.taxnum = taxnum;
            return this;
        }

        public IMerchantPB.Builder tradeLicense(String tradeLicense) {
            this.tradeLicense = tradeLicense;
            return this;
        }

        /**
         * Same null-element check, applied to the cards list.
         */
        public IMerchantPB.Builder cards(List<IPaymentCards> cards) {
            this.cards = checkForNulls(cards);
            return this;
        }

        public IMerchantPB.Builder email(String email) {
            this.email = email;
            return this;
        }

        public IMerchantPB.Builder regPhone(Long regPhone) {
            this.regPhone = regPhone;
            return this;
        }

        public IMerchantPB.Builder isFeatured(Boolean isFeatured) {
            this.isFeatured = isFeatured;
            return this;
        }

        public IMerchantPB.Builder featuredTitle(String featuredTitle) {
            this.featuredTitle = featuredTitle;
            return this;
        }

        public IMerchantPB.Builder isOpenNow(Boolean isOpenNow) {
            this.isOpenNow = isOpenNow;
            return this;
        }

        public IMerchantPB.Builder nextOpenDay(String nextOpenDay) {
            this.nextOpenDay = nextOpenDay;
            return this;
        }

        public IMerchantPB.Builder nextOpenHour(String nextOpenHour) {
            this.nextOpenHour = nextOpenHour;
            return this;
        }

        /**
         * Setter keeps the underscore spelling of the field it writes.
         */
        public IMerchantPB.Builder merchant_finance_type(Integer merchant_finance_type) {
            this.merchant_finance_type = merchant_finance_type;
            return this;
        }

        public IMerchantPB.Builder merchantOrgType(Integer merchantOrgType) {
            this.merchantOrgType = merchantOrgType;
            return this;
        }

        public IMerchantPB.Builder isGroup(Boolean isGroup) {
            this.isGroup = isGroup;
            return this;
        }

        public IMerchantPB.Builder groupId(Long groupId) {
            this.groupId = groupId;
            return this;
        }

        public IMerchantPB.Builder specialNotes(String specialNotes) {
            this.specialNotes = specialNotes;
            return this;
        }

        public IMerchantPB.Builder offerNotes(String offerNotes) {
            this.offerNotes = offerNotes;
            return this;
        }

        public IMerchantPB.Builder isDayAndNight(Boolean isDayAndNight) {
            this.isDayAndNight = isDayAndNight;
            return this;
        }

        public IMerchantPB.Builder price4One(Integer price4One) {
            this.price4One = price4One;
            return this;
        }

        public IMerchantPB.Builder isFavorite(Boolean isFavorite) {
            this.isFavorite = isFavorite;
            return this;
        }

        public IMerchantPB.Builder reviewCount(Integer reviewCount) {
            this.reviewCount = reviewCount;
            return this;
        }

        public IMerchantPB.Builder isPrime(Boolean isPrime) {
            this.isPrime = isPrime;
            return this;
        }

        public IMerchantPB.Builder scores(Integer scores) {
            this.scores = scores;
            return this;
        }

        /**
         * Same null-element check, applied to the simple-coupon list.
         */
        public IMerchantPB.Builder simpleCoupons(List<ISimpleCouponPB> simpleCoupons) {
            this.simpleCoupons = checkForNulls(simpleCoupons);
            return this;
        }

        /**
         * Same null-element check, applied to the menu list.
         */
        public IMerchantPB.Builder menus(List<IMerchantMenu> menus) {
            this.menus = checkForNulls(menus);
            return this;
        }

        public IMerchantPB.Builder typeTop(String typeTop) {
            this.typeTop = typeTop;
            return this;
        }

        public IMerchantPB.Builder merchantFlag(Integer merchantFlag) {
            this.merchantFlag = merchantFlag;
            return this;
        }

        /**
         * Produces the immutable message; the builder stays usable afterwards and can build again.
         */
        @Override
        public IMerchantPB build() {
            // Validates the fields labeled REQUIRED, which here is only mid, before any message is
            // constructed, so an incomplete builder fails here rather than producing a message
            // without mid.
            checkRequiredFields();
            // Goes through the private constructor so the base class also receives the builder via
            // setBuilder.
            return new IMerchantPB(this);
        }
    }
}

/*
 * Holds one coupon record as an immutable Wire protocol-buffer message with eleven tagged fields,
 * three of them required. Values are gathered in the nested Builder, either empty or copied from
 * an existing message. build() checks the required tags, then the private constructor copies each
 * builder field and its unknown fields into the message. equals compares every field by value, and
 * hashCode folds the same fields in the same order and caches the result in the inherited hashCode
 * field.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class ICouponPB extends Message {

    /**
     * Proto default values for each field. Nothing in this class applies them, so a field left
     * unset stays null in the message rather than taking its default.
     */
    public static final Long DEFAULT_MID = 0L;
    public static final Integer DEFAULT_COUPONTYPE = 0;
    public static final Integer DEFAULT_OFFERTYPE = 0;
    public static final ByteString DEFAULT_COUNPON = ByteString.EMPTY;
    public static final String DEFAULT_AVAILABLETIME = "";
    public static final Long DEFAULT_EXPIRETIME = 0L;
    public static final Integer DEFAULT_YEARLIMIT = 0;
    public static final Boolean DEFAULT_ISOFFERENABLE = false;
    public static final String DEFAULT_DISABLEREASON = "";
    public static final String DEFAULT_SPECIALNOTES = "";
    public static final String DEFAULT_COUPONID = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tags 1 to 3 carry label REQUIRED. build() refuses a builder where mid, couponId or
     * couponType is null, but the public constructor does not check them.
     */
    @ProtoField(
            tag = 1,
            type = UINT64,
            label = REQUIRED
    )
    public final Long mid;
    @ProtoField(
            tag = 2,
            type = STRING,
            label = REQUIRED
    )
    public final String couponId;
    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads back as a
     * negative number; the same holds for offerType and yearLimit.
     */
    @ProtoField(
            tag = 3,
            type = UINT32,
            label = REQUIRED
    )
    public final Integer couponType;
    @ProtoField(
            tag = 4,
            type = UINT32
    )
    public final Integer offerType;
    /**
     * Raw bytes are kept as an okio ByteString, which is immutable, so sharing it between builder
     * and message cannot let one side change the other.
     */
    @ProtoField(
            tag = 5,
            type = BYTES
    )
    public final ByteString counpon;
    @ProtoField(
            tag = 6,
            type = STRING
    )
    public final String availableTime;
    /**
     * UINT64 is held in a signed Long, so values from 2^63 upward read back negative; mid uses the
     * same mapping.
     */
    @ProtoField(
            tag = 7,
            type = UINT64
    )
    public final Long expireTime;
    @ProtoField(
            tag = 8,
            type = UINT32
    )
    public final Integer yearLimit;
    @ProtoField(
            tag = 9,
            type = BOOL
    )
    public final Boolean isOfferEnable;
    @ProtoField(
            tag = 10,
            type = STRING
    )
    public final String disableReason;
    @ProtoField(
            tag = 11,
            type = STRING
    )
    public final String specialNotes;

    /**
     * Stores each argument as given, nulls included, without the required-field check that build()
     * makes and without copying any builder's unknown fields.
     */
    public ICouponPB(Long mid, String couponId, Integer couponType, Integer offerType, ByteString counpon, String availableTime, Long expireTime, Integer yearLimit, Boolean isOfferEnable, String disableReason, String specialNotes) {
        this.mid = mid;
        this.couponId = couponId;
        this.couponType = couponType;
        this.offerType = offerType;
        this.counpon = counpon;
        this.availableTime = availableTime;
        this.expireTime = expireTime;
        this.yearLimit = yearLimit;
        this.isOfferEnable = isOfferEnable;
        this.disableReason = disableReason;
        this.specialNotes = specialNotes;
    }

    /**
     * Called only from build(). It delegates to the public constructor, then setBuilder carries
     * over unknown fields the builder collected.
     */
    private ICouponPB(ICouponPB.Builder builder) {
        this(builder.mid, builder.couponId, builder.couponType, builder.offerType, builder.counpon, builder.availableTime, builder.expireTime, builder.yearLimit, builder.isOfferEnable, builder.disableReason, builder.specialNotes);
        this.setBuilder(builder);
    }

    /**
     * Two messages are equal when all eleven fields match, with the inherited two-argument equals
     * treating two nulls as equal. The type check rejects null and other message classes, and
     * unknown fields are not compared.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ICouponPB)) {
            return false;
        } else {
            ICouponPB o = (ICouponPB) other;
            return this.equals(this.mid, o.mid) && this.equals(this.couponId, o.couponId) && this.equals(this.couponType, o.couponType) && this.equals(this.offerType, o.offerType) && this.equals(this.counpon, o.counpon) && this.equals(this.availableTime, o.availableTime) && this.equals(this.expireTime, o.expireTime) && this.equals(this.yearLimit, o.yearLimit) && this.equals(this.isOfferEnable, o.isOfferEnable) && this.equals(this.disableReason, o.disableReason) && this.equals(this.specialNotes, o.specialNotes);
        }
    }

    /**
     * Computed once and cached in the inherited hashCode field, using zero as the not-yet-computed
     * mark, so a message whose fields hash to exactly zero recomputes on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // A null adds 0 and each step multiplies by 37. For example, mid 1 with every other
            // field null gives 1, then 37, then 1369, and so on, with int overflow wrapping
            // silently.
            result = this.mid != null ? this.mid.hashCode() : 0;
            result = result * 37 + (this.couponId != null ? this.couponId.hashCode() : 0);
            result = result * 37 + (this.couponType != null ? this.couponType.hashCode() : 0);
            result = result * 37 + (this.offerType != null ? this.offerType.hashCode() : 0);
            result = result * 37 + (this.counpon != null ? this.counpon.hashCode() : 0);
            result = result * 37 + (this.availableTime != null ? this.availableTime.hashCode() : 0);
            result = result * 37 + (this.expireTime != null ? this.expireTime.hashCode() : 0);
            result = result * 37 + (this.yearLimit != null ? this.yearLimit.hashCode() : 0);
            result = result * 37 + (this.isOfferEnable != null ? this.isOfferEnable.hashCode() : 0);
            result = result * 37 + (this.disableReason != null ? this.disableReason.hashCode() : 0);
            result = result * 37 + (this.specialNotes != null ? this.specialNotes.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable collector for the message fields; each setter stores its value and returns this so
     * calls chain, and passing null clears a field.
     */
    public static final class Builder extends Message.Builder<ICouponPB> {
        public Long mid;
        public String couponId;
        public Integer couponType;
        public Integer offerType;
        public ByteString counpon;
        public String availableTime;
        public Long expireTime;
        public Integer yearLimit;
        public Boolean isOfferEnable;
        public String disableReason;
        public String specialNotes;

        public Builder() {
        }

        /**
         * Copies every field reference from message, while super copies its unknown fields; with a
         * null message the fields stay null.
         */
        public Builder(ICouponPB message) {
            super(message);
            if (message != null) {
                this.mid = message.mid;
                this.couponId = message.couponId;
                this.couponType = message.couponType;
                this.offerType = message.offerType;
                this.counpon = message.counpon;
                this.availableTime = message.availableTime;
                this.expireTime = message.expireTime;
                this.yearLimit = message.yearLimit;
                this.isOfferEnable = message.isOfferEnable;
                this.disableReason = message.disableReason;
                this.specialNotes = message.specialNotes;
            }

        }

        public ICouponPB.Builder mid(Long mid) {
            this.mid = mid;
            return this;
        }

        public ICouponPB.Builder couponId(String couponId) {
            this.couponId = couponId;
            return this;
        }

        public ICouponPB.Builder couponType(Integer couponType) {
            this.couponType = couponType;
            return this;
        }

        public ICouponPB.Builder offerType(Integer offerType) {
            this.offerType = offerType;
            return this;
        }

        public ICouponPB.Builder counpon(ByteString counpon) {
            this.counpon = counpon;
            return this;
        }

        public ICouponPB.Builder availableTime(String availableTime) {
            this.availableTime = availableTime;
            return this;
        }

        public ICouponPB.Builder expireTime(Long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public ICouponPB.Builder yearLimit(Integer yearLimit) {
            this.yearLimit = yearLimit;
            return this;
        }

        public ICouponPB.Builder isOfferEnable(Boolean isOfferEnable) {
            this.isOfferEnable = isOfferEnable;
            return this;
        }

        public ICouponPB.Builder disableReason(String disableReason) {
            this.disableReason = disableReason;
            return this;
        }

        public ICouponPB.Builder specialNotes(String specialNotes) {
            this.specialNotes = specialNotes;
            return this;
        }

        /**
         * checkRequiredFields throws before construction while mid, couponId or couponType is
         * null, so a message made through build() has those three set.
         */
        public ICouponPB build() {
            this.checkRequiredFields();
            return new ICouponPB(this);
        }
    }
}

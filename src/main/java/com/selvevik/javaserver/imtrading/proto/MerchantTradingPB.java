/*
 * Carries one merchant trading record as an immutable Wire protobuf message. It has a required
 * trading id plus user, time, price, currency, a nested coupon message, merchant cost, check id
 * and mid. A Builder gathers the values through chained setters. build() verifies the required id
 * and passes the builder to the private constructor, which copies the fields and then the
 * builder's unknown fields. equals and hashCode cover all nine fields, the coupon through its own
 * equals and hashCode, and the hash is cached after the first computation.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.selvevik.javaserver.immerchant.proto.ICouponPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MerchantTradingPB extends Message {

    /**
     * Neither constructor applies these defaults, so unset fields stay null; coupon has no
     * constant, and an unset coupon is simply null.
     */
    public static final String DEFAULT_TRADINGID = "";
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_TRADINGTIME = 0L;
    public static final Double DEFAULT_PRICE = 0.0;
    public static final String DEFAULT_CURRENCY = "";
    public static final Double DEFAULT_MERCHANTCOST = 0.0;
    public static final String DEFAULT_CHECKID = "";
    public static final Long DEFAULT_MID = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * Only tradingId is REQUIRED, and only build() checks it; the public constructor accepts a
     * null id.
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String tradingId;
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long userId;
    /**
     * tradingTime is a UINT64 held in a signed Long, so wire values above Long.MAX_VALUE read back
     * as negative; userId and mid behave the same way.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long tradingTime;
    /**
     * Compared with Double.equals, so 0.0 and -0.0 prices differ and NaN equals NaN; merchantCost
     * follows the same rule.
     */
    @ProtoField(tag = 4, type = Datatype.DOUBLE)
    public final Double price;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String currency;
    /**
     * No type is given because Wire's default for this annotation is a nested message, so coupon
     * is encoded as an embedded ICouponPB.
     */
    @ProtoField(tag = 6)
    public final ICouponPB coupon;
    @ProtoField(tag = 7, type = Datatype.DOUBLE)
    public final Double merchantCost;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String checkId;
    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long mid;

    public MerchantTradingPB(String tradingId, Long userId, Long tradingTime, Double price, String currency, ICouponPB coupon, Double merchantCost, String checkId, Long mid) {
        this.tradingId = tradingId;
        this.userId = userId;
        this.tradingTime = tradingTime;
        this.price = price;
        this.currency = currency;
        this.coupon = coupon;
        this.merchantCost = merchantCost;
        this.checkId = checkId;
        this.mid = mid;
    }

    private MerchantTradingPB(Builder builder) {
        this(builder.tradingId, builder.userId, builder.tradingTime, builder.price, builder.currency, builder.coupon, builder.merchantCost, builder.checkId, builder.mid);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof MerchantTradingPB)) {
            return false;
        }
        MerchantTradingPB o = (MerchantTradingPB) other;
        // coupon is compared by value through ICouponPB's equals rather than by identity, and two
        // null coupons match.
        return equals(this.tradingId, o.tradingId) && equals(this.userId, o.userId) && equals(this.tradingTime, o.tradingTime) && equals(this.price, o.price) && equals(this.currency, o.currency) && equals(this.coupon, o.coupon) && equals(this.merchantCost, o.merchantCost) && equals(this.checkId, o.checkId) && equals(this.mid, o.mid);
    }

    public int hashCode() {
        // A cached 0 is treated as "not computed", so a record whose fields hash to 0 is rehashed
        // on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Worked case: with only mid set, all earlier terms are 0 and the last step adds
        // mid.hashCode(). So mid = 42 gives a hash of 42, because Long.hashCode of a small
        // non-negative value is the value itself.
        result = (((((((((((this.tradingId != null ? this.tradingId.hashCode() : 0) * 37) + (this.userId != null ? this.userId.hashCode() : 0)) * 37) + (this.tradingTime != null ? this.tradingTime.hashCode() : 0)) * 37) + (this.price != null ? this.price.hashCode() : 0)) * 37) + (this.currency != null ? this.currency.hashCode() : 0)) * 37) + (this.coupon != null ? this.coupon.hashCode() : 0)) * 37;
        result += (this.merchantCost != null ? this.merchantCost.hashCode() : 0);
        result = ((result * 37) + (this.checkId != null ? this.checkId.hashCode() : 0)) * 37;
        if (this.mid != null) {
            result += this.mid.hashCode();
        }
        this.hashCode = result;
        return result;
    }

    /**
     * The builder's public fields can be set directly or through the chained setters; build()
     * reads them once when it constructs the message.
     */
    public static final class Builder extends Message.Builder<MerchantTradingPB> {
        public String tradingId;
        public Long userId;
        public Long tradingTime;
        public Double price;
        public String currency;
        public ICouponPB coupon;
        public Double merchantCost;
        public String checkId;
        public Long mid;

        public Builder() {
        }

        /**
         * Copies field references, so the new builder shares the source's ICouponPB instance
         * instead of a copy; a null message leaves every field null.
         */
        public Builder(MerchantTradingPB message) {
            super(message);
            if (message != null) {
                this.tradingId = message.tradingId;
                this.userId = message.userId;
                this.tradingTime = message.tradingTime;
                this.price = message.price;
                this.currency = message.currency;
                this.coupon = message.coupon;
                this.merchantCost = message.merchantCost;
                this.checkId = message.checkId;
                this.mid = message.mid;
            }
        }

        public Builder tradingId(String tradingId) {
            this.tradingId = tradingId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder tradingTime(Long tradingTime) {
            this.tradingTime = tradingTime;
            return this;
        }

        public Builder price(Double price) {
            this.price = price;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder coupon(ICouponPB coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder merchantCost(Double merchantCost) {
            this.merchantCost = merchantCost;
            return this;
        }

        public Builder checkId(String checkId) {
            this.checkId = checkId;
            return this;
        }

        public Builder mid(Long mid) {
            this.mid = mid;
            return this;
        }

        public MerchantTradingPB build() {
            // Throws if tradingId is still null; the other eight fields are optional.
            checkRequiredFields();
            return new MerchantTradingPB(this);
        }
    }
}

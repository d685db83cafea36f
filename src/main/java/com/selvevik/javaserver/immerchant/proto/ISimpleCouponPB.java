/*
 * Holds a coupon type number with its display title as a small immutable Wire message of two
 * optional fields, assembled through the nested Builder or the public constructor. equals compares
 * both fields by value, and hashCode folds them with multiplier 37, caching the result.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class ISimpleCouponPB extends Message {

    public static final Integer DEFAULT_COUPONTYPE = 0;
    public static final String DEFAULT_DISPLAYTITLE = "";
    private static final long serialVersionUID = 0L;
    /**
     * UINT32 is kept in a signed Integer, so wire values above 2147483647 read back negative.
     */
    @ProtoField(
            tag = 1,
            type = UINT32
    )
    public final Integer couponType;
    @ProtoField(
            tag = 2,
            type = STRING
    )
    public final String displayTitle;

    public ISimpleCouponPB(Integer couponType, String displayTitle) {
        this.couponType = couponType;
        this.displayTitle = displayTitle;
    }

    private ISimpleCouponPB(ISimpleCouponPB.Builder builder) {
        this(builder.couponType, builder.displayTitle);
        this.setBuilder(builder);
    }

    /**
     * Equal only to another ISimpleCouponPB with the same couponType and displayTitle, where two
     * nulls count as equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ISimpleCouponPB)) {
            return false;
        } else {
            ISimpleCouponPB o = (ISimpleCouponPB) other;
            return this.equals(this.couponType, o.couponType) && this.equals(this.displayTitle, o.displayTitle);
        }
    }

    /**
     * For example, couponType 2 and displayTitle null give 2, then 2 * 37 + 0 = 74, cached in the
     * inherited field. Since 0 means not yet computed, a message whose hash is 0 recomputes on
     * each call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.couponType != null ? this.couponType.hashCode() : 0;
            result = result * 37 + (this.displayTitle != null ? this.displayTitle.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<ISimpleCouponPB> {
        public Integer couponType;
        public String displayTitle;

        public Builder() {
        }

        /**
         * Copies both fields and, through super, the unknown fields of message; a null message
         * leaves them null.
         */
        public Builder(ISimpleCouponPB message) {
            super(message);
            if (message != null) {
                this.couponType = message.couponType;
                this.displayTitle = message.displayTitle;
            }

        }

        public ISimpleCouponPB.Builder couponType(Integer couponType) {
            this.couponType = couponType;
            return this;
        }

        public ISimpleCouponPB.Builder displayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        /**
         * There is no required-field check, so both fields may be null in the built message.
         */
        public ISimpleCouponPB build() {
            return new ISimpleCouponPB(this);
        }
    }
}

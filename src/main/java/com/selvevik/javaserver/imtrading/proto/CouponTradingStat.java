/*
 * Wire message pairing a required ICouponPB with a required uint32 count, built through the nested
 * Builder whose build() insists on both. equals and hashCode combine the two fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.selvevik.javaserver.immerchant.proto.ICouponPB;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CouponTradingStat extends Message {

    /**
     * The coupon is a nested message, and both the constructor and the Builder store the reference
     * they are given.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1)
    public final ICouponPB coupon;
    public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    public final Integer count;
    private static final long serialVersionUID = 0L;

    private CouponTradingStat(Builder builder) {
        this(builder.coupon, builder.count);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CouponTradingStat)) {
            return false;
        } else {
            CouponTradingStat stat = (CouponTradingStat)o;
            return this.equals(this.coupon, stat.coupon) && this.equals(this.count, stat.count);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // Example: a null coupon with count 4 gives 0 * 37 + 4 = 4. A coupon with hash h and
            // count c gives h * 37 + c, wrapping in int.
            hashCode = (this.coupon != null?this.coupon.hashCode():0) * 37 + (this.count != null?this.count.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    /**
     * The public constructor accepts null for either field; only build() checks them.
     */
    public CouponTradingStat(ICouponPB coupon, Integer count) {
        this.coupon = coupon;
        this.count = count;
    }

    public static final class Builder extends Message.Builder<CouponTradingStat> {

        public ICouponPB coupon;
        public Integer count;

        public Builder() {
        }

        public Builder(CouponTradingStat stat) {
            super(stat);
            if(stat != null) {
                this.coupon = stat.coupon;
                this.count = stat.count;
            }

        }

        public Builder coupon(ICouponPB coupon) {
            this.coupon = coupon;
            return this;
        }

        public Builder count(Integer count) {
            this.count = count;
            return this;
        }

        /**
         * Throws IllegalStateException if coupon or count is null.
         */
        public CouponTradingStat build() {
            this.checkRequiredFields();
            return new CouponTradingStat(this);
        }

    }
}

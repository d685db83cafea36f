/*
 * Defines an immutable Wire protobuf message with six optional fields: three strings, two doubles
 * and one unsigned 32-bit integer. Because no field is marked REQUIRED, the Builder's build()
 * constructs the message without a required-field check, and any field may be null. equals
 * compares all six fields null-safely in declaration order. hashCode folds the same six fields
 * into a value it caches after the first non-zero computation.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ICouponBOGOPB extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_AVATAR = "";
    public static final String DEFAULT_DESCRIPTION = "";
    /**
     * The constructors do not apply these defaults; an unset price or cost stays null rather than
     * 0.0.
     */
    public static final Double DEFAULT_PRICE = 0.0;
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_POINTS = 0;
    public static final Double DEFAULT_COST = 0.0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String avatar;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String description;

    @ProtoField(tag = 3, type = Datatype.DOUBLE)
    public final Double price;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String title;

    /**
     * UINT32 is held in a signed Integer, so points above 2147483647 read as negative.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer points;

    @ProtoField(tag = 6, type = Datatype.DOUBLE)
    public final Double cost;

    public ICouponBOGOPB(String avatar, String description, Double price, String title, Integer points, Double cost) {
        this.avatar = avatar;
        this.description = description;
        this.price = price;
        this.title = title;
        this.points = points;
        this.cost = cost;
    }

    private ICouponBOGOPB(Builder builder) {
        this(builder.avatar, builder.description, builder.price, builder.title, builder.points, builder.cost);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ICouponBOGOPB)) {
            return false;
        }
        ICouponBOGOPB o = (ICouponBOGOPB) obj;
        // Doubles are compared with Double.equals, so two NaN values count as equal while 0.0 and
        // -0.0 do not.
        return equals(avatar, o.avatar)
                && equals(description, o.description)
                && equals(price, o.price)
                && equals(title, o.title)
                && equals(points, o.points)
                && equals(cost, o.cost);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = avatar != null ? avatar.hashCode() : 0;
            result = result * 37 + (description != null ? description.hashCode() : 0);
            // Double.hashCode folds the 64-bit pattern, so a price of 0.0 hashes to 0 but -0.0
            // hashes to Integer.MIN_VALUE.
            result = result * 37 + (price != null ? price.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (points != null ? points.hashCode() : 0);
            // With only points=3 set, the steps run 0, 0, 0, 0, then 0*37+3 = 3, then 3*37+0 =
            // 111.
            result = result * 37 + (cost != null ? cost.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ICouponBOGOPB> {

        public String avatar;

        public String description;

        public Double price;

        public String title;

        public Integer points;

        public Double cost;

        public Builder() {
        }

        /**
         * Copies all six fields from an existing message; a null message leaves them all null.
         */
        public Builder(ICouponBOGOPB message) {
            super(message);
            if (message == null) return;
            this.avatar = message.avatar;
            this.description = message.description;
            this.price = message.price;
            this.title = message.title;
            this.points = message.points;
            this.cost = message.cost;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder price(Double price) {
            this.price = price;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder points(Integer points) {
            this.points = points;
            return this;
        }

        public Builder cost(Double cost) {
            this.cost = cost;
            return this;
        }

        @Override
        public ICouponBOGOPB build() {
            // Constructs directly, so a Builder with nothing set yields a message whose six fields
            // are all null.
            return new ICouponBOGOPB(this);
        }
    }
}

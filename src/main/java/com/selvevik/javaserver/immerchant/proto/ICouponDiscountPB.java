/*
 * Defines an immutable Wire protobuf message for a coupon with seven fields: discount, price,
 * avatar, description, title, points and cost. A nested Builder stages the same fields before
 * build() creates the message. The private constructor copies each builder field through the
 * public seven-argument constructor and then passes the builder to the Message base via
 * setBuilder. equals and hashCode read all seven fields in tag order, and the hash is stored in
 * the hashCode field inherited from Message after the first computation.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ICouponDiscountPB extends Message {

  /**
   * There is one zero or empty default per field. The constructors pass nulls through unchanged,
   * so these values are not applied automatically.
   */
  public static final Integer DEFAULT_DISCOUNT = 0;
  public static final Integer DEFAULT_PRICE = 0;
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_TITLE = "";
  public static final Integer DEFAULT_POINTS = 0;
  public static final Double DEFAULT_COST = 0.0D;
  private static final long serialVersionUID = 0L;
  /**
   * Each tag, from 1 to 7, binds a field to its wire number, so renumbering a tag changes how
   * existing encoded data is read. uint32 values travel in a signed Integer.
   */
  @ProtoField(tag = 1,
      type = Message.Datatype.UINT32)
  public final Integer discount;
  @ProtoField(tag = 2,
      type = Message.Datatype.UINT32)
  public final Integer price;
  @ProtoField(tag = 3,
      type = Message.Datatype.STRING)
  public final String avatar;
  @ProtoField(tag = 4,
      type = Message.Datatype.STRING)
  public final String description;
  @ProtoField(tag = 5,
      type = Message.Datatype.STRING)
  public final String title;
  @ProtoField(tag = 6,
      type = Message.Datatype.UINT32)
  public final Integer points;
  @ProtoField(tag = 7,
      type = Message.Datatype.DOUBLE)
  public final Double cost;

  public ICouponDiscountPB(Integer discount, Integer price, String avatar, String description, String title, Integer points, Double cost) {
    this.discount = discount;
    this.price = price;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
    this.points = points;
    this.cost = cost;
  }

  private ICouponDiscountPB(Builder builder) {
    this(builder.discount, builder.price, builder.avatar, builder.description,builder.title,builder.points,builder.cost);
    // setBuilder can only run after the delegated constructor returns, because this(...) must be
    // the first statement.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ICouponDiscountPB)) return false;
    ICouponDiscountPB o_ = (ICouponDiscountPB) o;
    // This is a pairwise comparison in tag order that short-circuits on the first unequal field.
    // The class is final, so the instanceof test allows no subclass.
    return equals(discount, o_.discount)
        && equals(price, o_.price)
        && equals(avatar, o_.avatar)
        && equals(description, o_.description)
        && equals(title, o_.title)
        && equals(points, o_.points)
        && equals(cost, o_.cost);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A cached value of zero means the hash has not been computed. For example, price=2 with every
    // other field null gives 0*37+2 = 2, and the five later multiplications by 37 make it 2*37^5 =
    // 138687914. cost contributes Double.hashCode, so 0.0 and -0.0 hash differently.
    if (result == 0) {
      result = (discount != null ? discount.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (points != null ? points.hashCode() : 0);
      result = result * 37 + (cost != null ? cost.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ICouponDiscountPB> {

    public Integer discount;

    public Integer price;

    public String avatar;

    public String description;

    public String title;

    public Integer points;

    public Double cost;

    public Builder() {
    }

    public Builder(ICouponDiscountPB message) {
      super(message);
      // A null source message leaves every builder field null.
      if (message == null) return;
      this.discount = message.discount;
      this.price = message.price;
      this.avatar = message.avatar;
      this.description = message.description;
      this.title = message.title;
      this.points = message.points;
      this.cost = message.cost;
    }

    /**
     * Setters do no validation and return the same builder for chaining.
     */
    public Builder discount(Integer discount) {
      this.discount = discount;
      return this;
    }

    public Builder price(Integer price) {
      this.price = price;
      return this;
    }

    public Builder avatar(String avatar) {
      this.avatar = avatar;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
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
    public ICouponDiscountPB build() {
      // Every call builds a separate message from the values held at that moment.
      return new ICouponDiscountPB(this);
    }
  }
}

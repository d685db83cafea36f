/*
 * Defines an immutable Wire protobuf message with seven fields: a uint32 discount, a uint32
 * savePrice, avatar, description and title strings, a uint32 points and a double cost. A nested
 * Builder holds the same seven fields for staged construction. build() passes the builder to the
 * private constructor. That constructor copies the fields through the public constructor and then
 * registers the builder with the Message base. equals and hashCode both consider all seven fields
 * in tag order, and hashCode caches its result in the field inherited from Message.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ICouponInstantDiscountPB extends Message {

  /**
   * These are default values of matching type for each field. Constructor arguments are not
   * checked against them, so null stays null.
   */
  public static final Integer DEFAULT_DISCOUNT = 0;
  public static final Integer DEFAULT_SAVEPRICE = 0;
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_TITLE = "";
  public static final Integer DEFAULT_POINTS = 0;
  public static final Double DEFAULT_COST = 0.0D;
  private static final long serialVersionUID = 0L;
  /**
   * Tags 1 to 7 fix each field's wire number, so renumbering changes how previously encoded
   * messages decode. The uint32 fields use a signed Integer in Java, so stored values above
   * 2147483647 appear negative.
   */
  @ProtoField(tag = 1,
      type = Message.Datatype.UINT32)
  public final Integer discount;
  @ProtoField(tag = 2,
      type = Message.Datatype.UINT32)
  public final Integer savePrice;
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

  public ICouponInstantDiscountPB(Integer discount, Integer savePrice, String avatar, String description, String title, Integer points, Double cost) {
    this.discount = discount;
    this.savePrice = savePrice;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
    this.points = points;
    this.cost = cost;
  }

  private ICouponInstantDiscountPB(Builder builder) {
    this(builder.discount, builder.savePrice, builder.avatar, builder.description,builder.title,builder.points,builder.cost);
    // The delegating this(...) call must come first, so the builder is attached only after all
    // seven fields are set.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ICouponInstantDiscountPB)) return false;
    ICouponInstantDiscountPB o_ = (ICouponInstantDiscountPB) o;
    // The comparison runs field by field in tag order and returns false at the first difference.
    // Because the class is final, only this type can match.
    return equals(discount, o_.discount)
        && equals(savePrice, o_.savePrice)
        && equals(avatar, o_.avatar)
        && equals(description, o_.description)
        && equals(title, o_.title)
        && equals(points, o_.points)
        && equals(cost, o_.cost);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The cached value of zero means the hash has not been computed, so a true zero hash is
    // recomputed each time. For example, points=3 with every other field null reaches 3 at the
    // sixth field, and the final multiply gives 3*37 = 111. cost adds Double.hashCode, which
    // separates 0.0 from -0.0.
    if (result == 0) {
      result = (discount != null ? discount.hashCode() : 0);
      result = result * 37 + (savePrice != null ? savePrice.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (points != null ? points.hashCode() : 0);
      result = result * 37 + (cost != null ? cost.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ICouponInstantDiscountPB> {

    public Integer discount;

    public Integer savePrice;

    public String avatar;

    public String description;

    public String title;

    public Integer points;

    public Double cost;

    public Builder() {
    }

    public Builder(ICouponInstantDiscountPB message) {
      super(message);
      // When the message is null, every field is left null.
      if (message == null) return;
      this.discount = message.discount;
      this.savePrice = message.savePrice;
      this.avatar = message.avatar;
      this.description = message.description;
      this.title = message.title;
      this.points = message.points;
      this.cost = message.cost;
    }

    /**
     * Each setter assigns without validation, accepts null, and returns this for chaining.
     */
    public Builder discount(Integer discount) {
      this.discount = discount;
      return this;
    }

    public Builder savePrice(Integer savePrice) {
      this.savePrice = savePrice;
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
    public ICouponInstantDiscountPB build() {
      // A new message is produced on every call, so the builder can be changed and reused without
      // affecting earlier results.
      return new ICouponInstantDiscountPB(this);
    }
  }
}

/*
 * Defines an immutable Wire protobuf message with seven coupon fields: discount, price, three
 * strings, points and a double cost. A mutable nested Builder collects the same fields. A caller
 * sets values on the Builder and calls build(). build() passes the builder to the private
 * constructor, which copies every field through the public constructor and then hands the builder
 * to the Message base with setBuilder. equals and hashCode both cover all seven fields in tag
 * order, and the hash is cached in the hashCode field inherited from Message.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ICouponCashOffPB extends Message {

  /**
   * These are zero or empty values matching each field's type. The constructors never substitute
   * them for null arguments, so a field left unset stays null.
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
   * Tags 1 to 7 are each field's identity on the wire, so changing a tag stops older encoded bytes
   * from mapping to the same field. The uint32 fields are held in a signed Integer.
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

  public ICouponCashOffPB(Integer discount, Integer price, String avatar, String description, String title, Integer points, Double cost) {
    this.discount = discount;
    this.price = price;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
    this.points = points;
    this.cost = cost;
  }

  private ICouponCashOffPB(Builder builder) {
    // Java requires this(...) to come first, so every field is copied before setBuilder runs.
    // Later changes to the builder do not reach this message.
    this(builder.discount, builder.price, builder.avatar, builder.description,builder.title,builder.points,builder.cost);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ICouponCashOffPB)) return false;
    ICouponCashOffPB o_ = (ICouponCashOffPB) o;
    // Fields are compared pairwise in tag order, and the check stops at the first mismatch.
    // Because the class is final, instanceof admits only this exact type.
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
    // Zero marks the cache as empty, so a message whose real hash is zero recomputes it on each
    // call. For example, discount=1 with every other field null gives 1*37^6 = 2565726409, which
    // wraps in int to -1729240887.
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

  public static final class Builder extends Message.Builder<ICouponCashOffPB> {

    public Integer discount;

    public Integer price;

    public String avatar;

    public String description;

    public String title;

    public Integer points;

    public Double cost;

    public Builder() {
    }

    public Builder(ICouponCashOffPB message) {
      super(message);
      // With a null message, every field stays null, just as with the no-arg constructor.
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
     * Setters store values without any check, accept null, and return the builder so calls can be
     * chained.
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
    public ICouponCashOffPB build() {
      // Each call creates a new message from the current field values, so one builder can produce
      // several messages.
      return new ICouponCashOffPB(this);
    }
  }
}

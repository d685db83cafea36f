/*
 * Defines an immutable Wire protobuf message with six fields: savePrice, avatar, description,
 * title, points and cost. A nested Builder collects those fields until build() is called. The
 * private constructor forwards each builder field to the public constructor and then attaches the
 * builder to the Message base with setBuilder. equals and hashCode both walk all six fields in tag
 * order, and the hash is cached in the inherited hashCode field.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ICouponInstantCashOffPB extends Message {

  /**
   * These typed zero and empty values correspond one-to-one with the fields. The constructors do
   * not use them, so an unset field remains null.
   */
  public static final Integer DEFAULT_SAVEPRICE = 0;
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_TITLE = "";
  public static final Integer DEFAULT_POINTS = 0;
  public static final Double DEFAULT_COST = 0.0D;
  private static final long serialVersionUID = 0L;
  /**
   * Tags 1 to 6 identify the fields in encoded form. savePrice and points are uint32 on the wire
   * but stored as signed Integer.
   */
  @ProtoField(tag = 1,
      type = Message.Datatype.UINT32)
  public final Integer savePrice;
  @ProtoField(tag = 2,
      type = Message.Datatype.STRING)
  public final String avatar;
  @ProtoField(tag = 3,
      type = Message.Datatype.STRING)
  public final String description;
  @ProtoField(tag = 4,
      type = Message.Datatype.STRING)
  public final String title;
  @ProtoField(tag = 5,
      type = Message.Datatype.UINT32)
  public final Integer points;
  @ProtoField(tag = 6,
      type = Message.Datatype.DOUBLE)
  public final Double cost;

  public ICouponInstantCashOffPB(Integer savePrice, String avatar, String description, String title, Integer points, Double cost) {
    this.savePrice = savePrice;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
    this.points = points;
    this.cost = cost;
  }

  private ICouponInstantCashOffPB(Builder builder) {
    this(builder.savePrice, builder.avatar, builder.description,builder.title,builder.points,builder.cost);
    // The fields are copied first because this(...) must lead the constructor, and only then is
    // the builder passed on.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ICouponInstantCashOffPB)) return false;
    ICouponInstantCashOffPB o_ = (ICouponInstantCashOffPB) o;
    // Each field pair is compared in turn, and any mismatch makes the result false.
    return equals(savePrice, o_.savePrice)
        && equals(avatar, o_.avatar)
        && equals(description, o_.description)
        && equals(title, o_.title)
        && equals(points, o_.points)
        && equals(cost, o_.cost);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means no cached hash yet. For example, title="" with every other field null contributes
    // "".hashCode() = 0, so the total stays 0 and is recomputed on every call. savePrice=1 alone
    // gives 1*37^5 = 69343957.
    if (result == 0) {
      result = (savePrice != null ? savePrice.hashCode() : 0);
      result = result * 37 + (avatar != null ? avatar.hashCode() : 0);
      result = result * 37 + (description != null ? description.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (points != null ? points.hashCode() : 0);
      result = result * 37 + (cost != null ? cost.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<ICouponInstantCashOffPB> {

    public Integer savePrice;

    public String avatar;

    public String description;

    public String title;

    public Integer points;

    public Double cost;

    public Builder() {
    }

    public Builder(ICouponInstantCashOffPB message) {
      super(message);
      // Returning early on null leaves an empty builder with all fields null.
      if (message == null) return;
      this.savePrice = message.savePrice;
      this.avatar = message.avatar;
      this.description = message.description;
      this.title = message.title;
      this.points = message.points;
      this.cost = message.cost;
    }

    /**
     * The value is stored unchecked, null allowed, and the builder is returned for chained calls.
     */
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
    public ICouponInstantCashOffPB build() {
      // Each call creates a new, separate message. Later setter calls on this builder do not alter
      // messages already built.
      return new ICouponInstantCashOffPB(this);
    }
  }
}

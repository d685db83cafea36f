/*
 * Defines an immutable Wire protobuf message with six fields: a uint32 savePrice, avatar,
 * description and title strings, a uint32 points and a double cost. A nested Builder gathers the
 * same six fields. The caller fills the Builder and calls build(). The private constructor then
 * routes every builder field through the public constructor and registers the builder with the
 * Message base. Equality and hashing both cover all six fields in tag order.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ICouponCustomerPB extends Message {

  /**
   * These are typed zero and empty defaults, one per field. Nothing here applies them, so
   * constructor arguments and builder fields pass through as given, null included.
   */
  public static final Integer DEFAULT_SAVEPRICE = 0;
  public static final String DEFAULT_AVATAR = "";
  public static final String DEFAULT_DESCRIPTION = "";
  public static final String DEFAULT_TITLE = "";
  public static final Integer DEFAULT_POINTS = 0;
  public static final Double DEFAULT_COST = 0.0D;
  private static final long serialVersionUID = 0L;
  /**
   * Tag numbers 1 to 6 identify the fields on the wire. savePrice and points are unsigned 32-bit
   * values there but signed Integer here.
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

  public ICouponCustomerPB(Integer savePrice, String avatar, String description, String title, Integer points, Double cost) {
    this.savePrice = savePrice;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
    this.points = points;
    this.cost = cost;
  }

  private ICouponCustomerPB(Builder builder) {
    this(builder.savePrice, builder.avatar, builder.description,builder.title,builder.points,builder.cost);
    // This runs only after all six fields are assigned, because this(...) must be the first
    // statement.
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ICouponCustomerPB)) return false;
    ICouponCustomerPB o_ = (ICouponCustomerPB) o;
    // Fields are compared pairwise in declaration order, and the first unequal pair returns false.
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
    // The inherited hashCode field caches the result, and zero means it has not been computed yet.
    // For example, savePrice=1 with every other field null gives 1*37^5 = 69343957. If every field
    // is null, the hash is zero and is recomputed on each call.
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

  public static final class Builder extends Message.Builder<ICouponCustomerPB> {

    public Integer savePrice;

    public String avatar;

    public String description;

    public String title;

    public Integer points;

    public Double cost;

    public Builder() {
    }

    public Builder(ICouponCustomerPB message) {
      super(message);
      // A null argument yields a builder whose fields are all null.
      if (message == null) return;
      this.savePrice = message.savePrice;
      this.avatar = message.avatar;
      this.description = message.description;
      this.title = message.title;
      this.points = message.points;
      this.cost = message.cost;
    }

    /**
     * Each setter stores its value as given, null included, and returns this so calls can be
     * chained.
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
    public ICouponCustomerPB build() {
      // Returns a fresh message every time. The field values are copied, so reusing the builder
      // afterwards leaves earlier messages unchanged.
      return new ICouponCustomerPB(this);
    }
  }
}

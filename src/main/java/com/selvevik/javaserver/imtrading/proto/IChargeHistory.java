/*
 * Defines a Wire protobuf message for one charge record, with eight fields on tags 1 to 8. Only
 * chargeId is required; amount, change time, currency, status, the IPaymentCards card, type and
 * method are optional. A Builder fills the fields one by one, build checks the required field, and
 * the private constructor forwards all eight values in tag order to the public constructor. equals
 * and the cached hashCode walk all eight fields in that same order.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.selvevik.javaserver.immerchant.proto.IPaymentCards;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IChargeHistory extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults are applied by the constructors, so an unset optional field stays null.
   */
  public static final String DEFAULT_CHARGEID = "";
  public static final Double DEFAULT_CHARGEAMOUNT = 0D;
  public static final Long DEFAULT_CHANGETIME = 0L;
  public static final String DEFAULT_CURRENCY = "";
  public static final Integer DEFAULT_STATUS = 0;
  public static final Integer DEFAULT_CHARGETYPE = 0;
  public static final Integer DEFAULT_CHARGEMETHOD = 0;

  /**
   * 流水ID
   */
  @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
  public final String chargeId;

  /**
   * 流水金额
   */
  @ProtoField(tag = 2, type = Datatype.DOUBLE)
  public final Double chargeAmount;

  /**
   * 状态变更时间
   */
  @ProtoField(tag = 3, type = Datatype.UINT64)
  public final Long changeTime;

  /**
   * 流水币种
   */
  @ProtoField(tag = 4, type = Datatype.STRING)
  public final String currency;

  /**
   * 充值流水的状态
   */
  @ProtoField(tag = 5, type = Datatype.UINT32)
  public final Integer status;

  /**
   * 充值使用的银行卡
   */
  @ProtoField(tag = 6)
  public final IPaymentCards card;

  /**
   * 流水类型
   */
  @ProtoField(tag = 7, type = Datatype.UINT32)
  public final Integer chargeType;

  /**
   * 充值方式
   */
  @ProtoField(tag = 8, type = Datatype.UINT32)
  public final Integer chargeMethod;

  /**
   * The parameters follow the tag order. Because status, chargeType and chargeMethod are all
   * Integer, and chargeId and currency are both String, swapping two of them still compiles but
   * stores the values in the wrong fields.
   */
  public IChargeHistory(String chargeId, Double chargeAmount, Long changeTime, String currency, Integer status,
      IPaymentCards card, Integer chargeType, Integer chargeMethod) {
    this.chargeId = chargeId;
    this.chargeAmount = chargeAmount;
    this.changeTime = changeTime;
    this.currency = currency;
    this.status = status;
    this.card = card;
    this.chargeType = chargeType;
    this.chargeMethod = chargeMethod;
  }

  private IChargeHistory(Builder builder) {
    // This call must keep the same argument order as the public constructor's parameter list.
    this(builder.chargeId, builder.chargeAmount, builder.changeTime, builder.currency, builder.status, builder.card,
        builder.chargeType, builder.chargeMethod);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IChargeHistory)) return false;
    IChargeHistory o = (IChargeHistory) other;
    // chargeAmount is compared with Double.equals, so two NaN values count as equal, while 0.0 and
    // -0.0 do not.
    return equals(chargeId, o.chargeId)
        && equals(chargeAmount, o.chargeAmount)
        && equals(changeTime, o.changeTime)
        && equals(currency, o.currency)
        && equals(status, o.status)
        && equals(card, o.card)
        && equals(chargeType, o.chargeType)
        && equals(chargeMethod, o.chargeMethod);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: if only status is set, to 2, the running result is 0 up to status, then 2, and
      // then 74, 2738 and 101306 as card, chargeType and chargeMethod each multiply by 37.
      result = chargeId != null ? chargeId.hashCode() : 0;
      result = result * 37 + (chargeAmount != null ? chargeAmount.hashCode() : 0);
      // changeTime is a uint64 held in a signed Long, so a value above Long.MAX_VALUE appears
      // negative.
      result = result * 37 + (changeTime != null ? changeTime.hashCode() : 0);
      result = result * 37 + (currency != null ? currency.hashCode() : 0);
      // status, chargeType and chargeMethod are uint32 values held in Integer, so values above
      // Integer.MAX_VALUE appear negative.
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (card != null ? card.hashCode() : 0);
      result = result * 37 + (chargeType != null ? chargeType.hashCode() : 0);
      result = result * 37 + (chargeMethod != null ? chargeMethod.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<IChargeHistory> {

    public String chargeId;

    public Double chargeAmount;

    public Long changeTime;

    public String currency;

    public Integer status;

    public IPaymentCards card;

    public Integer chargeType;

    public Integer chargeMethod;

    public Builder() {
    }

    /**
     * The card is assigned by reference, so the builder and the source message share the same
     * IPaymentCards object.
     */
    public Builder(IChargeHistory message) {
      super(message);
      if (message == null) return;
      this.chargeId = message.chargeId;
      this.chargeAmount = message.chargeAmount;
      this.changeTime = message.changeTime;
      this.currency = message.currency;
      this.status = message.status;
      this.card = message.card;
      this.chargeType = message.chargeType;
      this.chargeMethod = message.chargeMethod;
    }

    public Builder chargeId(String chargeId) {
      this.chargeId = chargeId;
      return this;
    }

    public Builder chargeAmount(Double chargeAmount) {
      this.chargeAmount = chargeAmount;
      return this;
    }

    public Builder changeTime(Long changeTime) {
      this.changeTime = changeTime;
      return this;
    }

    public Builder currency(String currency) {
      this.currency = currency;
      return this;
    }

    public Builder status(Integer status) {
      this.status = status;
      return this;
    }

    public Builder card(IPaymentCards card) {
      this.card = card;
      return this;
    }

    public Builder chargeType(Integer chargeType) {
      this.chargeType = chargeType;
      return this;
    }

    public Builder chargeMethod(Integer chargeMethod) {
      this.chargeMethod = chargeMethod;
      return this;
    }

    @Override
    public IChargeHistory build() {
      // Only chargeId is required. The other seven fields may be null in the built message.
      checkRequiredFields();
      return new IChargeHistory(this);
    }
  }
}

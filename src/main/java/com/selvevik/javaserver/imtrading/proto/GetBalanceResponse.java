/*
 * Immutable Wire protobuf reply carrying a required ret status, optional tradingPrice, charged and
 * pending amounts, and a currency string. A Builder gathers the fields. build() checks that ret is
 * set, and the private constructor copies the values and attaches the builder through setBuilder.
 * equals compares the five declared fields with the null-safe Message.equals helper. hashCode
 * folds the same fields with multiplier 37 and caches the result.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.DOUBLE;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBalanceResponse extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * None of these defaults is applied here: an unset optional field is null, so consumers must
   * fall back to these values themselves.
   */
  public static final Integer DEFAULT_RET = 0;
  public static final Double DEFAULT_TRADINGPRICE = 0.0D;
  public static final Double DEFAULT_CHARGED = 0.0D;
  public static final Double DEFAULT_PENDING = 0.0D;
  public static final String DEFAULT_CURRENCY = "";

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer ret;

  /**
   * The amounts are boxed Doubles compared with Double.equals, so 0.0 and -0.0 count as different
   * and NaN counts as equal to NaN.
   */
  @ProtoField(tag = 2, type = DOUBLE)
  public final Double tradingPrice;

  @ProtoField(tag = 3, type = DOUBLE)
  public final Double charged;

  @ProtoField(tag = 4, type = DOUBLE)
  public final Double pending;

  @ProtoField(tag = 5, type = STRING)
  public final String currency;

  public GetBalanceResponse(Integer ret, Double tradingPrice, Double charged, Double pending, String currency) {
    this.ret = ret;
    this.tradingPrice = tradingPrice;
    this.charged = charged;
    this.pending = pending;
    this.currency = currency;
  }

  /**
   * Delegates to the public constructor first, then setBuilder links the builder once every field
   * is final.
   */
  private GetBalanceResponse(Builder builder) {
    this(builder.ret, builder.tradingPrice, builder.charged, builder.pending, builder.currency);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBalanceResponse)) return false;
    GetBalanceResponse other = (GetBalanceResponse) o;
    return equals(ret, other.ret)
        && equals(tradingPrice, other.tradingPrice)
        && equals(charged, other.charged)
        && equals(pending, other.pending)
        && equals(currency, other.currency);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, but a computed 0 is not remembered.
    // Example: ret 0 with everything else null yields 0 at each step, so that message goes through
    // this path on every call.
    int result = hashCode;
    if (result == 0) {
      result = ret != null ? ret.hashCode() : 0;
      result = result * 37 + (tradingPrice != null ? tradingPrice.hashCode() : 0);
      result = result * 37 + (charged != null ? charged.hashCode() : 0);
      result = result * 37 + (pending != null ? pending.hashCode() : 0);
      result = result * 37 + (currency != null ? currency.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBalanceResponse> {

    public Integer ret;
    public Double tradingPrice;
    public Double charged;
    public Double pending;
    public String currency;

    public Builder() {
    }

    /**
     * A null message leaves every builder field null. Otherwise the values are shared by
     * reference, which is harmless because Integer, Double and String are immutable.
     */
    public Builder(GetBalanceResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      this.tradingPrice = message.tradingPrice;
      this.charged = message.charged;
      this.pending = message.pending;
      this.currency = message.currency;
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder tradingPrice(Double tradingPrice) {
      this.tradingPrice = tradingPrice;
      return this;
    }

    public Builder charged(Double charged) {
      this.charged = charged;
      return this;
    }

    public Builder pending(Double pending) {
      this.pending = pending;
      return this;
    }

    public Builder currency(String currency) {
      this.currency = currency;
      return this;
    }

    @Override
    public GetBalanceResponse build() {
      // Throws before construction when ret, the only REQUIRED field, is null; the four optional
      // fields may stay unset.
      checkRequiredFields();
      return new GetBalanceResponse(this);
    }
  }
}

/*
 * Immutable Wire protobuf reply with a required ret code and a repeated list of IPaymentCards. The
 * Builder's cards setter rejects lists holding null elements. build() checks ret, and the
 * constructor keeps the result of immutableCopyOf rather than the builder's own list. equals and
 * the cached hashCode cover ret and the list contents element by element.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.selvevik.javaserver.immerchant.proto.IPaymentCards;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBoundedCardsResponse extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RET = 0;
  /**
   * Shared empty default for the repeated field; no code in this class reads it.
   */
  public static final List<IPaymentCards> DEFAULT_CARDS = Collections.emptyList();

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer ret;

  @ProtoField(tag = 2, messageType = IPaymentCards.class, label = REPEATED)
  public final List<IPaymentCards> cards;

  public GetBoundedCardsResponse(Integer ret, List<IPaymentCards> cards) {
    this.ret = ret;
    // Stores immutableCopyOf the argument instead of the caller's list reference.
    this.cards = immutableCopyOf(cards);
  }

  private GetBoundedCardsResponse(Builder builder) {
    this(builder.ret, builder.cards);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBoundedCardsResponse)) return false;
    GetBoundedCardsResponse other = (GetBoundedCardsResponse) o;
    return equals(ret, other.ret)
        && equals(cards, other.cards);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ret != null ? ret.hashCode() : 0;
      // A null list contributes 1 rather than 0. An empty list also hashes to 1 under the List
      // contract, so ret 0 with no cards gives 0*37 + 1 = 1.
      result = result * 37 + (cards != null ? cards.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBoundedCardsResponse> {

    public Integer ret;
    public List<IPaymentCards> cards;

    public Builder() {
    }

    public Builder(GetBoundedCardsResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      // Uses copyOf instead of sharing the message's list with this builder.
      this.cards = copyOf(message.cards);
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder cards(List<IPaymentCards> cards) {
      // Null elements are rejected here, when the list is set, rather than later at build time.
      this.cards = checkForNulls(cards);
      return this;
    }

    @Override
    public GetBoundedCardsResponse build() {
      checkRequiredFields();
      return new GetBoundedCardsResponse(this);
    }
  }
}

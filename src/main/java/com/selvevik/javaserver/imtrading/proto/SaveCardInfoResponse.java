/*
 * Immutable Wire protobuf response returning a required signed result code, an optional nested
 * payment card, a price as a double and a currency string. The Builder's build() enforces only ret
 * through checkRequiredFields. card, cost and currency may stay null, and the constructors do not
 * fill them from the DEFAULT_ constants. equals compares all four fields, and hashCode folds them
 * with multiplier 37, caching the result in the base class.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.selvevik.javaserver.immerchant.proto.IPaymentCards;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SaveCardInfoResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET      = 0;
	public static final Double  DEFAULT_COST     = 0.0;
	public static final String  DEFAULT_CURRENCY = "";

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer       ret;

	@ProtoField(tag = 2)
	public final IPaymentCards card;

	//商品价格
	@ProtoField(tag = 3, type = Datatype.DOUBLE)
	public final Double        cost;

	//货币
	@ProtoField(tag = 4, type = Datatype.STRING)
	public final String        currency;

	public SaveCardInfoResponse(Integer ret, IPaymentCards card, Double cost, String currency) {
		this.ret = ret;
		this.card = card;
		this.cost = cost;
		this.currency = currency;
	}

	private SaveCardInfoResponse(Builder builder) {
		this(builder.ret, builder.card, builder.cost, builder.currency);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SaveCardInfoResponse))
			return false;
		SaveCardInfoResponse o = (SaveCardInfoResponse) other;
		return equals(ret, o.ret) && equals(card, o.card) && equals(cost, o.cost) && equals(currency, o.currency);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// Example: ret=0 with card, cost and currency all null gives 0 at every step. The
			// cache therefore stays 0, and the hash is recomputed on each call.
			result = ret != null ? ret.hashCode() : 0;
			result = result * 37 + (card != null ? card.hashCode() : 0);
			result = result * 37 + (cost != null ? cost.hashCode() : 0);
			result = result * 37 + (currency != null ? currency.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SaveCardInfoResponse> {

		public Integer       ret;
		public IPaymentCards card;
		public Double        cost;
		public String        currency;

		public Builder() {
		}

		/**
		 * Starting from an existing response keeps the same card reference rather than building a
		 * new card.
		 */
		public Builder(SaveCardInfoResponse message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
			this.card = message.card;
			this.cost = message.cost;
			this.currency = message.currency;
		}

		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		public Builder card(IPaymentCards card) {
			this.card = card;
			return this;
		}

		public Builder cost(Double cost) {
			this.cost = cost;
			return this;
		}

		public Builder currency(String currency) {
			this.currency = currency;
			return this;
		}

		@Override
		public SaveCardInfoResponse build() {
			checkRequiredFields();
			return new SaveCardInfoResponse(this);
		}
	}
}

/*
 * Immutable Wire protobuf response carrying one required signed result code. build() on the
 * Builder checks ret through checkRequiredFields before the private constructor runs, whereas the
 * public constructor accepts null. Equality and the cached hash use ret alone.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UnBindCardsResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	public UnBindCardsResponse(Integer ret) {
		this.ret = ret;
	}

	private UnBindCardsResponse(Builder builder) {
		this(builder.ret);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof UnBindCardsResponse))
			return false;
		UnBindCardsResponse o = (UnBindCardsResponse) other;
		return equals(ret, o.ret);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ret != null ? ret.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UnBindCardsResponse> {

		public Integer ret;

		public Builder() {
		}

		/**
		 * Copying ret lets a response be rebuilt with a different code. A null message yields an
		 * empty builder, whose build() then fails on the missing ret.
		 */
		public Builder(UnBindCardsResponse message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
		}

		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		@Override
		public UnBindCardsResponse build() {
			checkRequiredFields();
			return new UnBindCardsResponse(this);
		}
	}
}

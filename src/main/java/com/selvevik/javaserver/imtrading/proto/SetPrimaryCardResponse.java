/*
 * Immutable Wire protobuf response holding only a required signed result code, ret.
 * Builder.build() rejects a null ret via checkRequiredFields, while the public constructor does
 * not check it. Equality and the cached hash depend on ret alone.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetPrimaryCardResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	public SetPrimaryCardResponse(Integer ret) {
		this.ret = ret;
	}

	private SetPrimaryCardResponse(Builder builder) {
		this(builder.ret);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SetPrimaryCardResponse))
			return false;
		SetPrimaryCardResponse o = (SetPrimaryCardResponse) other;
		return equals(ret, o.ret);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// A ret of 0 hashes to 0, which leaves the cache at 0, so such messages recompute the
			// hash on every call. The value returned does not change.
			result = ret != null ? ret.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SetPrimaryCardResponse> {

		public Integer ret;

		public Builder() {
		}

		public Builder(SetPrimaryCardResponse message) {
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
		public SetPrimaryCardResponse build() {
			checkRequiredFields();
			return new SetPrimaryCardResponse(this);
		}
	}
}

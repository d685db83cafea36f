/*
 * Immutable Wire protobuf response with a single required signed result code. It can be made with
 * the public constructor or through Builder.build(), and only build() checks that ret is set.
 * equals and the cached hashCode use ret only.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SkipBindCardResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;

	/**
	 * int32 at tag 1. Protobuf encodes a negative ret as a ten-byte varint.
	 */
	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	public SkipBindCardResponse(Integer ret) {
		this.ret = ret;
	}

	private SkipBindCardResponse(Builder builder) {
		this(builder.ret);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SkipBindCardResponse))
			return false;
		SkipBindCardResponse o = (SkipBindCardResponse) other;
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

	public static final class Builder extends Message.Builder<SkipBindCardResponse> {

		public Integer ret;

		public Builder() {
		}

		public Builder(SkipBindCardResponse message) {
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
		public SkipBindCardResponse build() {
			checkRequiredFields();
			return new SkipBindCardResponse(this);
		}
	}
}

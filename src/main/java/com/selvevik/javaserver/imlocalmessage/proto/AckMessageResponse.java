package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AckMessageResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	public AckMessageResponse(Integer ret) {

		this.ret = ret;
	}

	private AckMessageResponse(Builder builder) {
		this(builder.ret);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AckMessageResponse))
			return false;
		AckMessageResponse other = (AckMessageResponse) obj;
		return equals(ret, other.ret);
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

	public static final class Builder extends
			Message.Builder<AckMessageResponse> {

		public Integer ret;

		public Builder() {
			super();
		}

		public Builder(AckMessageResponse message) {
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
		public AckMessageResponse build() {
			checkRequiredFields();
			return new AckMessageResponse(this);
		}
	}
}

package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetUnReadMsgCountResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;
	public static final Integer DEFAULT_COUNT = 0;

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer count;

	public GetUnReadMsgCountResponse(Integer ret, Integer count) {

		this.ret = ret;
		this.count = count;
	}

	private GetUnReadMsgCountResponse(Builder builder) {
		this(builder.ret, builder.count);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetUnReadMsgCountResponse))
			return false;
		GetUnReadMsgCountResponse other = (GetUnReadMsgCountResponse) obj;
		return equals(ret, other.ret) && equals(count, other.count);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ret != null ? ret.hashCode() : 0;

			result = result * 37 + (count != null ? count.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GetUnReadMsgCountResponse> {

		public Integer ret;
		public Integer count;

		public Builder() {
			super();
		}

		public Builder(GetUnReadMsgCountResponse message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
			this.count = message.count;
		}

		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		public Builder count(Integer count) {
			this.count = count;
			return this;
		}

		@Override
		public GetUnReadMsgCountResponse build() {
			checkRequiredFields();
			return new GetUnReadMsgCountResponse(this);
		}
	}
}

package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMessageListResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;
	public static final List<MerchantMessageNtf> DEFAULT_MSG = Collections
			.emptyList();

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	@ProtoField(tag = 2, messageType = MerchantMessageNtf.class, label = Label.REPEATED)
	public final List<MerchantMessageNtf> msg;

	public GetMessageListResponse(Integer ret, List<MerchantMessageNtf> msg) {

		this.ret = ret;
		this.msg = immutableCopyOf(msg);
	}

	private GetMessageListResponse(Builder builder) {
		this(builder.ret, builder.msg);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetMessageListResponse))
			return false;
		GetMessageListResponse other = (GetMessageListResponse) obj;
		return equals(ret, other.ret) && equals(msg, other.msg);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ret != null ? ret.hashCode() : 0;

			result = result * 37 + (msg != null ? msg.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GetMessageListResponse> {

		public Integer ret;
		public List<MerchantMessageNtf> msg;

		public Builder() {
			super();
		}

		public Builder(GetMessageListResponse message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
			this.msg = copyOf(message.msg);
		}

		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		public Builder msg(List<MerchantMessageNtf> msg) {
			this.msg = checkForNulls(msg);
			return this;
		}

		@Override
		public GetMessageListResponse build() {
			checkRequiredFields();
			return new GetMessageListResponse(this);
		}
	}
}

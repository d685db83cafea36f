package com.selvevik.javaserver.imhttpproxy.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IMRpcHttpProxyResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;
	public static final ByteString DEFAULT_RSPDATA = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	@ProtoField(tag = 2, type = Datatype.BYTES)
	public final ByteString rspdata;

	public IMRpcHttpProxyResponse(Integer ret, ByteString rspdata) {
		this.ret = ret;
		this.rspdata = rspdata;
	}

	private IMRpcHttpProxyResponse(Builder builder) {
		this(builder.ret, builder.rspdata);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof IMRpcHttpProxyResponse))
			return false;
		IMRpcHttpProxyResponse other = (IMRpcHttpProxyResponse) obj;
		return equals(ret, other.ret) && equals(rspdata, other.rspdata);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = ret != null ? ret.hashCode() : 0;
			result = result * 37 + (rspdata != null ? rspdata.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<IMRpcHttpProxyResponse> {

		public Integer ret;
		public ByteString rspdata;

		public Builder() {
			super();
		}

		public Builder(IMRpcHttpProxyResponse message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
			this.rspdata = message.rspdata;
		}

		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		public Builder rspdata(ByteString rspdata) {
			this.rspdata = rspdata;
			return this;
		}

		@Override
		public IMRpcHttpProxyResponse build() {
			checkRequiredFields();
			return new IMRpcHttpProxyResponse(this);
		}
	}
}

package com.selvevik.javaserver.imhttpproxy.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class IMRpcHttpProxyRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_UID = 0L;
	public static final String DEFAULT_AESKEY = "";
	public static final String DEFAULT_TOKEN = "";
	public static final String DEFAULT_METHOD = "";
	public static final ByteString DEFAULT_PARAM = ByteString.EMPTY;
	public static final String DEFAULT_CLIVERSION = "";
	public static final Integer DEFAULT_DEVTYPE = 0;

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String aeskey;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long uid;

	@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REQUIRED)
	public final String token;

	@ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
	public final String method;

	@ProtoField(tag = 5, type = Datatype.BYTES)
	public final ByteString param;

	@ProtoField(tag = 6, type = Datatype.STRING)
	public final String cliversion;

	@ProtoField(tag = 7, type = Datatype.INT32)
	public final Integer devtype;

	public IMRpcHttpProxyRequest(String aeskey, Long uid, String token,
			String method, ByteString param, String cliversion, Integer devtype) {

		this.aeskey = aeskey;
		this.uid = uid;
		this.token = token;
		this.method = method;
		this.param = param;
		this.cliversion = cliversion;
		this.devtype = devtype;
	}

	private IMRpcHttpProxyRequest(Builder builder) {
		this(builder.aeskey, builder.uid, builder.token, builder.method,
				builder.param, builder.cliversion, builder.devtype);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof IMRpcHttpProxyRequest))
			return false;
		IMRpcHttpProxyRequest other = (IMRpcHttpProxyRequest) obj;
		return equals(aeskey, other.aeskey) && equals(uid, other.uid)
				&& equals(token, other.token) && equals(method, other.method)
				&& equals(param, other.param)
				&& equals(cliversion, other.cliversion)
				&& equals(devtype, other.devtype);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = aeskey != null ? aeskey.hashCode() : 0;

			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			result = result * 37 + (token != null ? token.hashCode() : 0);
			result = result * 37 + (method != null ? method.hashCode() : 0);

			result = result * 37 + (param != null ? param.hashCode() : 0);
			result = result * 37
					+ (cliversion != null ? cliversion.hashCode() : 0);
			result = result * 37 + (devtype != null ? devtype.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<IMRpcHttpProxyRequest> {

		public String aeskey;
		public Long uid;
		public String token;
		public String method;

		public ByteString param;
		public String cliversion;
		public Integer devtype;

		public Builder() {
			super();
		}

		public Builder(IMRpcHttpProxyRequest message) {
			super(message);
			if (message == null)
				return;
			this.aeskey = message.aeskey;
			this.uid = message.uid;
			this.token = message.token;
			this.method = message.method;
			this.param = message.param;
			this.cliversion = message.cliversion;
			this.devtype = message.devtype;
		}

		public Builder aeskey(String aeskey) {
			this.aeskey = aeskey;
			return this;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		public Builder token(String token) {
			this.token = token;
			return this;
		}

		public Builder method(String method) {
			this.method = method;
			return this;
		}

		public Builder param(ByteString param) {
			this.param = param;
			return this;
		}

		public Builder cliversion(String cliversion) {
			this.cliversion = cliversion;
			return this;
		}

		public Builder devtype(Integer devtype) {
			this.devtype = devtype;
			return this;
		}

		@Override
		public IMRpcHttpProxyRequest build() {
			checkRequiredFields();
			return new IMRpcHttpProxyRequest(this);
		}
	}
}

/*
 * Immutable Wire protobuf request carrying optional base request info, a required unsigned 64-bit
 * uid and an optional card token string. The Builder collects the fields, and build() runs
 * checkRequiredFields, so a null uid fails there. The private constructor then copies the
 * builder's values and unknown fields into the final message. The public three-argument
 * constructor skips that check. equals and hashCode cover all three fields in declaration order.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class SaveCardInfoRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long   DEFAULT_UID       = 0L;
	public static final String DEFAULT_CARDTOKEN = "";

	/**
	 * A nested message with no explicit datatype, so Wire treats it as an embedded MobRequestBase.
	 * equals compares it through that type's own equals.
	 */
	@ProtoField(tag = 1)
	public final MobRequestBase baseinfo;

	/**
	 * uint64 held in a signed Long, so values past Long.MAX_VALUE show up negative in Java.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long           uid;

	//卡token
	@ProtoField(tag = 3, type = Datatype.STRING)
	public final String         cardToken;

	public SaveCardInfoRequest(MobRequestBase baseinfo, Long uid, String cardToken) {
		this.baseinfo = baseinfo;
		this.uid = uid;
		this.cardToken = cardToken;
	}

	private SaveCardInfoRequest(Builder builder) {
		this(builder.baseinfo, builder.uid, builder.cardToken);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SaveCardInfoRequest))
			return false;
		SaveCardInfoRequest o = (SaveCardInfoRequest) other;
		return equals(baseinfo, o.baseinfo) && equals(uid, o.uid) && equals(cardToken, o.cardToken);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = baseinfo != null ? baseinfo.hashCode() : 0;
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			result = result * 37 + (cardToken != null ? cardToken.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SaveCardInfoRequest> {

		public MobRequestBase baseinfo;
		public Long           uid;
		public String         cardToken;

		public Builder() {
		}

		/**
		 * Copies every field from an existing message so that one field can be changed and the
		 * message rebuilt. A null message leaves an empty builder.
		 */
		public Builder(SaveCardInfoRequest message) {
			super(message);
			if (message == null)
				return;
			this.baseinfo = message.baseinfo;
			this.uid = message.uid;
			this.cardToken = message.cardToken;
		}

		public Builder baseinfo(MobRequestBase baseinfo) {
			this.baseinfo = baseinfo;
			return this;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		public Builder cardToken(String cardToken) {
			this.cardToken = cardToken;
			return this;
		}

		@Override
		public SaveCardInfoRequest build() {
			checkRequiredFields();
			return new SaveCardInfoRequest(this);
		}
	}
}

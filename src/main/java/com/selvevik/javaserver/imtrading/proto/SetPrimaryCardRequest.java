/*
 * Immutable Wire protobuf request naming a uid and a cardId, both required unsigned 64-bit values,
 * plus optional nested base request info. Values go into a Builder, and build() calls
 * checkRequiredFields before the private constructor copies them, so a null uid or cardId is
 * rejected there. The public constructor takes any values unchecked. All three fields take part in
 * equals and in the cached hashCode.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class SetPrimaryCardRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_UID    = 0L;
	public static final Long DEFAULT_CARDID = 0L;

	@ProtoField(tag = 1)
	public final MobRequestBase baseinfo;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long           uid;

	/**
	 * Tag 3. Both uid and cardId must be non-null for build() to succeed, while baseinfo may be
	 * null.
	 */
	@ProtoField(tag = 3, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long           cardId;

	public SetPrimaryCardRequest(MobRequestBase baseinfo, Long uid, Long cardId) {
		this.baseinfo = baseinfo;
		this.uid = uid;
		this.cardId = cardId;
	}

	private SetPrimaryCardRequest(Builder builder) {
		this(builder.baseinfo, builder.uid, builder.cardId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SetPrimaryCardRequest))
			return false;
		SetPrimaryCardRequest o = (SetPrimaryCardRequest) other;
		return equals(baseinfo, o.baseinfo) && equals(uid, o.uid) && equals(cardId, o.cardId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = baseinfo != null ? baseinfo.hashCode() : 0;
			// Example: baseinfo=null, uid=1 and cardId=1 give 0, then 0*37+1=1, then 1*37+1=38,
			// since Long.hashCode of 1 is 1.
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			result = result * 37 + (cardId != null ? cardId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SetPrimaryCardRequest> {

		public MobRequestBase baseinfo;
		public Long           uid;
		public Long           cardId;

		public Builder() {
		}

		public Builder(SetPrimaryCardRequest message) {
			super(message);
			if (message == null)
				return;
			this.baseinfo = message.baseinfo;
			this.uid = message.uid;
			this.cardId = message.cardId;
		}

		public Builder baseinfo(MobRequestBase baseinfo) {
			this.baseinfo = baseinfo;
			return this;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		public Builder cardId(Long cardId) {
			this.cardId = cardId;
			return this;
		}

		@Override
		public SetPrimaryCardRequest build() {
			checkRequiredFields();
			return new SetPrimaryCardRequest(this);
		}
	}
}

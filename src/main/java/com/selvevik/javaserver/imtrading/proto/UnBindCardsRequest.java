/*
 * Immutable Wire protobuf request identifying a card by uid, cardId and cardNum, all three
 * required, plus optional nested base request info. A Builder collects them, and build() calls
 * checkRequiredFields, so leaving any of uid, cardId or cardNum null makes build() fail. The
 * public constructor does no such check. equals and hashCode use the four fields in declaration
 * order, and the hash is cached once it is non-zero.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class UnBindCardsRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long   DEFAULT_UID    = 0L;
	public static final String DEFAULT_CARDNUM = "";
	public static final Long   DEFAULT_CARDID = 0L;

	@ProtoField(tag = 1)
	public final MobRequestBase baseinfo;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long           uid;

	@ProtoField(tag = 3, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long           cardId;

	/**
	 * cardNum is a required string. The required check tests only for null, so an empty string
	 * still passes.
	 */
	@ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
	public final String         cardNum;

	public UnBindCardsRequest(MobRequestBase baseinfo, Long uid, Long cardId, String cardNum) {
		this.baseinfo = baseinfo;
		this.uid = uid;
		this.cardId = cardId;
		this.cardNum = cardNum;
	}

	private UnBindCardsRequest(Builder builder) {
		this(builder.baseinfo, builder.uid, builder.cardId, builder.cardNum);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof UnBindCardsRequest))
			return false;
		UnBindCardsRequest o = (UnBindCardsRequest) other;
		return equals(baseinfo, o.baseinfo) && equals(uid, o.uid) && equals(cardId, o.cardId)
			&& equals(cardNum, o.cardNum);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = baseinfo != null ? baseinfo.hashCode() : 0;
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			result = result * 37 + (cardId != null ? cardId.hashCode() : 0);
			// Example: baseinfo=null, uid=1, cardId=2 and cardNum=null give 0, then 1, then
			// 1*37+2=39, then 39*37+0=1443.
			result = result * 37 + (cardNum != null ? cardNum.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<UnBindCardsRequest> {

		public MobRequestBase baseinfo;
		public Long           uid;
		public Long           cardId;
		public String         cardNum;

		public Builder() {
		}

		public Builder(UnBindCardsRequest message) {
			super(message);
			if (message == null)
				return;
			this.baseinfo = message.baseinfo;
			this.uid = message.uid;
			this.cardId = message.cardId;
			this.cardNum = message.cardNum;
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

		public Builder cardNum(String cardNum) {
			this.cardNum = cardNum;
			return this;
		}

		@Override
		public UnBindCardsRequest build() {
			// The check throws before the message exists, so build() never yields an
			// UnBindCardsRequest with a null required field.
			checkRequiredFields();
			return new UnBindCardsRequest(this);
		}
	}
}

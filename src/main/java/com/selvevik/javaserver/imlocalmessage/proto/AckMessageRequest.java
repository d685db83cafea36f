package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import zus.im.tcplogin.proto.MobRequestBase;

public final class AckMessageRequest extends Message {
	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_UID = 0L;
	public static final List<String> DEFAULT_MSGID = Collections
			.emptyList();

	@ProtoField(tag = 1)
	public final MobRequestBase baseinfo;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long uid;

	@ProtoField(tag = 3, type = Datatype.STRING, label = Label.REPEATED)
	public final List<String> msgId;

	public AckMessageRequest(MobRequestBase baseinfo, Long uid,
			List<String> msgId) {

		this.baseinfo = baseinfo;
		this.uid = uid;
		this.msgId = immutableCopyOf(msgId);
	}

	private AckMessageRequest(Builder builder) {
		this(builder.baseinfo, builder.uid, builder.msgId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof AckMessageRequest))
			return false;
		AckMessageRequest other = (AckMessageRequest) obj;
		return equals(baseinfo, other.baseinfo) && equals(uid, other.uid)
				&& equals(msgId, other.msgId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = baseinfo != null ? baseinfo.hashCode() : 0;

			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			result = result * 37 + (msgId != null ? msgId.hashCode() : 1);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<AckMessageRequest> {

		public MobRequestBase baseinfo;

		public Long uid;
		public List<String> msgId;

		public Builder() {
			super();
		}

		public Builder(AckMessageRequest message) {
			super(message);
			if (message == null)
				return;
			this.baseinfo = message.baseinfo;
			this.uid = message.uid;
			this.msgId = copyOf(message.msgId);
		}

		public Builder baseinfo(MobRequestBase baseinfo) {
			this.baseinfo = baseinfo;
			return this;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		public Builder msgId(List<String> msgId) {
			this.msgId = checkForNulls(msgId);
			return this;
		}

		@Override
		public AckMessageRequest build() {
			checkRequiredFields();
			return new AckMessageRequest(this);
		}
	}
}

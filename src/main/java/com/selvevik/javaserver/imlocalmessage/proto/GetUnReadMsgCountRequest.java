package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetUnReadMsgCountRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_UID = 0L;

	@ProtoField(tag = 1)
	public final MobRequestBase baseinfo;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long uid;

	public GetUnReadMsgCountRequest(MobRequestBase baseinfo, Long uid) {

		this.baseinfo = baseinfo;
		this.uid = uid;
	}

	private GetUnReadMsgCountRequest(Builder builder) {
		this(builder.baseinfo, builder.uid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (!(obj instanceof GetUnReadMsgCountRequest))
			return false;
		GetUnReadMsgCountRequest other = (GetUnReadMsgCountRequest) obj;
		return equals(baseinfo, other.baseinfo) && equals(uid, other.uid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = baseinfo != null ? baseinfo.hashCode() : 0;

			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<GetUnReadMsgCountRequest> {

		public MobRequestBase baseinfo;

		public Long uid;

		public Builder() {
			super();
		}

		public Builder(GetUnReadMsgCountRequest message) {
			super(message);
			if (message == null)
				return;
			this.baseinfo = message.baseinfo;
			this.uid = message.uid;
		}

		public Builder baseinfo(MobRequestBase baseinfo) {
			this.baseinfo = baseinfo;
			return this;
		}

		public Builder uid(Long uid) {
			this.uid = uid;
			return this;
		}

		@Override
		public GetUnReadMsgCountRequest build() {
			checkRequiredFields();
			return new GetUnReadMsgCountRequest(this);
		}
	}
}

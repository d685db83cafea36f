/*
 * Immutable Wire protobuf request holding optional nested base request info and a required
 * unsigned 64-bit uid. A Builder gathers both fields, and build() fails through
 * checkRequiredFields if uid is null. The private constructor then copies the values and the
 * builder's unknown fields. The public constructor skips the check.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class SkipBindCardRequest extends Message {

	private static final long serialVersionUID = 0L;

	public static final Long DEFAULT_UID = 0L;

	@ProtoField(tag = 1)
	public final MobRequestBase baseinfo;

	@ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
	public final Long uid;

	public SkipBindCardRequest(MobRequestBase baseinfo, Long uid) {
		this.baseinfo = baseinfo;
		this.uid = uid;
	}

	private SkipBindCardRequest(Builder builder) {
		this(builder.baseinfo, builder.uid);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof SkipBindCardRequest))
			return false;
		SkipBindCardRequest o = (SkipBindCardRequest) other;
		return equals(baseinfo, o.baseinfo) && equals(uid, o.uid);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = baseinfo != null ? baseinfo.hashCode() : 0;
			// Example: baseinfo=null and uid=5 give 0, then 0*37+5=5, which is cached.
			result = result * 37 + (uid != null ? uid.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<SkipBindCardRequest> {

		public MobRequestBase baseinfo;
		public Long           uid;

		public Builder() {
		}

		/**
		 * super(message) lets the base builder take the message's unknown fields. A null message
		 * returns an empty builder instead of failing.
		 */
		public Builder(SkipBindCardRequest message) {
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
		public SkipBindCardRequest build() {
			checkRequiredFields();
			return new SkipBindCardRequest(this);
		}
	}
}

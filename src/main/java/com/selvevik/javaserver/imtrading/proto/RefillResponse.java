/*
 * Immutable protobuf message, built on the Wire runtime, that answers a refill call with a
 * required signed result code, an optional unsigned refill type and an opaque byte payload.
 * Callers can use the public constructor directly, or fill a Builder and call build(); only
 * build() checks that the required field is set. Equality and hashing cover all three fields, and
 * the hash is cached after its first non-zero computation.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class RefillResponse extends Message {

	private static final long serialVersionUID = 0L;

	public static final Integer DEFAULT_RET = 0;
	public static final Integer DEFAULT_REFILLTYPE = 0;
	/**
	 * The constructors do not apply the DEFAULT_ values. An unset field stays null, so readers
	 * must substitute these constants themselves.
	 */
	public static final ByteString DEFAULT_REFILLDATA = ByteString.EMPTY;

	@ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
	public final Integer ret;

	/**
	 * Declared uint32 on the wire but held in a signed Integer, so values above Integer.MAX_VALUE
	 * read back as negative.
	 */
	@ProtoField(tag = 2, type = Datatype.UINT32)
	public final Integer refilltype;

	@ProtoField(tag = 3, type = Datatype.BYTES)
	public final ByteString refilldata;

	public RefillResponse(Integer ret, Integer refilltype, ByteString refilldata) {
		this.ret = ret;
		this.refilltype = refilltype;
		this.refilldata = refilldata;
	}

	private RefillResponse(Builder builder) {
		this(builder.ret, builder.refilltype, builder.refilldata);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RefillResponse))
			return false;
		RefillResponse o = (RefillResponse) other;
		return equals(ret, o.ret) && equals(refilltype, o.refilltype) && equals(refilldata, o.refilldata);
	}

	@Override
	public int hashCode() {
		// hashCode is the base class cache, and 0 means not yet computed. Example: ret=1,
		// refilltype=2 and refilldata=null give 1, then 1*37+2=39, then 39*37+0=1443.
		int result = hashCode;
		if (result == 0) {
			result = ret != null ? ret.hashCode() : 0;
			result = result * 37 + (refilltype != null ? refilltype.hashCode() : 0);
			result = result * 37 + (refilldata != null ? refilldata.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RefillResponse> {

		public Integer ret;
		public Integer refilltype;
		public ByteString refilldata;

		public Builder() {
		}

		public Builder(RefillResponse message) {
			super(message);
			if (message == null)
				return;
			this.ret = message.ret;
			this.refilltype = message.refilltype;
			this.refilldata = message.refilldata;
		}

		public Builder ret(Integer ret) {
			this.ret = ret;
			return this;
		}

		public Builder refilltype(Integer refilltype) {
			this.refilltype = refilltype;
			return this;
		}

		public Builder refilldata(ByteString refilldata) {
			this.refilldata = refilldata;
			return this;
		}

		@Override
		public RefillResponse build() {
			checkRequiredFields();
			return new RefillResponse(this);
		}
	}
}

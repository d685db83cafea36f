/*
 * A Wire protocol-buffer message with two optional string fields under tags 1 and 2, fixed once
 * built. The Builder gathers the values, and build passes them through the private constructor,
 * which also records the builder with the base class.
 */
package zus.im.tcplogin.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * The login service's base request info: only the fields
 * NetworkService sets, the client's language code and network type, both optional.
 */
public final class MobRequestBase extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_LANGUAGECODE = "";
	public static final String DEFAULT_NETTYPE = "";

	@ProtoField(tag = 1, type = Datatype.STRING)
	public final String languagecode;

	@ProtoField(tag = 2, type = Datatype.STRING)
	public final String nettype;

	public MobRequestBase(String languagecode, String nettype) {
		this.languagecode = languagecode;
		this.nettype = nettype;
	}

	private MobRequestBase(Builder builder) {
		this(builder.languagecode, builder.nettype);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof MobRequestBase))
			return false;
		MobRequestBase o = (MobRequestBase) other;
		// Compares field by field through the null-safe helper in Message, so two messages whose
		// fields are both null are equal.
		return equals(languagecode, o.languagecode) && equals(nettype, o.nettype);
	}

	@Override
	public int hashCode() {
		// Cached in the inherited hashCode field, where 0 means not yet computed; e.g. both fields
		// null give 0, so that case is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			result = languagecode != null ? languagecode.hashCode() : 0;
			result = result * 37 + (nettype != null ? nettype.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<MobRequestBase> {

		public String languagecode;
		public String nettype;

		public Builder() {
		}

		public Builder(MobRequestBase message) {
			super(message);
			// A null message leaves both fields unset.
			if (message == null)
				return;
			this.languagecode = message.languagecode;
			this.nettype = message.nettype;
		}

		public Builder languagecode(String languagecode) {
			this.languagecode = languagecode;
			return this;
		}

		public Builder nettype(String nettype) {
			this.nettype = nettype;
			return this;
		}

		@Override
		public MobRequestBase build() {
			return new MobRequestBase(this);
		}
	}
}

/*
 * Immutable Wire protobuf message holding one required URL string. It is created through the
 * public constructor or through Builder.build(), which rejects a missing url by calling
 * checkRequiredFields. Equality and the cached hash depend on url alone.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RefillWorldPayHosted extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_URL = "";

	@ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
	public final String url;

	public RefillWorldPayHosted(String url) {
		this.url = url;
	}

	private RefillWorldPayHosted(Builder builder) {
		this(builder.url);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object other) {
		if (other == this)
			return true;
		if (!(other instanceof RefillWorldPayHosted))
			return false;
		RefillWorldPayHosted o = (RefillWorldPayHosted) other;
		return equals(url, o.url);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			// The result is stored in the base class cache. A url whose String hash is 0 is
			// recomputed on every call, but the value returned is still correct.
			result = url != null ? url.hashCode() : 0;
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends Message.Builder<RefillWorldPayHosted> {

		public String url;

		public Builder() {
		}

		public Builder(RefillWorldPayHosted message) {
			super(message);
			if (message == null)
				return;
			this.url = message.url;
		}

		public Builder url(String url) {
			this.url = url;
			return this;
		}

		@Override
		public RefillWorldPayHosted build() {
			checkRequiredFields();
			return new RefillWorldPayHosted(this);
		}
	}
}

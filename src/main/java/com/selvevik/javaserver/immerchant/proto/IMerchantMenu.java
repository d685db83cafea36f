/*
 * Pairs an image URL with a title as an immutable Wire message of two optional strings, built
 * through the nested Builder or the public constructor. equals and hashCode compare and fold both
 * fields, and the hash is cached after first use.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class IMerchantMenu extends Message {

    public static final String DEFAULT_IMGURL = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0L;
    @ProtoField(
            tag = 1,
            type = STRING
    )
    public final String imgUrl;
    @ProtoField(
            tag = 2,
            type = STRING
    )
    public final String title;

    public IMerchantMenu(String imgUrl, String title) {
        this.imgUrl = imgUrl;
        this.title = title;
    }

    private IMerchantMenu(IMerchantMenu.Builder builder) {
        this(builder.imgUrl, builder.title);
        this.setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IMerchantMenu)) {
            return false;
        } else {
            IMerchantMenu o = (IMerchantMenu) other;
            return this.equals(this.imgUrl, o.imgUrl) && this.equals(this.title, o.title);
        }
    }

    /**
     * For example, imgUrl null and title "a" give 0, then 0 * 37 + 97 = 97, which is cached. A
     * result of 0 is recomputed on each call, since 0 marks the cache as empty.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.imgUrl != null ? this.imgUrl.hashCode() : 0;
            result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<IMerchantMenu> {
        public String imgUrl;
        public String title;

        public Builder() {
        }

        /**
         * Copies both fields and, through super, the unknown fields of message; with null, both
         * fields stay null.
         */
        public Builder(IMerchantMenu message) {
            super(message);
            if (message != null) {
                this.imgUrl = message.imgUrl;
                this.title = message.title;
            }

        }

        public IMerchantMenu.Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public IMerchantMenu.Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Either field may be null here, because no tag is REQUIRED and build() skips the
         * required-field check.
         */
        public IMerchantMenu build() {
            return new IMerchantMenu(this);
        }
    }
}

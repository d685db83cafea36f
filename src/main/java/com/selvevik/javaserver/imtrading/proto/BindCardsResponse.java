/*
 * Wire reply message with a required int32 ret plus optional url, cost and currency. The nested
 * Builder gathers the values, and its build() refuses to produce a message without ret; the public
 * constructor performs no such check. equals and hashCode cover all four fields in declaration
 * order.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BindCardsResponse extends Message {

    /**
     * Defaults for the four fields; unset fields remain null here rather than taking these values.
     */
    public static final Integer DEFAULT_RET = Integer.valueOf(0);
    public static final String DEFAULT_URL = "";
    public static final Double DEFAULT_COST = Double.valueOf(0.0D);
    public static final String DEFAULT_CURRENCY = "";
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String url;
    /**
     * cost is compared through Double.equals, so 0.0 and -0.0 differ while NaN equals NaN.
     */
    @ProtoField(tag = 3, type = Datatype.DOUBLE)
    public final Double cost;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String currency;
    private static final long serialVersionUID = 0L;

    private BindCardsResponse(Builder builder) {
        this(builder.ret, builder.url, builder.cost, builder.currency);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BindCardsResponse)) {
            return false;
        } else {
            BindCardsResponse response = (BindCardsResponse)o;
            return this.equals(this.ret, response.ret) && this.equals(this.url, response.url) && this.equals(this.cost, response.cost) && this.equals(this.currency, response.currency);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // Example: ret 1 with the other fields null gives ((1 * 37) * 37) * 37 = 50653. An
            // all-null message hashes to 0, which is recomputed on each call because 0 marks an
            // empty cache.
            hashCode = (((this.ret != null?this.ret.hashCode():0) * 37 + (this.url != null?this.url.hashCode():0)) * 37 + (this.cost != null?this.cost.hashCode():0)) * 37 + (this.currency != null?this.currency.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public BindCardsResponse(Integer ret, String url, Double cost, String currency) {
        this.ret = ret;
        this.url = url;
        this.cost = cost;
        this.currency = currency;
    }

    public static final class Builder extends Message.Builder<BindCardsResponse> {

        public Integer ret;
        public String url;
        public Double cost;
        public String currency;

        public Builder() {
        }

        /**
         * Copies the source's unknown fields through super, then its four field references; a null
         * source leaves the builder empty.
         */
        public Builder(BindCardsResponse response) {
            super(response);
            if(response != null) {
                this.ret = response.ret;
                this.url = response.url;
                this.cost = response.cost;
                this.currency = response.currency;
            }

        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder cost(Double cost) {
            this.cost = cost;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        /**
         * Throws IllegalStateException if ret is null; url, cost and currency are optional.
         */
        public BindCardsResponse build() {
            this.checkRequiredFields();
            return new BindCardsResponse(this);
        }
    }
}

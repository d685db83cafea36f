/*
 * Immutable Wire message with five optional string fields, tags 1 to 5, made either directly or
 * through the nested Builder's fluent setters and build(). The private constructor routes builder
 * values through the public one and then hands the builder to the base Message. equals compares
 * all five fields null-tolerantly, and hashCode folds them with a multiplier of 37 and caches the
 * result.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CheckAccount extends Message {

    /**
     * These defaults are not assigned by the class; an unset field stays null.
     */
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_ATTENTIONTO = "";
    public static final String DEFAULT_POBOX = "";
    public static final String DEFAULT_MAILADDR = "";
    public static final String DEFAULT_PAYORDER = "";
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String phone;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String attentionTo;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String poBox;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String mailAddr;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String payOrder;
    private static final long serialVersionUID = 0L;

    /**
     * The argument order must match the public constructor's parameter order, because all five are
     * Strings and a swap would compile silently.
     */
    private CheckAccount(Builder builder) {
        this(builder.phone, builder.attentionTo, builder.poBox, builder.mailAddr, builder.payOrder);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CheckAccount)) {
            return false;
        } else {
            CheckAccount account = (CheckAccount)o;
            // Two null fields compare equal through the base helper, but a null field never equals
            // a set one.
            return this.equals(this.phone, account.phone) && this.equals(this.attentionTo, account.attentionTo) && this.equals(this.poBox, account.poBox) && this.equals(this.mailAddr, account.mailAddr) && this.equals(this.payOrder, account.payOrder);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // phone is weighted by 37^4 = 1874161 and payOrder by 1, and the products wrap in int
            // arithmetic. A total of 0 is not cached, so it is recomputed on every call.
            hashCode = ((((this.phone != null?this.phone.hashCode():0) * 37 + (this.attentionTo != null?this.attentionTo.hashCode():0)) * 37 + (this.poBox != null?this.poBox.hashCode():0)) * 37 + (this.mailAddr != null?this.mailAddr.hashCode():0)) * 37 + (this.payOrder != null?this.payOrder.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public CheckAccount(String phone, String attentionTo, String poBox, String mailAddr, String payOrder) {
        this.phone = phone;
        this.attentionTo = attentionTo;
        this.poBox = poBox;
        this.mailAddr = mailAddr;
        this.payOrder = payOrder;
    }

    public static final class Builder extends Message.Builder<CheckAccount> {

        public String phone;
        public String attentionTo;
        public String poBox;
        public String mailAddr;
        public String payOrder;

        public Builder() {
        }

        /**
         * Copies unknown fields via super and then each field reference; a null account leaves all
         * five null.
         */
        public Builder(CheckAccount account) {
            super(account);
            if(account != null) {
                this.phone = account.phone;
                this.attentionTo = account.attentionTo;
                this.poBox = account.poBox;
                this.mailAddr = account.mailAddr;
                this.payOrder = account.payOrder;
            }

        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder attentionTo(String attentionTo) {
            this.attentionTo = attentionTo;
            return this;
        }

        public Builder poBox(String poBox) {
            this.poBox = poBox;
            return this;
        }

        public Builder mailAddr(String mailAddr) {
            this.mailAddr = mailAddr;
            return this;
        }

        public Builder payOrder(String payOrder) {
            this.payOrder = payOrder;
            return this;
        }

        /**
         * Builds without checkRequiredFields, because none of the five fields is required.
         */
        public CheckAccount build() {
            return new CheckAccount(this);
        }

    }
}

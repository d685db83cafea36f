/*
 * Asks for a refill as an immutable Wire protobuf message. It holds optional client base info plus
 * a required user id, amount and currency. Values pass through the Builder, whose build() checks
 * the three required fields before the private constructor copies them and the builder's unknown
 * fields. equals and hashCode cover all four fields, and the hash is cached after first use.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class RefillRequest extends Message {

    /**
     * These defaults are not filled in by either constructor; unset fields remain null.
     */
    public static final Long DEFAULT_UID = 0L;
    public static final Integer DEFAULT_AMOUNTS = 0;
    public static final String DEFAULT_CURRENCY = "";
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long uid;
    /**
     * The amount is a whole UINT32 number, unlike the Double amounts of the bill and trading
     * messages, so fractions cannot be expressed; values of 2^31 or more read back as negative
     * Integers.
     */
    @ProtoField(tag = 3, type = Datatype.UINT32, label = Label.REQUIRED)
    public final Integer amounts;
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String currency;

    public RefillRequest(MobRequestBase baseinfo, Long uid, Integer amounts, String currency) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.amounts = amounts;
        this.currency = currency;
    }

    private RefillRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.amounts, builder.currency);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RefillRequest)) {
            return false;
        }
        RefillRequest o = (RefillRequest) other;
        return equals(this.baseinfo, o.baseinfo) && equals(this.uid, o.uid) && equals(this.amounts, o.amounts) && equals(this.currency, o.currency);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example: baseinfo null, uid 3, amounts 100 and currency null give ((0*37 + 3)*37 +
        // 100)*37 = 7807.
        result = (((((this.baseinfo != null ? this.baseinfo.hashCode() : 0) * 37) + (this.uid != null ? this.uid.hashCode() : 0)) * 37) + (this.amounts != null ? this.amounts.hashCode() : 0)) * 37;
        if (this.currency != null) {
            result += this.currency.hashCode();
        }
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<RefillRequest> {
        public MobRequestBase baseinfo;
        public Long uid;
        public Integer amounts;
        public String currency;

        public Builder() {
        }

        /**
         * Copies the source's field references and, through super(message), its unknown fields; a
         * null source leaves the builder empty.
         */
        public Builder(RefillRequest message) {
            super(message);
            if (message != null) {
                this.baseinfo = message.baseinfo;
                this.uid = message.uid;
                this.amounts = message.amounts;
                this.currency = message.currency;
            }
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder amounts(Integer amounts) {
            this.amounts = amounts;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public RefillRequest build() {
            // Throws when uid, amounts or currency is null; baseinfo may be absent.
            checkRequiredFields();
            return new RefillRequest(this);
        }
    }
}

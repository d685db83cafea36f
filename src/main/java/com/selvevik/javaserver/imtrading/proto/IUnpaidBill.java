/*
 * Holds one unpaid bill as an immutable Wire protobuf message with ten fields, of which only
 * billId is required. Callers fill a Builder through its chained setters. build() checks the
 * required field, then hands the builder to the private constructor, which copies every field and
 * afterwards the builder's unknown fields. The public ten-argument constructor does no such check.
 * equals compares all ten fields, and hashCode folds them in declaration order and caches the
 * result in the inherited hashCode field.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class IUnpaidBill extends Message {

    /**
     * Neither constructor applies these DEFAULT_ constants: a field left unset stays null, so a
     * reader that wants 0 or an empty string must fall back to these values itself.
     */
    public static final String DEFAULT_BILLID = "";
    public static final Double DEFAULT_AMOUNT = 0.0;
    public static final String DEFAULT_CURRENCY = "";
    public static final Long DEFAULT_DEADLINE = 0L;
    public static final String DEFAULT_DUEDAY = "";
    public static final String DEFAULT_INVOICETIME = "";
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_PAYMETHOD = 0;
    public static final String DEFAULT_REMARK = "";
    public static final String DEFAULT_PAYMETHODNAME = "";
    private static final long serialVersionUID = 0L;
    /**
     * Each value is identified on the wire by its tag number, not its name, so changing a tag
     * stops earlier encoded bills from decoding into the same field; REQUIRED is enforced only by
     * Builder.build().
     */
    @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
    public final String billId;
    /**
     * equals compares this value with Double.equals, so 0.0 and -0.0 count as different amounts,
     * while two NaN amounts count as equal.
     */
    @ProtoField(tag = 2, type = Datatype.DOUBLE)
    public final Double amount;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String currency;
    /**
     * UINT64 is held in a signed Long, so wire values above Long.MAX_VALUE read back as negative
     * numbers.
     */
    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long deadline;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String dueDay;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String invoiceTime;
    /**
     * UINT32 values of 2^31 or more likewise appear as negative Integers, here and in payMethod.
     */
    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer status;
    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer payMethod;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String remark;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String payMethodName;

    public IUnpaidBill(String billId, Double amount, String currency, Long deadline, String dueDay, String invoiceTime, Integer status, Integer payMethod, String remark, String payMethodName) {
        this.billId = billId;
        this.amount = amount;
        this.currency = currency;
        this.deadline = deadline;
        this.dueDay = dueDay;
        this.invoiceTime = invoiceTime;
        this.status = status;
        this.payMethod = payMethod;
        this.remark = remark;
        this.payMethodName = payMethodName;
    }

    private IUnpaidBill(Builder builder) {
        this(builder.billId, builder.amount, builder.currency, builder.deadline, builder.dueDay, builder.invoiceTime, builder.status, builder.payMethod, builder.remark, builder.payMethodName);
        // This runs after the field copy, so the new message also keeps any unknown fields the
        // builder gathered while parsing.
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IUnpaidBill)) {
            return false;
        }
        IUnpaidBill o = (IUnpaidBill) other;
        // Each pair goes through Message's null-tolerant equals helper, so two null fields match;
        // unknown fields take no part in the comparison.
        return equals(this.billId, o.billId) && equals(this.amount, o.amount) && equals(this.currency, o.currency) && equals(this.deadline, o.deadline) && equals(this.dueDay, o.dueDay) && equals(this.invoiceTime, o.invoiceTime) && equals(this.status, o.status) && equals(this.payMethod, o.payMethod) && equals(this.remark, o.remark) && equals(this.payMethodName, o.payMethodName);
    }

    public int hashCode() {
        // Zero means not yet computed, so a bill whose fields happen to hash to 0 is rehashed on
        // every call; caching works only because every field is final.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fields fold in declaration order as result * 37 + fieldHash, with null counting as 0.
        // With only payMethodName set, every earlier term is 0, so the final hash equals
        // payMethodName.hashCode().
        result = (((((((this.billId != null ? this.billId.hashCode() : 0) * 37) + (this.amount != null ? this.amount.hashCode() : 0)) * 37) + (this.currency != null ? this.currency.hashCode() : 0)) * 37) + (this.deadline != null ? this.deadline.hashCode() : 0)) * 37;
        if (this.dueDay != null) {
            result += this.dueDay.hashCode();
        }
        result = ((((((((result * 37) + (this.invoiceTime != null ? this.invoiceTime.hashCode() : 0)) * 37) + (this.status != null ? this.status.hashCode() : 0)) * 37) + (this.payMethod != null ? this.payMethod.hashCode() : 0)) * 37) + (this.remark != null ? this.remark.hashCode() : 0)) * 37;
        result += (this.payMethodName != null ? this.payMethodName.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    /**
     * A mutable staging area with public fields; it can be changed or reused after build(),
     * because the message has already copied each field reference.
     */
    public static final class Builder extends Message.Builder<IUnpaidBill> {
        public String billId;
        public Double amount;
        public String currency;
        public Long deadline;
        public String dueDay;
        public String invoiceTime;
        public Integer status;
        public Integer payMethod;
        public String remark;
        public String payMethodName;

        public Builder() {
        }

        /**
         * Starts a copy-and-modify from an existing bill; super(message) also takes its unknown
         * fields, and a null message yields an empty builder.
         */
        public Builder(IUnpaidBill message) {
            super(message);
            if (message != null) {
                this.billId = message.billId;
                this.amount = message.amount;
                this.currency = message.currency;
                this.deadline = message.deadline;
                this.dueDay = message.dueDay;
                this.invoiceTime = message.invoiceTime;
                this.status = message.status;
                this.payMethod = message.payMethod;
                this.remark = message.remark;
                this.payMethodName = message.payMethodName;
            }
        }

        /**
         * Every setter returns the builder so calls chain, for example new
         * Builder().billId("b1").amount(9.5).build().
         */
        public Builder billId(String billId) {
            this.billId = billId;
            return this;
        }

        public Builder amount(Double amount) {
            this.amount = amount;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder deadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder dueDay(String dueDay) {
            this.dueDay = dueDay;
            return this;
        }

        public Builder invoiceTime(String invoiceTime) {
            this.invoiceTime = invoiceTime;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder payMethod(Integer payMethod) {
            this.payMethod = payMethod;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder payMethodName(String payMethodName) {
            this.payMethodName = payMethodName;
            return this;
        }

        public IUnpaidBill build() {
            // Throws if billId, the only REQUIRED field, is still null; all other fields may stay
            // null.
            checkRequiredFields();
            return new IUnpaidBill(this);
        }
    }
}

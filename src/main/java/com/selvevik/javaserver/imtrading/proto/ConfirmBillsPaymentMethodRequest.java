/*
 * Wire request message carrying an optional MobRequestBase and three required fields: uid, billId
 * and paymentMethod. Callers set values through the nested Builder, whose build() checks the
 * required fields before calling the private constructor. That constructor delegates to the public
 * one and attaches the builder to the base Message. equals and hashCode cover all four fields in
 * declaration order.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class ConfirmBillsPaymentMethodRequest extends Message {

    public static final Long DEFAULT_UID = Long.valueOf(0L);
    public static final String DEFAULT_BILLID = "";
    public static final Integer DEFAULT_PAYMENTMETHOD = Integer.valueOf(0);
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * uid is UINT64 and paymentMethod UINT32, held in a signed Long and Integer, so values past
     * their signed maximums read as negative in Java.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;
    @ProtoField(label = Label.REQUIRED, tag = 3, type = Datatype.STRING)
    public final String billId;
    @ProtoField(label = Label.REQUIRED, tag = 4, type = Datatype.UINT32)
    public final Integer paymentMethod;
    private static final long serialVersionUID = 0L;

    private ConfirmBillsPaymentMethodRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.billId, builder.paymentMethod);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ConfirmBillsPaymentMethodRequest)) {
            return false;
        } else {
            ConfirmBillsPaymentMethodRequest request = (ConfirmBillsPaymentMethodRequest)o;
            return this.equals(this.baseinfo, request.baseinfo) && this.equals(this.uid, request.uid) && this.equals(this.billId, request.billId) && this.equals(this.paymentMethod, request.paymentMethod);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // Example: baseinfo null, uid 2, billId null and paymentMethod 1 give ((0 * 37 + 2) *
            // 37 + 0) * 37 + 1 = 2739, since Long.valueOf(2) and Integer.valueOf(1) hash to 2 and
            // 1.
            hashCode = (((this.baseinfo != null?this.baseinfo.hashCode():0) * 37 + (this.uid != null?this.uid.hashCode():0)) * 37 + (this.billId != null?this.billId.hashCode():0)) * 37 + (this.paymentMethod != null?this.paymentMethod.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    /**
     * Sets the fields without checking that the required ones are present; that check happens only
     * in Builder.build().
     */
    public ConfirmBillsPaymentMethodRequest(MobRequestBase baseinfo, Long uid, String billId, Integer paymentMethod) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.billId = billId;
        this.paymentMethod = paymentMethod;
    }

    public static final class Builder extends Message.Builder<ConfirmBillsPaymentMethodRequest> {

        public MobRequestBase baseinfo;
        public Long uid;
        public String billId;
        public Integer paymentMethod;

        public Builder() {
        }

        /**
         * Copies unknown fields via super and then each field reference; a null request leaves
         * every field null.
         */
        public Builder(ConfirmBillsPaymentMethodRequest request) {
            super(request);
            if(request != null) {
                this.baseinfo = request.baseinfo;
                this.uid = request.uid;
                this.billId = request.billId;
                this.paymentMethod = request.paymentMethod;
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

        public Builder billId(String billId) {
            this.billId = billId;
            return this;
        }

        public Builder paymentMethod(Integer paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        /**
         * Throws IllegalStateException if uid, billId or paymentMethod is null; baseinfo is
         * optional.
         */
        public ConfirmBillsPaymentMethodRequest build() {
            this.checkRequiredFields();
            return new ConfirmBillsPaymentMethodRequest(this);
        }

    }
}

/*
 * Asks for payment of one merchant bill as an immutable Wire protobuf message. It holds optional
 * client base info and a required user id, card id and bill id. A Builder collects the values, and
 * build() checks that the three required fields are set. The private constructor then copies them
 * along with the builder's unknown fields. equals compares all four fields, and hashCode folds
 * them in order and caches the result.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class PayMerchantBillsRequest extends Message {

    /**
     * The constructors never apply these defaults; an unset field stays null.
     */
    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_CARDID = 0L;
    public static final String DEFAULT_BILLID = "";
    private static final long serialVersionUID = 0L;
    /**
     * baseinfo is the only optional field; as a nested MobRequestBase it is encoded as a
     * sub-message and compared with its own equals.
     */
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * uid and cardId are UINT64 values held in signed Longs, so wire values above Long.MAX_VALUE
     * appear negative.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long uid;
    @ProtoField(tag = 3, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long cardId;
    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REQUIRED)
    public final String billId;

    public PayMerchantBillsRequest(MobRequestBase baseinfo, Long uid, Long cardId, String billId) {
        this.baseinfo = baseinfo;
        this.uid = uid;
        this.cardId = cardId;
        this.billId = billId;
    }

    private PayMerchantBillsRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.cardId, builder.billId);
        setBuilder(builder);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PayMerchantBillsRequest)) {
            return false;
        }
        PayMerchantBillsRequest o = (PayMerchantBillsRequest) other;
        return equals(this.baseinfo, o.baseinfo) && equals(this.uid, o.uid) && equals(this.cardId, o.cardId) && equals(this.billId, o.billId);
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Example, which the public constructor allows: baseinfo null, uid 1, cardId 2 and billId
        // null give ((0*37 + 1)*37 + 2)*37 = 1443.
        result = (((((this.baseinfo != null ? this.baseinfo.hashCode() : 0) * 37) + (this.uid != null ? this.uid.hashCode() : 0)) * 37) + (this.cardId != null ? this.cardId.hashCode() : 0)) * 37;
        if (this.billId != null) {
            result += this.billId.hashCode();
        }
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends Message.Builder<PayMerchantBillsRequest> {
        public MobRequestBase baseinfo;
        public Long uid;
        public Long cardId;
        public String billId;

        public Builder() {
        }

        /**
         * Copy-and-modify entry point; super(message) carries the unknown fields over, and a null
         * message gives an empty builder.
         */
        public Builder(PayMerchantBillsRequest message) {
            super(message);
            if (message != null) {
                this.baseinfo = message.baseinfo;
                this.uid = message.uid;
                this.cardId = message.cardId;
                this.billId = message.billId;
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

        public Builder cardId(Long cardId) {
            this.cardId = cardId;
            return this;
        }

        public Builder billId(String billId) {
            this.billId = billId;
            return this;
        }

        public PayMerchantBillsRequest build() {
            // Throws when uid, cardId or billId is null; a missing baseinfo is accepted.
            checkRequiredFields();
            return new PayMerchantBillsRequest(this);
        }
    }
}

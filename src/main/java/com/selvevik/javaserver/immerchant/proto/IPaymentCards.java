/*
 * Represents one stored payment card as an immutable Wire message whose only required field is the
 * card id under tag 1. Callers fill the nested Builder, from scratch or by copying a message.
 * build() checks cardId before the private constructor copies the values and unknown fields in.
 * equals matches all six fields by value, and hashCode folds them in tag order with multiplier 37,
 * caching the result.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class IPaymentCards extends Message {

    /**
     * Proto default values. This class never applies them, so an unset field stays null in the
     * message instead of taking these.
     */
    public static final Long DEFAULT_CARDID = 0L;
    public static final String DEFAULT_CARDNUM = "";
    public static final String DEFAULT_PAYMENTMETHOD = "";
    public static final String DEFAULT_PAYMENTMETHODCODE = "";
    public static final Boolean DEFAULT_ISPRIMARYCARD = false;
    public static final Long DEFAULT_CREATED = 0L;
    private static final long serialVersionUID = 0L;
    /**
     * cardId is the one REQUIRED tag. UINT64 maps to a signed Long, so ids from 2^63 upward read
     * back negative; the same holds for created.
     */
    @ProtoField(
            tag = 1,
            type = UINT64,
            label = REQUIRED
    )
    public final Long cardId;
    @ProtoField(
            tag = 2,
            type = STRING
    )
    public final String cardNum;
    @ProtoField(
            tag = 3,
            type = STRING
    )
    public final String paymentMethod;
    @ProtoField(
            tag = 4,
            type = STRING
    )
    public final String paymentMethodCode;
    @ProtoField(
            tag = 5,
            type = BOOL
    )
    public final Boolean isPrimaryCard;
    @ProtoField(
            tag = 6,
            type = UINT64
    )
    public final Long created;

    /**
     * Stores each argument as given, without the cardId check that build() makes and without
     * copying unknown fields.
     */
    public IPaymentCards(Long cardId, String cardNum, String paymentMethod, String paymentMethodCode, Boolean isPrimaryCard, Long created) {
        this.cardId = cardId;
        this.cardNum = cardNum;
        this.paymentMethod = paymentMethod;
        this.paymentMethodCode = paymentMethodCode;
        this.isPrimaryCard = isPrimaryCard;
        this.created = created;
    }

    /**
     * Called only from build(). It reuses the public constructor, then setBuilder attaches the
     * builder's unknown fields.
     */
    private IPaymentCards(IPaymentCards.Builder builder) {
        this(builder.cardId, builder.cardNum, builder.paymentMethod, builder.paymentMethodCode, builder.isPrimaryCard, builder.created);
        this.setBuilder(builder);
    }

    /**
     * Equal only to another IPaymentCards whose six fields all match by value, with two nulls
     * treated as equal; unknown fields are ignored.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof IPaymentCards)) {
            return false;
        } else {
            IPaymentCards o = (IPaymentCards) other;
            return this.equals(this.cardId, o.cardId) && this.equals(this.cardNum, o.cardNum) && this.equals(this.paymentMethod, o.paymentMethod) && this.equals(this.paymentMethodCode, o.paymentMethodCode) && this.equals(this.isPrimaryCard, o.isPrimaryCard) && this.equals(this.created, o.created);
        }
    }

    /**
     * Cached with 0 as the empty mark. For example, cardId 5 with everything else null gives 5 *
     * 37^5 = 346719785, which fits in an int.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = this.cardId != null ? this.cardId.hashCode() : 0;
            result = result * 37 + (this.cardNum != null ? this.cardNum.hashCode() : 0);
            result = result * 37 + (this.paymentMethod != null ? this.paymentMethod.hashCode() : 0);
            result = result * 37 + (this.paymentMethodCode != null ? this.paymentMethodCode.hashCode() : 0);
            // Boolean.hashCode gives 1231 for true and 1237 for false, and a null flag adds 0, so
            // the three states hash differently.
            result = result * 37 + (this.isPrimaryCard != null ? this.isPrimaryCard.hashCode() : 0);
            result = result * 37 + (this.created != null ? this.created.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<IPaymentCards> {
        public Long cardId;
        public String cardNum;
        public String paymentMethod;
        public String paymentMethodCode;
        public Boolean isPrimaryCard;
        public Long created;

        public Builder() {
        }

        public Builder(IPaymentCards message) {
            super(message);
            if (message != null) {
                this.cardId = message.cardId;
                this.cardNum = message.cardNum;
                this.paymentMethod = message.paymentMethod;
                this.paymentMethodCode = message.paymentMethodCode;
                this.isPrimaryCard = message.isPrimaryCard;
                this.created = message.created;
            }

        }

        public IPaymentCards.Builder cardId(Long cardId) {
            this.cardId = cardId;
            return this;
        }

        public IPaymentCards.Builder cardNum(String cardNum) {
            this.cardNum = cardNum;
            return this;
        }

        public IPaymentCards.Builder paymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        public IPaymentCards.Builder paymentMethodCode(String paymentMethodCode) {
            this.paymentMethodCode = paymentMethodCode;
            return this;
        }

        public IPaymentCards.Builder isPrimaryCard(Boolean isPrimaryCard) {
            this.isPrimaryCard = isPrimaryCard;
            return this;
        }

        public IPaymentCards.Builder created(Long created) {
            this.created = created;
            return this;
        }

        /**
         * Throws before construction when cardId is null; the other five fields may stay null.
         */
        public IPaymentCards build() {
            this.checkRequiredFields();
            return new IPaymentCards(this);
        }
    }
}

/*
 * Defines an immutable Wire protobuf message with a required signed 32-bit result code, two
 * optional unsigned codes, an optional raw byte payload and an optional boolean flag. Values reach
 * the message either through the public constructor or through the nested Builder, whose build()
 * checks the required field and then passes the builder to the private constructor. Equality
 * compares all five fields null-safely. hashCode folds the same five fields, in the same order,
 * into a value it caches in the inherited hashCode field.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GetMerchantStatusResponse extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply the DEFAULT_ constants, so an unset field stays null and
     * readers must fall back to these values themselves.
     */
    public static final Integer DEFAULT_RET = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_PROFILEREVIEWSTATUS = 0;
    public static final ByteString DEFAULT_PROFILEUPDATEREQ = ByteString.EMPTY;
    public static final Boolean DEFAULT_CARDBINDSTATUS = false;

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ret;

    /**
     * UINT32 is held in a signed Integer, so a wire value above 2147483647 reads as negative here;
     * the same holds for profileReviewStatus.
     */
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer status;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer profileReviewStatus;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString profileUpdateReq;

    @ProtoField(tag = 5, type = Datatype.BOOL)
    public final Boolean cardBindStatus;

    public GetMerchantStatusResponse(Integer ret, Integer status, Integer profileReviewStatus, ByteString profileUpdateReq, Boolean cardBindStatus) {
        this.ret = ret;
        this.status = status;
        this.profileReviewStatus = profileReviewStatus;
        this.profileUpdateReq = profileUpdateReq;
        this.cardBindStatus = cardBindStatus;
    }

    private GetMerchantStatusResponse(Builder builder) {
        // setBuilder runs after the fields are assigned and carries over the builder's unknown
        // fields, so they are written out again when the message is re-encoded.
        this(builder.ret, builder.status, builder.profileReviewStatus, builder.profileUpdateReq, builder.cardBindStatus);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMerchantStatusResponse)) {
            return false;
        }
        GetMerchantStatusResponse o = (GetMerchantStatusResponse) obj;
        return equals(ret, o.ret)
                && equals(status, o.status)
                && equals(profileReviewStatus, o.profileReviewStatus)
                && equals(profileUpdateReq, o.profileUpdateReq)
                && equals(cardBindStatus, o.cardBindStatus);
    }

    @Override
    public int hashCode() {
        // Zero means "not yet computed", so a message whose combined hash is exactly 0 (for
        // example ret=0 with every other field null) is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            // Each step multiplies by 37 and adds the next field's hash. For ret=1, status=2 and
            // the rest null this gives 1*37+2 = 75, then 2775, 102675 and finally 3798975.
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (profileReviewStatus != null ? profileReviewStatus.hashCode() : 0);
            result = result * 37 + (profileUpdateReq != null ? profileUpdateReq.hashCode() : 0);
            result = result * 37 + (cardBindStatus != null ? cardBindStatus.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantStatusResponse> {

        public Integer ret;

        public Integer status;

        public Integer profileReviewStatus;

        public ByteString profileUpdateReq;

        public Boolean cardBindStatus;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so it can be changed and rebuilt; a null
         * message leaves all fields null.
         */
        public Builder(GetMerchantStatusResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.status = message.status;
            this.profileReviewStatus = message.profileReviewStatus;
            this.profileUpdateReq = message.profileUpdateReq;
            this.cardBindStatus = message.cardBindStatus;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder profileReviewStatus(Integer profileReviewStatus) {
            this.profileReviewStatus = profileReviewStatus;
            return this;
        }

        public Builder profileUpdateReq(ByteString profileUpdateReq) {
            this.profileUpdateReq = profileUpdateReq;
            return this;
        }

        public Builder cardBindStatus(Boolean cardBindStatus) {
            this.cardBindStatus = cardBindStatus;
            return this;
        }

        @Override
        public GetMerchantStatusResponse build() {
            // Throws if ret is still null, since it is the only field marked REQUIRED.
            checkRequiredFields();
            return new GetMerchantStatusResponse(this);
        }
    }
}

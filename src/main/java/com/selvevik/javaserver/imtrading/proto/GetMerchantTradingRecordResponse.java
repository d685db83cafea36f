/*
 * Defines an immutable Wire protobuf message that carries a required int32 result code, a repeated
 * list of MerchantTradingPB records and an optional isFinish flag. Values go either straight into
 * the public constructor or through the Builder, whose build() checks the required ret field
 * before calling the private constructor. Both routes pass the record list through
 * immutableCopyOf, so the message exposes a read-only list. equals and hashCode compare the same
 * three fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetMerchantTradingRecordResponse extends Message {

    public static final Integer DEFAULT_RET = 0;
    /**
     * The constructor never applies these defaults, so a message whose isFinish or ret was left
     * unset holds null rather than false or 0.
     */
    public static final List<MerchantTradingPB> DEFAULT_RECORDS = Collections.emptyList();

    public static final Boolean DEFAULT_ISFINISH = false;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers are the wire identity of each field; renumbering one breaks decoding against
     * peers that use the current numbers.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer ret;

    @ProtoField(tag = 2, messageType = MerchantTradingPB.class, label = Message.Label.REPEATED)
    public final List<MerchantTradingPB> records;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean isFinish;

    public GetMerchantTradingRecordResponse(Integer ret, List<MerchantTradingPB> records, Boolean isFinish) {
        this.ret = ret;
        this.records = immutableCopyOf(records);
        this.isFinish = isFinish;
    }

    private GetMerchantTradingRecordResponse(Builder builder) {
        this(builder.ret, builder.records, builder.isFinish);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetMerchantTradingRecordResponse)) {
            return false;
        }
        GetMerchantTradingRecordResponse o = (GetMerchantTradingRecordResponse) other;
        return equals(ret, o.ret)
                && equals(records, o.records)
                && equals(isFinish, o.isFinish);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; for
        // ret 0, an empty list (hash 1) and isFinish false (hash 1237) it works out to
        // (0*37+1)*37+1237 = 1274.
        int result = hashCode;
        if (result == 0) {
            result = ret != null ? ret.hashCode() : 0;
            result = result * 37 + (records != null ? records.hashCode() : 1);
            result = result * 37 + (isFinish != null ? isFinish.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetMerchantTradingRecordResponse> {

        public Integer ret;
        public List<MerchantTradingPB> records;
        public Boolean isFinish;

        public Builder() {
        }

        public Builder(GetMerchantTradingRecordResponse message) {
            super(message);
            if (message == null) return;
            this.ret = message.ret;
            this.records = copyOf(message.records);
            this.isFinish = message.isFinish;
        }

        public Builder ret(Integer ret) {
            this.ret = ret;
            return this;
        }

        public Builder records(List<MerchantTradingPB> records) {
            this.records = checkForNulls(records);
            return this;
        }

        public Builder isFinish(Boolean isFinish) {
            this.isFinish = isFinish;
            return this;
        }

        @Override
        public GetMerchantTradingRecordResponse build() {
            checkRequiredFields();
            return new GetMerchantTradingRecordResponse(this);
        }
    }
}

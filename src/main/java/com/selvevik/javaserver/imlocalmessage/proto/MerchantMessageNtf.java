/*
 * Immutable protobuf message, built on the Wire runtime, that carries one notification: a required
 * unsigned 32-bit type code, plus an optional id, raw byte payload, read flag and unsigned 64-bit
 * time. Callers fill a Builder and call build(), which checks the required field and then passes
 * the builder to the private constructor. The public constructor skips that check. Equality and
 * hashing use the five declared fields only, and the hash is cached in the inherited hashCode
 * field after its first nonzero computation.
 */
package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * IM业务消息通知
 */
public final class MerchantMessageNtf extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These defaults describe values for absent fields, but nothing in this class applies them. An
     * unset field stays null rather than taking 0, "", an empty ByteString or false.
     */
    public static final Integer DEFAULT_MSGTYPE = 0;
    public static final String DEFAULT_MSGID = "";
    public static final ByteString DEFAULT_MSG = ByteString.EMPTY;
    public static final Boolean DEFAULT_ISREAD = false;
    public static final Long DEFAULT_MSGTIME = 0L;

    /**
     * 消息类型
     */
    @ProtoField(tag = 1, type = UINT32, label = REQUIRED)
    public final Integer msgType;

    /**
     * 消息ID
     */
    @ProtoField(tag = 2, type = STRING)
    public final String msgId;

    /**
     * 消息内容
     */
    @ProtoField(tag = 3, type = BYTES)
    public final ByteString msg;

    /**
     * 是否已读
     */
    @ProtoField(tag = 4, type = BOOL)
    public final Boolean isRead;

    /**
     * 消息时间
     */
    @ProtoField(tag = 5, type = UINT64)
    public final Long msgTime;

    /**
     * Assigns the arguments as given with no required-field check, so msgType can end up null by
     * this route, unlike through Builder.build().
     */
    public MerchantMessageNtf(Integer msgType, String msgId, ByteString msg, Boolean isRead, Long msgTime) {
        this.msgType = msgType;
        this.msgId = msgId;
        this.msg = msg;
        this.isRead = isRead;
        this.msgTime = msgTime;
    }

    private MerchantMessageNtf(Builder builder) {
        this(builder.msgType, builder.msgId, builder.msg, builder.isRead, builder.msgTime);
        // Runs after the fields are set and hands the builder's unknown fields over to the
        // message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MerchantMessageNtf)) return false;
        MerchantMessageNtf o = (MerchantMessageNtf) other;
        return equals(msgType, o.msgType)
                && equals(msgId, o.msgId)
                && equals(msg, o.msg)
                && equals(isRead, o.isRead)
                && equals(msgTime, o.msgTime);
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a message whose fields hash to 0 is recomputed on each
        // call. For example, msgType 1 with the rest null gives 1*37^4 = 1874161, which is then
        // stored.
        int result = hashCode;
        if (result == 0) {
            result = msgType != null ? msgType.hashCode() : 0;
            result = result * 37 + (msgId != null ? msgId.hashCode() : 0);
            result = result * 37 + (msg != null ? msg.hashCode() : 0);
            result = result * 37 + (isRead != null ? isRead.hashCode() : 0);
            result = result * 37 + (msgTime != null ? msgTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MerchantMessageNtf> {

        public Integer msgType;
        public String msgId;
        public ByteString msg;
        public Boolean isRead;
        /**
         * msgTime is unsigned 64-bit on the wire but a signed Long here, so values above
         * Long.MAX_VALUE read as negative.
         */
        public Long msgTime;

        public Builder() {
        }

        public Builder(MerchantMessageNtf message) {
            super(message);
            if (message == null) return;
            this.msgType = message.msgType;
            this.msgId = message.msgId;
            this.msg = message.msg;
            this.isRead = message.isRead;
            this.msgTime = message.msgTime;
        }

        public Builder msgType(Integer msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        public Builder isRead(Boolean isRead) {
            this.isRead = isRead;
            return this;
        }

        public Builder msgTime(Long msgTime) {
            this.msgTime = msgTime;
            return this;
        }

        @Override
        public MerchantMessageNtf build() {
            // Throws if msgType is still null, since tag 1 is REQUIRED; the optional fields may be
            // left null.
            checkRequiredFields();
            return new MerchantMessageNtf(this);
        }
    }
}

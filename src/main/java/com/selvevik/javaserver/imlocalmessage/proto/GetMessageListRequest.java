package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetMessageListRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_UID = 0L;
    public static final Long DEFAULT_STARTTIME = 0L;
    public static final Long DEFAULT_ENDTIME = 0L;

    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;

    @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
    public final Long uid;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long startTime;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long endTime;

    public GetMessageListRequest(MobRequestBase baseinfo, Long uid, Long startTime, Long endTime) {

        this.baseinfo = baseinfo;
        this.uid = uid;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private GetMessageListRequest(Builder builder) {
        this(builder.baseinfo, builder.uid, builder.startTime, builder.endTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof GetMessageListRequest))
            return false;
        GetMessageListRequest other = (GetMessageListRequest) obj;
        return equals(baseinfo, other.baseinfo) && equals(uid, other.uid)
                && equals(startTime, other.startTime)
                && equals(endTime, other.endTime);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = baseinfo != null ? baseinfo.hashCode() : 0;

            result = result * 37 + (uid != null ? uid.hashCode() : 0);
            result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
            result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends
            Message.Builder<GetMessageListRequest> {

        public MobRequestBase baseinfo;

        public Long uid;
        public Long startTime;
        public Long endTime;

        public Builder() {
            super();
        }

        public Builder(GetMessageListRequest message) {
            super(message);
            if (message == null)
                return;
            this.baseinfo = message.baseinfo;
            this.uid = message.uid;
            this.startTime = message.startTime;
            this.endTime = message.endTime;
        }

        public Builder baseinfo(MobRequestBase baseinfo) {
            this.baseinfo = baseinfo;
            return this;
        }

        public Builder uid(Long uid) {
            this.uid = uid;
            return this;
        }

        public Builder startTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        public GetMessageListRequest build() {
            checkRequiredFields();
            return new GetMessageListRequest(this);
        }
    }
}

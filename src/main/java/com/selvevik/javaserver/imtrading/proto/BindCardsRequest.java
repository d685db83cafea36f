/*
 * Wire message for a request carrying an optional MobRequestBase and a required uid, built through
 * the nested Builder whose build() rejects a missing uid. equals and hashCode cover both fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class BindCardsRequest extends Message {

    public static final Long DEFAULT_UID = Long.valueOf(0L);
    @ProtoField(tag = 1)
    public final MobRequestBase baseinfo;
    /**
     * UINT64 is held in a signed Long, so values above Long.MAX_VALUE appear negative in Java.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT64)
    public final Long uid;
    private static final long serialVersionUID = 0L;

    private BindCardsRequest(Builder builder) {
        this(builder.baseinfo, builder.uid);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BindCardsRequest)) {
            return false;
        } else {
            BindCardsRequest request = (BindCardsRequest)o;
            return this.equals(this.baseinfo, request.baseinfo) && this.equals(this.uid, request.uid);
        }
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            // Example: baseinfo null and uid 5L give 0 * 37 + 5 = 5, which is cached; a result of
            // 0 is recomputed each time because 0 marks an empty cache.
            hashCode = (this.baseinfo != null?this.baseinfo.hashCode():0) * 37 + (this.uid != null?this.uid.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    /**
     * Does not check that uid is set; only Builder.build() enforces the required field.
     */
    public BindCardsRequest(MobRequestBase baseinfo, Long uid) {
        this.baseinfo = baseinfo;
        this.uid = uid;
    }

    public static final class Builder extends Message.Builder<BindCardsRequest> {

        public MobRequestBase baseinfo;
        public Long uid;

        public Builder() {
        }

        public Builder(BindCardsRequest request) {
            super(request);
            if(request != null) {
                this.baseinfo = request.baseinfo;
                this.uid = request.uid;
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

        /**
         * checkRequiredFields throws IllegalStateException when uid is null; baseinfo may stay
         * null.
         */
        public BindCardsRequest build() {
            this.checkRequiredFields();
            return new BindCardsRequest(this);
        }
         }
}

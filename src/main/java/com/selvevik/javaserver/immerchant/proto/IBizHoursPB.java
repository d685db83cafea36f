/*
 * Defines an immutable Wire protobuf message with a required string and a repeated list of
 * strings. Each side keeps its own copy of the list: the message stores an unmodifiable copy, and
 * a Builder made from a message takes a fresh mutable copy. build() checks the required string
 * first. equals compares both fields, and the cached hashCode folds them together.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class IBizHoursPB extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_WHATDAY = "";
    /**
     * Readers can use this shared empty list when bizHours is absent.
     */
    public static final List<String> DEFAULT_BIZHOURS = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.STRING)
    public final String whatday;

    @ProtoField(label = Label.REPEATED, tag = 2, type = Datatype.STRING)
    public final List<String> bizHours;

    public IBizHoursPB(String whatday, List<String> bizHours) {
        this.whatday = whatday;
        // immutableCopyOf gives the message its own unmodifiable list, so later changes to the
        // caller's list do not show through.
        this.bizHours = immutableCopyOf(bizHours);
    }

    private IBizHoursPB(Builder builder) {
        this(builder.whatday, builder.bizHours);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IBizHoursPB)) {
            return false;
        }
        IBizHoursPB o = (IBizHoursPB) obj;
        return equals(whatday, o.whatday)
                && equals(bizHours, o.bizHours);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = whatday != null ? whatday.hashCode() : 0;
            // Unlike the scalar fields, a null list adds 1 rather than 0; with whatday null and
            // bizHours null the hash is 0*37+1 = 1.
            result = result * 37 + (bizHours != null ? bizHours.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<IBizHoursPB> {

        public String whatday;

        public List<String> bizHours;

        public Builder() {
        }

        public Builder(IBizHoursPB message) {
            super(message);
            if (message == null) return;
            this.whatday = message.whatday;
            // copyOf gives the builder a separate list, so editing it does not touch the source
            // message.
            this.bizHours = copyOf(message.bizHours);
        }

        public Builder whatday(String whatday) {
            this.whatday = whatday;
            return this;
        }

        public Builder bizHours(List<String> bizHours) {
            // checkForNulls rejects a list that contains a null element. The list is kept by
            // reference until build() copies it.
            this.bizHours = checkForNulls(bizHours);
            return this;
        }

        @Override
        public IBizHoursPB build() {
            // Throws when whatday is null; an empty or null bizHours is accepted.
            checkRequiredFields();
            return new IBizHoursPB(this);
        }
    }
}

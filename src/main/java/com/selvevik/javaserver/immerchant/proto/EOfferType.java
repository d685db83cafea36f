/*
 * Wire enum for offer categories numbered 0 to 3 in declaration order; the number 0 belongs to the
 * main-course offer.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EOfferType implements ProtoEnum {
    EOfferType_MAIN_COURSE(0),
    EOfferType_DRINK_OFFER(1),
    EOfferType_BRUNCH_OFFER(2),
    EOfferType_BUFFET_OFFER(3);

    EOfferType(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

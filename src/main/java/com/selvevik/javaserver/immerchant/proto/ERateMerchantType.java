/*
 * Wire enum for the kind of a merchant rating, perfect (0) or offer declined (1), encoded through
 * getValue.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum ERateMerchantType implements ProtoEnum {
    ERateMerchantType_PERFECT(0),
    ERateMerchantType_OFFER_DECLINED(1);

    ERateMerchantType(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

/*
 * Wire enum of charge methods numbered 0 to 3 in declaration order, with card as 0; getValue
 * returns the number encoded on the wire.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EmerchantChargeMethod implements ProtoEnum {
    EmerchantChargeMethod_CARD(0),
    EmerchantChargeMethod_CHECK(1),
    EmerchantChargeMethod_BANKTRANSFER(2),
    EmerchantChargeMethod_PAYFORT_DIRECTION(3);

    EmerchantChargeMethod(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

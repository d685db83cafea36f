/*
 * Wire enum of merchant states numbered 0 to 5 in declaration order, with inactive as 0; getValue
 * returns the number written to the wire.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantStatus implements ProtoEnum {
    EMerchantStatus_INACTIVE(0),
    EMerchantStatus_ACTIVE(1),
    EMerchantStatus_BANNED(2),
    EMerchantStatus_INRISK(3),
    EMerchantStatus_OFFLINE(4),
    EMerchantStatus_USERCHECKING(5);

    EMerchantStatus(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

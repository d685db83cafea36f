/*
 * Wire enum for a merchant bill's state, covering unpaid (0), checking (1), success (2) and failed
 * (3).
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantBillStatus implements ProtoEnum {
    EMerchantBillStatus_UNPAID(0),
    EMerchantBillStatus_CHECKING(1),
    EMerchantBillStatus_SUCCESS(2),
    EMerchantBillStatus_FAILED(3);

    EMerchantBillStatus(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

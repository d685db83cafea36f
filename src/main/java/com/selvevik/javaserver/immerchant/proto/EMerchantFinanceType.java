/*
 * Wire enum for the credit (0) and remittance (1) finance types; getValue yields the number that
 * is encoded.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantFinanceType implements ProtoEnum {
    EMerchantFinanceType_CREDIT(0),
    EMerchantFinanceType_REMITTANCE(1);

    EMerchantFinanceType(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

/*
 * Wire enum that tells a normal charge (0) from an annual-fee charge (1).
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EChargeType implements ProtoEnum {
    EChargeType_NORMAL(0),
    EChargeType_ANNUAL_FEE(1);

    EChargeType(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

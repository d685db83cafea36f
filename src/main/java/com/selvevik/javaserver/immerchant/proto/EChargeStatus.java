/*
 * Wire enum for the outcome of a charge, with success as 0 and declined as 1.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EChargeStatus implements ProtoEnum {
    EChargeStatus_SUCCESS(0),
    EChargeStatus_DECLINED(1);

    EChargeStatus(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

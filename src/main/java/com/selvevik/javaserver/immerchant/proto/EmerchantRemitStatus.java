/*
 * Wire enum for a remittance's state: remitting (0), success (1) or failed (2); getValue returns
 * that number.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EmerchantRemitStatus implements ProtoEnum {
    EmerchantRemitStatus_REMITTING(0),
    EmerchantRemitStatus_SUCCESS(1),
    EmerchantRemitStatus_FAILED(2);

    EmerchantRemitStatus(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}

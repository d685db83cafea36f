/*
 * Wire enum that tells a normal merchant organisation (0) from a group (1); getValue gives the
 * encoded number.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantOrgType implements ProtoEnum {
    EMerchantOrgType_NORMAL(0),
    EMerchantOrgType_GROUP(1);

    EMerchantOrgType(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

/*
 * Wire protobuf enum with two constants, whose wire numbers 0 and 1 are returned by getValue().
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.ProtoEnum;

public enum ERefillType implements ProtoEnum {

    ERefillType_WORLDPAY_HOSTED(0), EMerchantStatType_WORLDPAY_DIRECT(1);
    private final int value;

    private ERefillType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}

/*
 * Wire protobuf enum of three statistic periods, whose wire numbers 1, 2 and 3 are returned by
 * getValue().
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantStatType implements ProtoEnum {

    EMerchantStatType_TODAY(1), EMerchantStatType_MONTH(2), EMerchantStatType_YEAR(3);
    private final int value;

    private EMerchantStatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}

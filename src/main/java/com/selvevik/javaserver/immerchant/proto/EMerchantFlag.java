/*
 * Wire enum whose numbers start at 1, so getValue differs from ordinal() and no constant has the
 * value 0.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantFlag implements ProtoEnum {
    EMerchantFlag_OPERATION(1),
    EMerchantFlag_ADVISE(2);

    EMerchantFlag(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

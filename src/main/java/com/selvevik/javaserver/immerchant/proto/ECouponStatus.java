/*
 * Wire enum for coupon availability; the numbers 0 to 2 follow declaration order and are what
 * getValue reports.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum ECouponStatus implements ProtoEnum {
    ECouponStatus_UNAVAILABLE(0),
    ECouponStatus_AVAILABLE(1),
    ECouponStatus_PENDING(2);

    ECouponStatus(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

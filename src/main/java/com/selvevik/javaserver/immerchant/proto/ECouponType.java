/*
 * Wire enum of coupon kinds numbered 0 to 8. The _NEW variants have their own numbers (3 to 5), so
 * they encode differently from the plain ones.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum ECouponType implements ProtoEnum {
    ECouponType_BOGO(0),
    ECouponType_DISCOUNT(1),
    ECouponType_CASH_OFF(2),
    ECouponType_BOGO_NEW(3),
    ECouponType_DISCOUNT_NEW(4),
    ECouponType_CASH_OFF_NEW(5),
    ECouponType_INSTANT_DISCOUNT(6),
    ECouponType_INSTANT_CASH_OFF(7),
    ECouponType_CUSTOMER(8);

    ECouponType(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

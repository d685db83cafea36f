/*
 * Maps card brands to the numbers used on the wire; getValue returns that number, which runs from
 * 0 to 7 in declaration order.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum ECardBrand implements ProtoEnum {
    ECardBrand_VISA(0),
    ECardBrand_MASTERCARD(1),
    ECardBrand_AMERICAN_EXPRESS(2),
    ECardBrand_JCB(3),
    ECardBrand_Discover(4),
    ECardBrand_DINERS_CLUB(5),
    ECardBrand_UNIONPAY(6),
    ECardBrand_UNKNOWN(7);

    ECardBrand(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

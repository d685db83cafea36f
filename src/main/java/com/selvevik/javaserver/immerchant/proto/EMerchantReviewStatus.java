/*
 * Wire enum for merchant review state: reviewing is 0, passed is 1, not passed is 2 and not
 * reviewed is 3.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EMerchantReviewStatus implements ProtoEnum {
    EMerchantReviewStatus_REVIEWING(0),
    EMerchantReviewStatus_PASSED(1),
    EMerchantReviewStatus_NOPASS(2),
    EMerchantReviewStatus_NO_REVIEW(3);

    EMerchantReviewStatus(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

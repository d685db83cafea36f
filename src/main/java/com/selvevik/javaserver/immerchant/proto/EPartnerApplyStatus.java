/*
 * Wire enum for a partner application: not applied (0), not approved (1) and approved (2);
 * getValue yields the encoded number.
 */
package com.selvevik.javaserver.immerchant.proto;

import com.squareup.wire.ProtoEnum;

public enum EPartnerApplyStatus implements ProtoEnum {
    EPartnerApplyStatus_Not_APPLY(0),
    EPartnerApplyStatus_Not_APPROVED(1),
    EPartnerApplyStatus_APPROVED(2);

    EPartnerApplyStatus(int value) {
        this.value = value;
    }

    private final int value;
    public int getValue() { return value; }
}

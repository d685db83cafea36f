package com.selvevik.javaserver.imlocalmessage.proto;

import com.squareup.wire.ProtoEnum;

/**
 * 商户消息类型
 */
public enum EMerchantMessageType implements ProtoEnum {
	EMerchantMessageType_Text(0),
	/**
	 *申请审核通过
	 */
	EMerchantMessageType_APP_APPROVED(1),
	/**
	 *申请审核未通过
	 */
	EMerchantMessageType_APP_NOTAPPROVED(2),
	/**
	 *信息修改通过
	 */
	EMerchantMessageType_PROFILE_UPDATE_APP_APPROVED(3),
	/**
	 *信息修改未通过
	 */
	EMerchantMessageType_PROFILE_UPDATE_APP_NOTAPPROVED(4),
	/**
	 *商户下线
	 */
	EMerchantMessageType_CARD_UNAVAILABLE(5),
	/**
	 *从prime card被移除
	 */
	EMerchantMessageType_REMOVED_FROM_PRIME_CARD(6);

	private final int value;

	private EMerchantMessageType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}

/*
 * Assigns each error condition reported by the messaging backend a fixed integer code for protobuf
 * messages built with the Wire library. Each constant passes its code to the constructor, which
 * stores it in `value`. `getValue` returns that code, as Wire's `ProtoEnum` contract requires. The
 * codes sit in numeric bands by feature area, matching the name prefixes: signup in the 500s,
 * phone verification in the 700s, group chat in the 3000s, account in the 4000s, and so on up to
 * local merchant codes in the 21000s.
 */
package com.selvevik.errorcode.proto;

import com.squareup.wire.ProtoEnum;

/**
 * The wire number comes from `getValue`, not from `ordinal()`, so moving constants around leaves
 * the encoding unchanged. Changing a number in parentheses changes what is written and read for
 * that condition.
 */
public enum ECocoErrorcode
  implements ProtoEnum
{
  /**
   * This is the only constant whose value is 0, and every other code is positive, so a caller can
   * treat a value of 0 as success and anything else as a failure.
   */
  ECocoErrorcode_OK(0),
  ECocoErrorcode_DATABASE_ERROR(1),
  ECocoErrorcode_SESSION_TIMEOUTED(2),
  ECocoErrorcode_USER_NOT_EXISTED(3),
  ECocoErrorcode_ERROR_SYSTEM(4),
  ECocoErrorcode_FAILED_ACCESS_RESOURCE(5),
  ECocoErrorcode_PERMISSION_DENIED(6),
  ECocoErrorcode_INVALID_PARAM(7),
  /**
   * The numbers jump from 7 to 18, so ordinal and value differ from here on. For example, this
   * constant has ordinal 8 but value 18, so indexing `values()` by a received code would return
   * the wrong constant.
   */
  ECocoErrorcode_PASSWORD_ERROR(18),
  ECocoErrorcode_USER_PROHIBIT(19),
  ECocoErrorcode_USER_LOGINED_OTHERDEVICE(20),
  ECocoErrorcode_USER_TEMPPROHIBIT(21),
  ECocoErrorcode_USER_BAD_ACCESS_SERVER(22),
  ECocoErrorcode_USER_PROHIBIT_HINT(23),
  /**
   * The signup band uses 501 to 514 with no gaps.
   */
  ECocoErrorcode_SIGNUP_INVALID_PHONE(501),
  ECocoErrorcode_SIGNUP_PHONE_ALREADY_REGISTERED(502),
  ECocoErrorcode_SIGNUP_PASSWORD_ALREADY_SET(503),
  ECocoErrorcode_SIGNUP_EXCEED_MAX_TOTAL(504),
  ECocoErrorcode_SIGNUP_INVALID_AUTHENTICODE(505),
  ECocoErrorcode_SIGNUP_EXPIRED_AUTHENTICODE(506),
  ECocoErrorcode_SIGNUP_ERROR_INPUT_AUTHENTICODE(507),
  ECocoErrorcode_SIGNUP_FAILED_REGISTER(508),
  ECocoErrorcode_SIGNUP_INVALID_GENDER(509),
  ECocoErrorcode_SIGNUP_INVALID_TOKEN(510),
  ECocoErrorcode_SIGNUP_INVALID_PASSWORD(511),
  ECocoErrorcode_SIGNUP_TOKEN_ALREADY_REGISTERED(512),
  ECocoErrorcode_SIGNUP_INVALID_NICKNAME(513),
  ECocoErrorcode_SIGNUP_INVALID_USAGE(514),
  /**
   * Phone verification codes use 701 to 706, and version-check codes use 801 and 802.
   */
  ECocoErrorcode_VERIFY_APP_INVALID_PHONE(701),
  ECocoErrorcode_VERIFY_APP_PHONE_ALREAD_AUTHED(702),
  ECocoErrorcode_VERIFY_APP_INVALID_AUTHENTICODE(703),
  ECocoErrorcode_VERIFY_APP_AUTHENTICODE_INPUT_ERROR(704),
  ECocoErrorcode_VERIFY_APP_AUTHENTICODE_EXPIRED(705),
  ECocoErrorcode_VERIFY_APP_USER_ALREADY_AUTH_PHONE(706),
  ECocoErrorcode_CHECK_VERSION_INVALID_DEVICE_TYPE(801),
  ECocoErrorcode_CHECK_VERSION_INVALID_APP_VERSION(802),
  /**
   * Peer-to-peer send failures use 1001 to 1009, and friendship failures use 2001 to 2004.
   */
  ECocoErrorcode_SENDP2P_NEEDFRIENDVERIFICATION(1001),
  ECocoErrorcode_SENDP2P_INVALIDMESSAGE(1002),
  ECocoErrorcode_SENDP2P_MESSAGEALREADYSENT(1003),
  ECocoErrorcode_SENDP2P_SENDMSG_TOOFREQUENT(1004),
  ECocoErrorcode_SENDP2P_SEND_SMS_EXCEED_LIMIT(1005),
  ECocoErrorcode_SENDP2P_SEND_SMS_FREQUENCY_LIMIT(1006),
  ECocoErrorcode_SENDP2P_SEND_SMS_BUCKET_LIMIT(1007),
  ECocoErrorcode_SENDP2P_FREQUENTLY(1008),
  ECocoErrorcode_SENDP2P_INVALID_ECCVERSION(1009),
  ECocoErrorcode_FRIENDSHIP_BLOCKED(2001),
  ECocoErrorcode_FRIENDSHIP_ALREADYFRIEND(2002),
  ECocoErrorcode_FRIENDSHIP_INVALIDALIAS(2003),
  ECocoErrorcode_FRIENDSHIP_INVITEBYCLIENT(2004),
  /**
   * Group chat codes run from 3001 to 3017. Note that the spelling `INVLID` on 3004 is part of the
   * constant name that `name()` and `valueOf` use.
   */
  ECocoErrorcode_GROUPCHAT_USER_ALREADY_IN_GROUP(3001),
  ECocoErrorcode_GROUPCHAT_MESSAGE_ALREADY_SENT(3002),
  ECocoErrorcode_GROUPCHAT_WITHOUT_PERMISSION(3003),
  ECocoErrorcode_GROUPCHAT_INVLID_GROUPID(3004),
  ECocoErrorcode_GROUPCHAT_USER_NOT_EXISTED(3005),
  ECocoErrorcode_GROUPCHAT_USER_LIMIT_EXCEEDED(3006),
  ECocoErrorcode_GROUPCHAT_FAILED_CREATE_GROUP(3007),
  ECocoErrorcode_GROUPCHAT_FAILED_ADD_GROUP_USER(3008),
  ECocoErrorcode_GROUPCHAT_INVALID_MESSAGE(3009),
  ECocoErrorcode_GROUPCHAT_INVALID_GROUP_NAME(3010),
  ECocoErrorcode_GROUPCHAT_INVALID_GROUP_QRCODE(3011),
  ECocoErrorcode_GROUPCHAT_SENDMSG_TOOFREQUENT(3012),
  ECocoErrorcode_GROUPCHAT_ALREADY_MANAGER(3013),
  ECocoErrorcode_GROUPCHAT_INVALID_DELETE(3014),
  ECocoErrorcode_GROUPCHAT_GROUP_DUPLICATED_CREATE(3015),
  ECocoErrorcode_GROUPCHAT_SHARE_LINK_EXPIRE(3016),
  ECocoErrorcode_GROUPCHAT_INVALID_GROUP_DESC(3017),
  /**
   * Account codes run from 4001 to 4023 without gaps.
   */
  ECocoErrorcode_ACCOUNT_APP_IOS_CORE_TEXT_ATTACK(4001),
  ECocoErrorcode_ACCOUNT_APP_INVALID_NAME(4002),
  ECocoErrorcode_ACCOUNT_APP_INVALID_COCO_ID(4003),
  ECocoErrorcode_ACCOUNT_APP_FORBIDDEN_COCO_ID(4004),
  ECocoErrorcode_ACCOUNT_APP_CHANGE_COCO_ID_BLOCKED(4005),
  ECocoErrorcode_ACCOUNT_APP_COCO_ID_EXISTED(4006),
  ECocoErrorcode_ACCOUNT_APP_INVALID_STATUS(4007),
  ECocoErrorcode_ACCOUNT_APP_INVALID_PASSWORD(4008),
  ECocoErrorcode_ACCOUNT_APP_PASSWORD_NOT_CORRECT(4009),
  ECocoErrorcode_ACCOUNT_APP_INVALID_DEVICE_TOKEN(4010),
  ECocoErrorcode_ACCOUNT_APP_INVALID_EMAIL(4011),
  ECocoErrorcode_ACCOUNT_APP_USER_NOT_EXIST(4012),
  ECocoErrorcode_ACCOUNT_APP_INVALID_GENDER(4013),
  ECocoErrorcode_ACCOUNT_APP_VERIFIED_EMAIL(4014),
  ECocoErrorcode_ACCOUNT_APP_ALREADY_VERIFIED_EMAIL(4015),
  ECocoErrorcode_ACCOUNT_APP_UID_LIST_EMPTY(4016),
  ECocoErrorcode_ACCOUNT_APP_NEW_PASSWORD_EMPTY(4017),
  ECocoErrorcode_ACCOUNT_APP_INVALID_BIRTHDAY(4018),
  ECocoErrorcode_ACCOUNT_APP_NAME_INVALID_LENGTH(4019),
  ECocoErrorcode_ACCOUNT_APP_NAME_CONTAINS_EMOJI(4020),
  ECocoErrorcode_ACCOUNT_APP_DATANOTCHANGED(4021),
  ECocoErrorcode_ACCOUNT_APP_MOBILE_INVALID(4022),
  ECocoErrorcode_ACCOUNT_APP_TOO_MANY_FAV_GROUP(4023),
  /**
   * File-service codes use 5001 to 5006. The phone band that follows starts at 6003, so 6001 and
   * 6002 have no constant.
   */
  ECocoErrorcode_FSAPP_BAD_REQUEST(5001),
  ECocoErrorcode_FSAPP_FILE_NOT_EXIST(5002),
  ECocoErrorcode_FSAPP_READ_FILE_ERROR(5003),
  ECocoErrorcode_FSAPP_IMG_RESIZE_ERROR(5004),
  ECocoErrorcode_FSAPP_AMR2AAC_ERROR(5005),
  ECocoErrorcode_FSAPP_AAC2AMR_ERROR(5006),
  ECocoErrorcode_PHONE_INVALIDNUMBER(6003),
  ECocoErrorcode_PHONE_FAILEDSENDSMS(6004),
  ECocoErrorcode_PHONE_FAILEDMAKEPHONE(6005),
  ECocoErrorcode_OFFICIAL_INVALID_SUBSCRIBER(7000),
  ECocoErrorcode_OFFICIAL_ACCOUNT_NOT_EXIST(7001),
  ECocoErrorcode_OFFICIAL_AGENT_NOT_EXIST(7002),
  ECocoErrorcode_OFFICIAL_PUSH_MSG_NOT_EXIST(7003),
  ECocoErrorcode_OFFICIAL_PUSH_MSG_INVALID(7004),
  ECocoErrorcode_OFFICIAL_SINGLE_PUSH_OVER_LIMIT(7005),
  /**
   * 7007 is declared before 7006, so iterating `values()` does not yield the official-account
   * codes in ascending numeric order. Code that needs them sorted has to sort by `getValue()`.
   */
  ECocoErrorcode_OFFICIAL_RECEIVER_NOT_EXIST(7007),
  ECocoErrorcode_OFFICIAL_ACCOUNT_SUB_NOT_SUPPORT_USER_REGION(7006),
  /**
   * One-to-one call codes use 11001 to 11014, group call codes use 13001 to 13006, and SNS codes
   * use 16001 to 16003.
   */
  ECocoErrorcode_VOIP_RECEIVER_NOT_SUPPORT_VOIP(11001),
  ECocoErrorcode_VOIP_CONNECT_ANYCHAT_SERVER_TIMEOUT(11002),
  ECocoErrorcode_VOIP_GET_ROOMID_FAILED(11003),
  ECocoErrorcode_VOIP_ONEWAY_FRIENDSHIP(11004),
  ECocoErrorcode_VOIP_CALLER_NOT_SUPPORT_RTC(11005),
  ECocoErrorcode_VOIP_CONNECT_TURN_SERVER_TIMEOUT(11006),
  ECocoErrorcode_VOIP_RECEIVER_NOT_EXIST_VOIP(11007),
  ECocoErrorcode_VOIP_ONLY_FRIENDS_FOR_VOIP(11008),
  ECocoErrorcode_VOIP_RECEIVER_NOT_SUPPORT_VIDEO(11009),
  ECocoErrorcode_VOIP_RECEIVER_COUNTRY_NOT_SUPPORT_VOIP(11010),
  ECocoErrorcode_VOIP_COUNTRY_NOT_SUPPORT_VOIP(11011),
  ECocoErrorcode_VOIP_NOT_SUPPORT_VOIP(11012),
  ECocoErrorcode_VOIP_CALLER_DEVICE_NOT_SUPPORT_VIDEO(11013),
  ECocoErrorcode_VOIP_RECEIVER_DEVICE_NOT_SUPPORT_VIDEO(11014),
  ECocoErrorcode_GROUPVOIP_FAILED_CREATE_ROOM(13001),
  ECocoErrorcode_GROUPVOIP_ROOM_NOT_EXIST(13002),
  ECocoErrorcode_GROUPVOIP_ROOM_CHANGED(13003),
  ECocoErrorcode_GROUPVOIP_COUNTRY_NOT_SUPPORT(13004),
  ECocoErrorcode_GROUPVOIP_DEVICE_NOT_SUPPORT(13005),
  ECocoErrorcode_GROUPVOIP_USER_NUMBER_TOO_LITTLE(13006),
  ECocoErrorcode_SNS_TOPIC_NOT_EXISTS(16001),
  ECocoErrorcode_SNS_COMMENT_NOT_EXISTS(16002),
  ECocoErrorcode_SNS_DUPLICATED_LIKE(16003),
  /**
   * From here the name prefix drops the leading E, becoming `CocoErrorcode_`. Since `valueOf`
   * matches names exactly, lookups by name must use this spelling.
   */
  CocoErrorcode_STURN_EXCEPTION(17001),
  CocoErrorcode_STURN_NULL_ADDRESS(17002),
  CocoErrorcode_STURN_INVALID_ADDRESS(17003),
  CocoErrorcode_STURN_IN_PROCESSING(17004),
  CocoErrorcode_STURN_PORT_UNREACHABLE(17005),
  CocoErrorcode_STURN_PROFILE_NOT_EXISTS(17006),
  CocoErrorcode_STURN_TASK_NOT_EXIST(17007),
  CocoErrorcode_STURN_TIMEOUT(17008),
  CocoErrorcode_STURN_NOT_SUPPORT(17009),
  CocoErrorcode_STURN_IN_USING(17010),
  CocoErrorcode_STURN_INVALID_SEQNUM(17011),
  /**
   * The STURN band skips from 17011 to 17040.
   */
  CocoErrorcode_STURN_STUN_CHECK_FAILED(17040),
  /**
   * 18001 stands alone, and upload codes occupy 19001 to 19008.
   */
  CocoErrorcode_DUPLICATE_CREATE_ROOM(18001),
  CocoErrorcode_UPLOAD_INVALID_OFFSET(19001),
  CocoErrorcode_UPLOAD_SAVE_EXCEPTION(19002),
  CocoErrorcode_UPLOAD_INVALID_USER(19003),
  CocoErrorcode_UPLOAD_WAIT_STREAM(19004),
  CocoErrorcode_UPLOAD_FILE_TOOLARGE(19005),
  CocoErrorcode_UPLOAD_INVALID_PARAM(19006),
  CocoErrorcode_UPLOAD_FILE_CORRUPTED(19007),
  CocoErrorcode_UPLOAD_BLOCK_CORRUPTED(19008),
  /**
   * The charge codes 20001 to 20004 carry no `Coco` prefix at all, so their names are just
   * `CHARGE_...`.
   */
  CHARGE_RECEIPT_NOT_VALID(20001),
  CHARGE_VALUE_CARD_INVALID(20002),
  CHARGE_REGION_NOT_SUPPORT(20003),
  CHARGE_INSUFFICIENT_BALANCE(20004),
  /**
   * Local merchant and card codes run from 21001 to 21036, the highest value in the enum.
   */
  CocoErrorcode_LOCAL_APPLY_INVALID_PHONE_NUMBER(21001),
  CocoErrorcode_LOCAL_APPLY_COUNTRY_UNSUPPORT(21002),
  CocoErrorcode_LOCAL_MERCHANT_NOT_EXIST(21003),
  CocoErrorcode_LOCAL_MERCHANT_INVALID_PIN(21004),
  CocoErrorcode_LOCAL_USER_NOT_JOINT_PRIME(21005),
  CocoErrorcode_LOCAL_COUPON_NOT_EXIST(21006),
  CocoErrorcode_LOCAL_CARD_NOT_EXIST(21007),
  CocoErrorcode_LOCAL_CARD_NOT_OWNER(21008),
  CocoErrorcode_LOCAL_CARD_NOT_AVAILABLE(21009),
  CocoErrorcode_LOCAL_CARD_BIND_FAILED(21010),
  CocoErrorcode_LOCAL_CARD_NOT_BOUND(21011),
  CocoErrorcode_LOCAL_MERCHANT_INFO_INCOMPLETE(21012),
  CocoErrorcode_LOCAL_COUPON_TRADE_TOO_FREQUENTLY(21013),
  CocoErrorcode_LOCAL_MERCHANT_PARTNER_ALREADY_APPLY(21014),
  CocoErrorcode_LOCAL_TRADING_ALREADY_EXECUDE(21015),
  CocoErrorcode_LOCAL_ANNUAL_FEE_ALREADY_CHARGED(21016),
  CocoErrorcode_LOCAL_CARD_ALREADY_EXIST(21017),
  CocoErrorcode_LOCAL_CARD_UNBIND_FAILED(21018),
  CocoErrorcode_LOCAL_EMAIL_INVALID(21019),
  CocoErrorcode_LOCAL_MERCHANT_WITHOUT_COUPON(21020),
  CocoErrorcode_LOCAL_PIN_ATTEMPT_TOO_MUCH(21021),
  CocoErrorcode_LOCAL_INVALID_ANNUAL_FEE(21022),
  CocoErrorcode_LOCAL_ALREADY_RELATED_REMITTANCE_ACCOUNT(21023),
  CocoErrorcode_LOCAL_NOT_RELATED_REMITTANCE_ACCOUNT(21024),
  CocoErrorcode_LOCAL_RELATED_REMITTANCE_ACCOUNT_NOT_EXIST(21025),
  CocoErrorcode_LOCAL_RELATED_REMITTANCE_APPLY_NOT_EXIST(21026),
  CocoErrorcode_LOCAL_MERCHANT_NOT_REMIT(21027),
  CocoErrorcode_LOCAL_GROUP_NOT_EXIST(21028),
  CocoErrorcode_LOCAL_GROUP_ALREADY_EXIST(21029),
  CocoErrorcode_LOCAL_PHONE_ALREADY_REGISTER(21030),
  CocoErrorcode_LOCAL_INVALID_ACTIVATE_CODE(21031),
  CocoErrorcode_LOCAL_INSUFFICIENT_BALANCE(21032),
  CocoErrorcode_LOCAL_MERCHANT_IMCOMPLETE_INFO(21033),
  CocoErrorcode_LOCAL_USER_MERCHANT_APPLY_TOO_FREQUENTLY(21034),
  CocoErrorcode_LOCAL_CHECKIN_TOO_FREQUENTLY(21035),
  /**
   * The semicolon closes the constant list; members declared after it are shared by every
   * constant.
   */
  CocoErrorcode_LOCAL_CHECKIN_TOO_FAR_AWAY(21036);
  
  /**
   * `value` is final and set exactly once per constant during class initialization. Nothing here
   * checks that two constants have different numbers, so a duplicate would make two conditions
   * encode identically.
   */
  private final int value;
  
  /**
   * Enum constructors can only be called by the constant declarations above, so `value` always
   * holds one of the listed numbers.
   */
  private ECocoErrorcode(int value)
  {
    this.value = value;
  }
  
  /**
   * Returns the stored code unchanged, for example 3006 for `GROUPCHAT_USER_LIMIT_EXCEEDED`. This
   * class has no reverse lookup, so turning a received number back into a constant means scanning
   * `values()` for a match.
   */
  @Override
  public int getValue()
  {
    return this.value;
  }
}

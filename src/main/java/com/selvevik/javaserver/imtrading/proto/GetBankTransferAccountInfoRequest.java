/*
 * Immutable Wire protobuf request for a user's bank transfer account details, with a required uid
 * and an optional MobRequestBase header. The Builder collects both fields. build() validates uid,
 * and the private constructor copies the fields and attaches the builder via setBuilder. equals
 * and hashCode cover just these two fields.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBankTransferAccountInfoRequest extends Message {

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  /**
   * Because it is REQUIRED, a Builder without uid cannot build; as UINT64 in a Long, ids past
   * Long.MAX_VALUE appear negative.
   */
  @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
  public final Long uid;

  public GetBankTransferAccountInfoRequest(MobRequestBase baseinfo, Long uid) {
    this.baseinfo = baseinfo;
    this.uid = uid;
  }

  private GetBankTransferAccountInfoRequest(Builder builder) {
    this(builder.baseinfo, builder.uid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBankTransferAccountInfoRequest)) return false;
    GetBankTransferAccountInfoRequest other = (GetBankTransferAccountInfoRequest) o;
    return equals(baseinfo, other.baseinfo)
        && equals(uid, other.uid);
  }

  @Override
  public int hashCode() {
    // Example: baseinfo null and uid 5 gives 0*37 + Long.hashCode(5) = 5, stored for later calls;
    // a result of 0 is not stored and is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBankTransferAccountInfoRequest> {

    public MobRequestBase baseinfo;
    public Long uid;

    public Builder() {
    }

    /**
     * A null message yields an empty builder; otherwise baseinfo is shared by reference, not
     * deep-copied.
     */
    public Builder(GetBankTransferAccountInfoRequest message) {
      super(message);
      if (message == null) return;
      this.baseinfo = message.baseinfo;
      this.uid = message.uid;
    }

    public Builder baseinfo(MobRequestBase baseinfo) {
      this.baseinfo = baseinfo;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    @Override
    public GetBankTransferAccountInfoRequest build() {
      // Fails when uid is null; baseinfo may be left unset.
      checkRequiredFields();
      return new GetBankTransferAccountInfoRequest(this);
    }
  }
}

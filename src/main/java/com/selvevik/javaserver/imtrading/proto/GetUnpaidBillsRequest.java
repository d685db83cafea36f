/*
 * Defines a Wire protobuf message for the unpaid-bills query: an optional MobRequestBase header
 * and a required uint64 uid. Values enter through the public constructor or through Builder, whose
 * build runs the required-field check before the private constructor copies the fields and calls
 * setBuilder. The two fields drive equals and a lazily cached hashCode.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetUnpaidBillsRequest extends Message {

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long uid;

  /**
   * This constructor skips the check that build runs, so a null uid is accepted here.
   */
  public GetUnpaidBillsRequest(MobRequestBase baseinfo, Long uid) {
    this.baseinfo = baseinfo;
    this.uid = uid;
  }

  private GetUnpaidBillsRequest(Builder builder) {
    this(builder.baseinfo, builder.uid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUnpaidBillsRequest)) return false;
    GetUnpaidBillsRequest o = (GetUnpaidBillsRequest) other;
    return equals(baseinfo, o.baseinfo)
        && equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      // Example: baseinfo null and uid 42 give 0 * 37 + 42 = 42.
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetUnpaidBillsRequest> {

    public MobRequestBase baseinfo;

    public Long uid;

    public Builder() {
    }

    public Builder(GetUnpaidBillsRequest message) {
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
    public GetUnpaidBillsRequest build() {
      // Fails before construction when uid was never given, so every message made by build carries
      // a uid.
      checkRequiredFields();
      return new GetUnpaidBillsRequest(this);
    }
  }
}

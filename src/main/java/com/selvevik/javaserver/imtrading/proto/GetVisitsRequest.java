/*
 * Defines a Wire protobuf message for the visits query, with an optional MobRequestBase header and
 * a required uint64 uid. The Builder gathers both values, and build refuses to go on without uid
 * before the private constructor copies them and records the builder through setBuilder. equals
 * compares the two fields, and hashCode caches their mix.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetVisitsRequest extends Message {

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long uid;

  /**
   * Here no check runs for the required uid, unlike the path through build.
   */
  public GetVisitsRequest(MobRequestBase baseinfo, Long uid) {
    this.baseinfo = baseinfo;
    this.uid = uid;
  }

  private GetVisitsRequest(Builder builder) {
    this(builder.baseinfo, builder.uid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVisitsRequest)) return false;
    GetVisitsRequest o = (GetVisitsRequest) other;
    return equals(baseinfo, o.baseinfo)
        && equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      // Example: baseinfo null and uid 5 give 0 * 37 + 5 = 5. A computed hash of 0 is never cached
      // and is recomputed on each call.
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetVisitsRequest> {

    public MobRequestBase baseinfo;

    public Long uid;

    public Builder() {
    }

    public Builder(GetVisitsRequest message) {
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
    public GetVisitsRequest build() {
      // Only uid is checked here; baseinfo may stay null.
      checkRequiredFields();
      return new GetVisitsRequest(this);
    }
  }
}

/*
 * Defines a Wire protobuf message that pairs an optional MobRequestBase header with a required
 * unsigned 64-bit uid. A caller either passes both values to the public constructor or fills a
 * Builder and calls build. build checks that uid is set, then the private constructor copies the
 * builder's values and keeps the builder through setBuilder. equals compares both fields, and
 * hashCode mixes them once and caches the result in the inherited hashCode field.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

public final class GetSPkeyRequest extends Message {

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_UID = 0L;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  @ProtoField(tag = 2, type = Datatype.UINT64, label = Label.REQUIRED)
  public final Long uid;

  /**
   * Unlike build, this constructor does no required-field check, so it accepts a null uid.
   */
  public GetSPkeyRequest(MobRequestBase baseinfo, Long uid) {
    this.baseinfo = baseinfo;
    this.uid = uid;
  }

  private GetSPkeyRequest(Builder builder) {
    this(builder.baseinfo, builder.uid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSPkeyRequest)) return false;
    GetSPkeyRequest o = (GetSPkeyRequest) other;
    return equals(baseinfo, o.baseinfo)
        && equals(uid, o.uid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the cache is empty, so a hash that really equals zero is recomputed on every
    // call. Example: baseinfo null and uid 7 give 0 * 37 + 7 = 7, because a small Long hashes to
    // its own value.
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetSPkeyRequest> {

    public MobRequestBase baseinfo;

    public Long uid;

    public Builder() {
    }

    public Builder(GetSPkeyRequest message) {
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
    public GetSPkeyRequest build() {
      checkRequiredFields();
      return new GetSPkeyRequest(this);
    }
  }
}

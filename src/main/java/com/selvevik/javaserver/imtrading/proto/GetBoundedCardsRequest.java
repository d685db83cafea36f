/*
 * Immutable Wire protobuf request for the cards bound to user uid, with an optional MobRequestBase
 * header. Builder fields are set by chained setters. build() checks that the required uid is
 * present, and the private constructor copies the values and calls setBuilder. equals and hashCode
 * use only baseinfo and uid.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBoundedCardsRequest extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this class, and uid has no fallback anyway because it is REQUIRED.
   */
  public static final Long DEFAULT_UID = 0L;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
  public final Long uid;

  public GetBoundedCardsRequest(MobRequestBase baseinfo, Long uid) {
    this.baseinfo = baseinfo;
    this.uid = uid;
  }

  private GetBoundedCardsRequest(Builder builder) {
    this(builder.baseinfo, builder.uid);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBoundedCardsRequest)) return false;
    GetBoundedCardsRequest other = (GetBoundedCardsRequest) o;
    return equals(baseinfo, other.baseinfo)
        && equals(uid, other.uid);
  }

  @Override
  public int hashCode() {
    // Example: baseinfo null and uid 12 yields 12, which is cached in the inherited hashCode
    // field; a result of zero is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBoundedCardsRequest> {

    public MobRequestBase baseinfo;
    public Long uid;

    public Builder() {
    }

    public Builder(GetBoundedCardsRequest message) {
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
    public GetBoundedCardsRequest build() {
      // Rejects a builder whose uid is still null; baseinfo may stay null.
      checkRequiredFields();
      return new GetBoundedCardsRequest(this);
    }
  }
}

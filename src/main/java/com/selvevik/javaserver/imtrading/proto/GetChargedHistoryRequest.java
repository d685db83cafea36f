/*
 * Immutable Wire protobuf request for a user's charge history. It carries a required uid, an
 * optional startTime/endTime window, an optional count and a MobRequestBase header. Callers chain
 * Builder setters, and build() checks uid. The private constructor copies all five fields before
 * setBuilder attaches the builder. equals and the memoised hashCode consider only these five
 * fields, in declaration order.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetChargedHistoryRequest extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The fields themselves stay null when unset, so a caller wanting 0 for startTime, endTime or
   * count must substitute these constants.
   */
  public static final Long DEFAULT_UID = 0L;
  public static final Long DEFAULT_STARTTIME = 0L;
  public static final Long DEFAULT_ENDTIME = 0L;
  public static final Integer DEFAULT_COUNT = 0;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  /**
   * REQUIRED, so build() fails without it; as UINT64 in a Long, values above Long.MAX_VALUE read
   * back negative.
   */
  @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
  public final Long uid;

  @ProtoField(tag = 3, type = UINT64)
  public final Long startTime;

  @ProtoField(tag = 4, type = UINT64)
  public final Long endTime;

  /**
   * UINT32 carried in an Integer, so counts above Integer.MAX_VALUE read back negative.
   */
  @ProtoField(tag = 5, type = UINT32)
  public final Integer count;

  public GetChargedHistoryRequest(MobRequestBase baseinfo, Long uid, Long startTime, Long endTime, Integer count) {
    this.baseinfo = baseinfo;
    this.uid = uid;
    this.startTime = startTime;
    this.endTime = endTime;
    this.count = count;
  }

  private GetChargedHistoryRequest(Builder builder) {
    this(builder.baseinfo, builder.uid, builder.startTime, builder.endTime, builder.count);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetChargedHistoryRequest)) return false;
    GetChargedHistoryRequest other = (GetChargedHistoryRequest) o;
    return equals(baseinfo, other.baseinfo)
        && equals(uid, other.uid)
        && equals(startTime, other.startTime)
        && equals(endTime, other.endTime)
        && equals(count, other.count);
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order, so swapping startTime and endTime changes the hash.
    // Example: baseinfo null, uid 1, start 2, end 3 and count 4 give (((0*37+1)*37+2)*37+3)*37+4 =
    // 53506.
    int result = hashCode;
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (count != null ? count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetChargedHistoryRequest> {

    public MobRequestBase baseinfo;
    public Long uid;
    public Long startTime;
    public Long endTime;
    public Integer count;

    public Builder() {
    }

    /**
     * A null message gives an empty builder; otherwise all five fields are copied by reference.
     */
    public Builder(GetChargedHistoryRequest message) {
      super(message);
      if (message == null) return;
      this.baseinfo = message.baseinfo;
      this.uid = message.uid;
      this.startTime = message.startTime;
      this.endTime = message.endTime;
      this.count = message.count;
    }

    public Builder baseinfo(MobRequestBase baseinfo) {
      this.baseinfo = baseinfo;
      return this;
    }

    public Builder uid(Long uid) {
      this.uid = uid;
      return this;
    }

    public Builder startTime(Long startTime) {
      this.startTime = startTime;
      return this;
    }

    public Builder endTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }

    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public GetChargedHistoryRequest build() {
      // Throws before construction when uid is null; the other four fields may remain null.
      checkRequiredFields();
      return new GetChargedHistoryRequest(this);
    }
  }
}

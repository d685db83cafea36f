/*
 * Immutable Wire protobuf message asking for the balance of user uid, optionally limited to a
 * startTime/endTime window and carrying a MobRequestBase header. Callers fill a Builder. Its
 * build() first checks the required uid, then hands itself to the private constructor, which
 * copies the four fields and attaches the builder through setBuilder. equals and hashCode look
 * only at these four declared fields, and hashCode keeps its result in the inherited hashCode
 * slot.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import zus.im.tcplogin.proto.MobRequestBase;

import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBalanceRequest extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by this class: an absent optional field stays null, so
   * readers must substitute these values themselves.
   */
  public static final Long DEFAULT_UID = 0L;
  public static final Long DEFAULT_STARTTIME = 0L;
  public static final Long DEFAULT_ENDTIME = 0L;

  @ProtoField(tag = 1)
  public final MobRequestBase baseinfo;

  /**
   * Labelled REQUIRED, so build() fails while uid is null; UINT64 is carried in a signed Long, so
   * ids above Long.MAX_VALUE read back negative.
   */
  @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
  public final Long uid;

  @ProtoField(tag = 3, type = UINT64)
  public final Long startTime;

  @ProtoField(tag = 4, type = UINT64)
  public final Long endTime;

  public GetBalanceRequest(MobRequestBase baseinfo, Long uid, Long startTime, Long endTime) {
    this.baseinfo = baseinfo;
    this.uid = uid;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  /**
   * this(...) must come first, so setBuilder runs only after every final field has been assigned.
   */
  private GetBalanceRequest(Builder builder) {
    this(builder.baseinfo, builder.uid, builder.startTime, builder.endTime);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBalanceRequest)) return false;
    GetBalanceRequest other = (GetBalanceRequest) o;
    return equals(baseinfo, other.baseinfo)
        && equals(uid, other.uid)
        && equals(startTime, other.startTime)
        && equals(endTime, other.endTime);
  }

  @Override
  public int hashCode() {
    // Zero means "not computed yet", so a message whose fields hash to 0 is recomputed on every
    // call. Example: baseinfo null, uid 7 and no times gives ((0*37+7)*37+0)*37+0 = 9583, which is
    // then cached.
    int result = hashCode;
    if (result == 0) {
      result = baseinfo != null ? baseinfo.hashCode() : 0;
      result = result * 37 + (uid != null ? uid.hashCode() : 0);
      result = result * 37 + (startTime != null ? startTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBalanceRequest> {

    public MobRequestBase baseinfo;
    public Long uid;
    public Long startTime;
    public Long endTime;

    public Builder() {
    }

    public Builder(GetBalanceRequest message) {
      super(message);
      if (message == null) return;
      this.baseinfo = message.baseinfo;
      this.uid = message.uid;
      this.startTime = message.startTime;
      this.endTime = message.endTime;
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

    @Override
    public GetBalanceRequest build() {
      // Runs before construction, so a builder with a null uid fails here instead of producing a
      // message without its required field.
      checkRequiredFields();
      return new GetBalanceRequest(this);
    }
  }
}

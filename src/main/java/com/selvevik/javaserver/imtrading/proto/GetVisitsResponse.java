/*
 * Defines a Wire protobuf message with a required int32 ret and an optional int32 vists. The
 * Builder holds both values, and build checks ret before the private constructor copies the fields
 * and keeps the builder through setBuilder. equals compares ret and then vists, and hashCode mixes
 * them in the same order and caches the result.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetVisitsResponse extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RET = 0;
  /**
   * These defaults are declared but never assigned by the constructors; missing values remain
   * null.
   */
  public static final Integer DEFAULT_VISTS = 0;

  @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
  public final Integer ret;

  @ProtoField(tag = 2, type = Datatype.INT32)
  public final Integer vists;

  public GetVisitsResponse(Integer ret, Integer vists) {
    this.ret = ret;
    this.vists = vists;
  }

  private GetVisitsResponse(Builder builder) {
    this(builder.ret, builder.vists);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetVisitsResponse)) return false;
    GetVisitsResponse o = (GetVisitsResponse) other;
    return equals(ret, o.ret)
        && equals(vists, o.vists);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ret != null ? ret.hashCode() : 0;
      // Example: ret 1 and vists 2 give 1 * 37 + 2 = 39.
      result = result * 37 + (vists != null ? vists.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetVisitsResponse> {

    public Integer ret;

    public Integer vists;

    public Builder() {
    }

    public Builder(GetVisitsResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      this.vists = message.vists;
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder vists(Integer vists) {
      this.vists = vists;
      return this;
    }

    @Override
    public GetVisitsResponse build() {
      checkRequiredFields();
      return new GetVisitsResponse(this);
    }
  }
}

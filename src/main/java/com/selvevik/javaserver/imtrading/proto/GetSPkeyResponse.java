/*
 * Defines a Wire protobuf message with a required int32 ret and an optional string spkey. A
 * Builder collects both values, and build fails if ret is unset. The private constructor then
 * passes the values on to the public one and keeps the builder through setBuilder. equals and
 * hashCode cover both fields in the same order, and the hash is cached after its first use.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetSPkeyResponse extends Message {

  private static final long serialVersionUID = 0L;

  /**
   * Neither constructor applies these defaults, so an unset field stays null and does not become 0
   * or an empty string.
   */
  public static final Integer DEFAULT_RET = 0;
  public static final String DEFAULT_SPKEY = "";

  @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
  public final Integer ret;

  @ProtoField(tag = 2, type = Datatype.STRING)
  public final String spkey;

  public GetSPkeyResponse(Integer ret, String spkey) {
    this.ret = ret;
    this.spkey = spkey;
  }

  private GetSPkeyResponse(Builder builder) {
    this(builder.ret, builder.spkey);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetSPkeyResponse)) return false;
    GetSPkeyResponse o = (GetSPkeyResponse) other;
    return equals(ret, o.ret)
        && equals(spkey, o.spkey);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: ret 1 and spkey null give 1 * 37 + 0 = 37.
      result = ret != null ? ret.hashCode() : 0;
      result = result * 37 + (spkey != null ? spkey.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetSPkeyResponse> {

    public Integer ret;

    public String spkey;

    public Builder() {
    }

    public Builder(GetSPkeyResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      this.spkey = message.spkey;
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder spkey(String spkey) {
      this.spkey = spkey;
      return this;
    }

    @Override
    public GetSPkeyResponse build() {
      checkRequiredFields();
      return new GetSPkeyResponse(this);
    }
  }
}

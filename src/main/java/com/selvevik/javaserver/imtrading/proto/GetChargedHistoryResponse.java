/*
 * Immutable Wire protobuf reply with a required ret code and a repeated list of IChargeHistory
 * records. The Builder's records setter rejects null elements, and build() checks ret. The
 * constructor stores immutableCopyOf the supplied list before setBuilder attaches the builder.
 * equals and the cached hashCode depend on ret and on element-wise equality of the record list.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetChargedHistoryResponse extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RET = 0;
  public static final List<IChargeHistory> DEFAULT_RECORDS = Collections.emptyList();

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer ret;

  @ProtoField(tag = 2, messageType = IChargeHistory.class, label = REPEATED)
  public final List<IChargeHistory> records;

  public GetChargedHistoryResponse(Integer ret, List<IChargeHistory> records) {
    this.ret = ret;
    // Keeps immutableCopyOf the argument, not the builder's list reference.
    this.records = immutableCopyOf(records);
  }

  private GetChargedHistoryResponse(Builder builder) {
    this(builder.ret, builder.records);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetChargedHistoryResponse)) return false;
    GetChargedHistoryResponse other = (GetChargedHistoryResponse) o;
    return equals(ret, other.ret)
        && equals(records, other.records);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ret != null ? ret.hashCode() : 0;
      // A null list contributes 1, not 0. Example: ret 3 with one record whose hash is h gives
      // 3*37 + (31 + h) = 142 + h, following the List hash rule.
      result = result * 37 + (records != null ? records.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetChargedHistoryResponse> {

    public Integer ret;
    public List<IChargeHistory> records;

    public Builder() {
    }

    public Builder(GetChargedHistoryResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      // Uses copyOf so this builder does not share the message's list.
      this.records = copyOf(message.records);
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder records(List<IChargeHistory> records) {
      // Null elements are rejected as soon as the list is set, before build() is ever called.
      this.records = checkForNulls(records);
      return this;
    }

    @Override
    public GetChargedHistoryResponse build() {
      checkRequiredFields();
      return new GetChargedHistoryResponse(this);
    }
  }
}

/*
 * Defines a Wire protobuf message that holds a required int32 ret and a repeated list of
 * IUnpaidBill entries. The public constructor stores bills through immutableCopyOf. The Builder's
 * copy constructor takes the list through copyOf, and its bills setter passes the list through
 * checkForNulls. build checks that ret is present before the private constructor reads the
 * builder. equals and the cached hashCode both cover ret and the list.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetUnpaidBillsResponse extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RET = 0;
  /**
   * Neither constructor uses this constant; the list reaches the field only through
   * immutableCopyOf.
   */
  public static final List<IUnpaidBill> DEFAULT_BILLS = Collections.emptyList();

  @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
  public final Integer ret;

  @ProtoField(tag = 2, label = Label.REPEATED, messageType = IUnpaidBill.class)
  public final List<IUnpaidBill> bills;

  public GetUnpaidBillsResponse(Integer ret, List<IUnpaidBill> bills) {
    this.ret = ret;
    this.bills = immutableCopyOf(bills);
  }

  private GetUnpaidBillsResponse(Builder builder) {
    this(builder.ret, builder.bills);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUnpaidBillsResponse)) return false;
    GetUnpaidBillsResponse o = (GetUnpaidBillsResponse) other;
    return equals(ret, o.ret)
        && equals(bills, o.bills);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = ret != null ? ret.hashCode() : 0;
      // Unlike the scalar fields elsewhere, a null list adds 1 instead of 0. An empty List also
      // hashes to 1, so ret 0 with either gives 0 * 37 + 1 = 1.
      result = result * 37 + (bills != null ? bills.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetUnpaidBillsResponse> {

    public Integer ret;

    public List<IUnpaidBill> bills;

    public Builder() {
    }

    public Builder(GetUnpaidBillsResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      this.bills = copyOf(message.bills);
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder bills(List<IUnpaidBill> bills) {
      // Only this setter runs checkForNulls; assigning the public bills field directly bypasses
      // it.
      this.bills = checkForNulls(bills);
      return this;
    }

    @Override
    public GetUnpaidBillsResponse build() {
      checkRequiredFields();
      return new GetUnpaidBillsResponse(this);
    }
  }
}

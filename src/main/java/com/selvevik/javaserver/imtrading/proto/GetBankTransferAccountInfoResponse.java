/*
 * Immutable Wire protobuf reply pairing a required ret status with an optional embedded
 * BankTransferAccount. The Builder sets both fields, and build() checks that ret is present. The
 * private constructor then copies the fields and calls setBuilder. Equality and the cached hash
 * depend on ret and on the account's own equals and hashCode.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class GetBankTransferAccountInfoResponse extends Message {

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RET = 0;

  @ProtoField(tag = 1, type = INT32, label = REQUIRED)
  public final Integer ret;

  /**
   * Optional embedded message that stays null when absent; equals treats null as equal only to
   * null, and hashCode counts it as 0.
   */
  @ProtoField(tag = 2)
  public final BankTransferAccount account;

  public GetBankTransferAccountInfoResponse(Integer ret, BankTransferAccount account) {
    this.ret = ret;
    this.account = account;
  }

  private GetBankTransferAccountInfoResponse(Builder builder) {
    this(builder.ret, builder.account);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GetBankTransferAccountInfoResponse)) return false;
    GetBankTransferAccountInfoResponse other = (GetBankTransferAccountInfoResponse) o;
    return equals(ret, other.ret)
        && equals(account, other.account);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: ret 0 and account null gives 0, which is not cached, so each call recomputes it.
    if (result == 0) {
      result = ret != null ? ret.hashCode() : 0;
      result = result * 37 + (account != null ? account.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<GetBankTransferAccountInfoResponse> {

    public Integer ret;
    public BankTransferAccount account;

    public Builder() {
    }

    public Builder(GetBankTransferAccountInfoResponse message) {
      super(message);
      if (message == null) return;
      this.ret = message.ret;
      this.account = message.account;
    }

    public Builder ret(Integer ret) {
      this.ret = ret;
      return this;
    }

    public Builder account(BankTransferAccount account) {
      this.account = account;
      return this;
    }

    @Override
    public GetBankTransferAccountInfoResponse build() {
      // Fails when ret is null; account may be left unset, for example in a reply that only
      // carries a status.
      checkRequiredFields();
      return new GetBankTransferAccountInfoResponse(this);
    }
  }
}

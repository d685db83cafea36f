/*
 * Immutable Wire protocol-buffer message holding six optional string fields, tags 1 to 6. It is
 * built either through the public constructor or through the nested Builder, whose fluent setters
 * collect values and whose build() passes them to the private constructor. equals and hashCode
 * compare all six fields, and the hash is cached in the base Message.
 */
package com.selvevik.javaserver.imtrading.proto;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BankTransferAccount extends Message {

    /**
     * No code here assigns these defaults, so a field left unset reads as null.
     */
    public static final String DEFAULT_BANKNAME = "";
    public static final String DEFAULT_BRANCHNAME = "";
    public static final String DEFAULT_ACCOUNTNO = "";
    public static final String DEFAULT_IBANNO = "";
    public static final String DEFAULT_SWIFTCODE = "";
    public static final String DEFAULT_COMPANY = "";
    /**
     * Each tag identifies its field in the encoded bytes, so renumbering one breaks reading data
     * written with the old tag.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String bankName;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String branchName;
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String accountNo;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String ibanNo;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String swiftCode;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String company;
    private static final long serialVersionUID = 0L;

    /**
     * Routes the builder's values through the public constructor, then passes the builder to the
     * base Message, which in Wire keeps its unknown fields.
     */
    private BankTransferAccount(Builder builder) {
        this(builder.bankName, builder.branchName, builder.accountNo, builder.ibanNo, builder.swiftCode, builder.company);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BankTransferAccount)) {
            return false;
        } else {
            BankTransferAccount account = (BankTransferAccount)o;
            // Uses the base class's null-tolerant helper, so two null fields match; evaluation
            // stops at the first field that differs.
            return this.equals(this.bankName, account.bankName) && this.equals(this.branchName, account.branchName) && this.equals(this.accountNo, account.accountNo) && this.equals(this.ibanNo, account.ibanNo) && this.equals(this.swiftCode, account.swiftCode) && this.equals(this.company, account.company);
        }
    }

    public int hashCode() {
        // A cached 0 means not yet computed, so an all-null message is rehashed on every call.
        // bankName ends up weighted by 37^5 = 69343957 and company by 1, and int overflow wraps
        // silently.
        int hashCode = this.hashCode;
        if(hashCode == 0) {
            hashCode = (((((this.bankName != null?this.bankName.hashCode():0) * 37 + (this.branchName != null?this.branchName.hashCode():0)) * 37 + (this.accountNo != null?this.accountNo.hashCode():0)) * 37 + (this.ibanNo != null?this.ibanNo.hashCode():0)) * 37 + (this.swiftCode != null?this.swiftCode.hashCode():0)) * 37 + (this.company != null?this.company.hashCode():0);
            this.hashCode = hashCode;
        }

        return hashCode;
    }

    public BankTransferAccount(String bankName, String branchName, String accountNo, String ibanNo, String swiftCode, String company) {
        this.bankName = bankName;
        this.branchName = branchName;
        this.accountNo = accountNo;
        this.ibanNo = ibanNo;
        this.swiftCode = swiftCode;
        this.company = company;
    }

    public static final class Builder extends Message.Builder<BankTransferAccount> {

        public String bankName;
        public String branchName;
        public String accountNo;
        public String ibanNo;
        public String swiftCode;
        public String company;

        public Builder() {
        }

        /**
         * super copies the source's unknown fields, then each field reference is copied; a null
         * source leaves the builder empty.
         */
        public Builder(BankTransferAccount account) {
            super(account);
            if(account != null) {
                this.bankName = account.bankName;
                this.branchName = account.branchName;
                this.accountNo = account.accountNo;
                this.ibanNo = account.ibanNo;
                this.swiftCode = account.swiftCode;
                this.company = account.company;
            }

        }

        public Builder bankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public Builder branchName(String branchName) {
            this.branchName = branchName;
            return this;
        }

        public Builder accountNo(String accountNo) {
            this.accountNo = accountNo;
            return this;
        }

        public Builder ibanNo(String ibanNo) {
            this.ibanNo = ibanNo;
            return this;
        }

        public Builder swiftCode(String swiftCode) {
            this.swiftCode = swiftCode;
            return this;
        }

        public Builder company(String company) {
            this.company = company;
            return this;
        }

        /**
         * Calls no checkRequiredFields, so any mix of null fields builds.
         */
        public BankTransferAccount build() {
            return new BankTransferAccount(this);
        }

    }
}

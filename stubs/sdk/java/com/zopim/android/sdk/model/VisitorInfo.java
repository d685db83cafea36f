/*
 * Stand-in for the Zopim chat SDK's VisitorInfo (com.zopim.android.sdk.model): the visitor's name,
 * phone number and email as the chat screen shows them.
 */
package com.zopim.android.sdk.model;

public class VisitorInfo {
    private final String name;
    private final String phoneNumber;
    private final String email;

    private VisitorInfo(Builder builder) {
        name = builder.name;
        phoneNumber = builder.phoneNumber;
        email = builder.email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public static class Builder {
        private String name;
        private String phoneNumber;
        private String email;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public VisitorInfo build() {
            return new VisitorInfo(this);
        }
    }
}

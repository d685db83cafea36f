/*
 * Stand-in for Stripe's PaymentConfiguration (com.stripe.android): holds the publishable key the
 * app fetches from its server. Until init is called the key is null.
 */
package com.stripe.android;

public class PaymentConfiguration {
    private static final PaymentConfiguration instance = new PaymentConfiguration();

    private String publishableKey;

    public static void init(String publishableKey) {
        instance.publishableKey = publishableKey;
    }

    public static PaymentConfiguration getInstance() {
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}

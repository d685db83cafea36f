/*
 * Stand-in for Stripe's Card (com.stripe.android.model): the card entered in CardInputWidget, as
 * handed to Stripe.createToken. Its brand and last 4 digits are what the card service tells a server
 * that looks up a token.
 */
package com.stripe.android.model;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    /** The brand by the number's leading digits. */
    public String getBrand() {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("(5[1-5]|2[2-7]).*")) return "MasterCard";
        if (number.matches("3[47].*")) return "American Express";
        if (number.matches("(6011|65).*")) return "Discover";
        return "Unknown";
    }

    public String getLast4() {
        return number.substring(Math.max(0, number.length() - 4));
    }
}

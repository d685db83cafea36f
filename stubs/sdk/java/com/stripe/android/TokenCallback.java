/*
 * Stand-in for Stripe's TokenCallback (com.stripe.android): receives the outcome of
 * Stripe.createToken on the main thread.
 */
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onError(Exception error);

    void onSuccess(Token token);
}

/*
 * Stand-in for Stripe's client (com.stripe.android.Stripe): Stripe's token service is Stripe's own
 * billing servers, so here the token is made locally ("tok_" and random hex) for the card, with no
 * network; nothing is charged. The callback runs later on the main thread, as the SDK's does.
 * The tokens issued are kept, so that a server (the backend stand-in) can look up their card.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Stripe {
    private static final SecureRandom random = new SecureRandom();
    private static final Map<String, Token> issued = new ConcurrentHashMap<>();

    private final Handler handler;

    public Stripe(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void createToken(final Card card, final String publishableKey, final TokenCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (publishableKey == null || publishableKey.trim().isEmpty()) {
                    callback.onError(new Exception("Invalid Publishable Key: a publishable key is required to create a token"));
                    return;
                }
                StringBuilder id = new StringBuilder("tok_");
                for (int i = 0; i < 24; i++) {
                    id.append(Character.forDigit(random.nextInt(16), 16));
                }
                Token token = new Token(id.toString(), card);
                issued.put(token.getId(), token);
                callback.onSuccess(token);
            }
        });
    }

    /** The token issued under this id, or null: the card service's answer to a server. */
    public static Token retrieveToken(String id) {
        return id == null ? null : issued.get(id);
    }
}

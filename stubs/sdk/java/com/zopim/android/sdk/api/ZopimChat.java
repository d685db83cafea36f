/*
 * Stand-in for the Zopim chat SDK's ZopimChat (com.zopim.android.sdk.api): keeps the account and
 * the visitor of the local chat session that ZopimChatActivity shows. No chat server is reached.
 */
package com.zopim.android.sdk.api;

import com.zopim.android.sdk.model.VisitorInfo;

import java.util.ArrayList;
import java.util.List;

public class ZopimChat {
    private static String accountKey;
    private static VisitorInfo visitorInfo;
    private static final List<String> messages = new ArrayList<>();

    /** Starts a session for the account; a different account starts with an empty transcript. */
    public static void init(String key) {
        if (!key.equals(accountKey)) {
            messages.clear();
            visitorInfo = null;
        }
        accountKey = key;
    }

    public static void setVisitorInfo(VisitorInfo info) {
        visitorInfo = info;
    }

    /** The visitor given last, or null when none was given. */
    public static VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    /** The session's messages, oldest first; the chat screen appends to it. */
    public static List<String> getMessages() {
        return messages;
    }
}

/*
 * Holds one account's directed ID together with its user-data and token maps of string pairs. The
 * constructor fixes all three fields, and the getters hand them back unchanged.
 */
package com.amazon.identity.auth.device.storage;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountData {
    private final String mDirectedId;
    private final Map<String, String> mUserData;
    private final Map<String, String> mTokens;

    public AccountData(String directedId, Map<String, String> userData,
            Map<String, String> tokens) {
        // Null and empty IDs both throw, so getDirectedId never returns either.
        if (TextUtils.isEmpty(directedId)) {
            throw new IllegalArgumentException("AccountData directedId cannot be null");
        }

        mDirectedId = directedId;

        // A null map becomes a new empty HashMap, so neither getter returns null. A given map is
        // stored as is, not copied, so later changes by its owner show through.
        if (userData == null) {
            mUserData = new HashMap<String, String>();
        } else {
            mUserData = userData;
        }

        if (tokens == null) {
            mTokens = new HashMap<String, String>();
        } else {
            mTokens = tokens;
        }
    }

    public String getDirectedId() {
        return mDirectedId;
    }

    public Map<String, String> getTokens() {
        return mTokens;
    }

    public Map<String, String> getUserData() {
        return mUserData;
    }
}

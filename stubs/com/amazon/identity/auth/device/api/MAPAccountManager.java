// Stand-in for the MAP identity SDK: the device's one registered local account, by directed id.
package com.amazon.identity.auth.device.api;

import android.content.Context;

public class MAPAccountManager {
    static final String PREFS = "map_stand_in";
    static final String KEY_ACCOUNT = "directed_id";
    /** The account the stand-in registers when none is stored. */
    static final String LOCAL_ACCOUNT = "amzn1.account.LOCALUSER";

    private final Context context;

    public MAPAccountManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The registered account's directed id, or null when none is registered. */
    public String getAccount() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ACCOUNT, LOCAL_ACCOUNT);
    }

    public boolean isDeviceRegistered() {
        return getAccount() != null;
    }
}

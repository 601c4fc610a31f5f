// Stand-in for the MAP identity SDK: start-up; registers the local account when none is stored.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.content.SharedPreferences;

public final class MAPInit {
    private static MAPInit instance;

    private final Context context;

    private MAPInit(Context context) {
        this.context = context;
    }

    public static synchronized MAPInit getInstance(Context context) {
        if (instance == null) {
            instance = new MAPInit(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void initialize() {
        final SharedPreferences prefs = context.getSharedPreferences(MAPAccountManager.PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(MAPAccountManager.KEY_ACCOUNT)) {
            prefs.edit().putString(MAPAccountManager.KEY_ACCOUNT, MAPAccountManager.LOCAL_ACCOUNT).apply();
        }
    }
}

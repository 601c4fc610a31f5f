// Stand-in for the MAP identity SDK: the account's attributes, stored in the preferences file "map_customer_attributes", the device's name and serial read from the device.
package com.amazon.identity.auth.device.api;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public final class CustomerAttributeStore {
    static final String PREFS = "map_customer_attributes";
    private static final String DEVICE_NAME = "com.amazon.dcp.sso.property.devicename";
    private static final String DEVICE_SERIAL = "com.amazon.dcp.sso.token.device.deviceserialname";

    private static CustomerAttributeStore instance;

    private final Context context;
    private final MAPAccountManager accounts;

    private CustomerAttributeStore(Context context) {
        this.context = context;
        accounts = new MAPAccountManager(context);
    }

    public static synchronized CustomerAttributeStore getInstance(Context context) {
        if (instance == null) {
            instance = new CustomerAttributeStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public MAPFuture<Bundle> getAttribute(String directedId, String key, Callback callback, Bundle options) {
        return MAPFutures.answer(peekAttribute(directedId, key), callback);
    }

    /** The value under "value_key", or an error bundle with "error_code_key". */
    public Bundle peekAttribute(String directedId, String key) {
        if (directedId == null || !directedId.equals(accounts.getAccount())) {
            return MAPFutures.error(1, "No registered account " + directedId);
        }
        String value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        if (value == null && DEVICE_NAME.equals(key)) {
            value = Build.MODEL;
        } else if (value == null && DEVICE_SERIAL.equals(key)) {
            value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return value != null ? MAPFutures.value(value) : MAPFutures.error(2, "No attribute " + key);
    }

    public static String getValueOrAttributeDefault(Bundle result) {
        return result == null ? null : result.getString(MAPFutures.KEY_VALUE);
    }
}

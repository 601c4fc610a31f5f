package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Entry point to device messaging: the registration id of this application and the requests to
 * register or unregister it. Messaging is available only where a device messaging service answers
 * the registration intent; without one every call throws {@link IllegalStateException}.
 */
public final class ADM {

    static final String ACTION_REGISTER = "com.amazon.device.messaging.intent.REGISTER";
    static final String ACTION_UNREGISTER = "com.amazon.device.messaging.intent.UNREGISTER";
    static final String EXTRA_APPLICATION = "app";
    static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
    static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
    static final String EXTRA_REGISTRATION_ID = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    static final String EXTRA_ERROR = "error";

    private static final String PREFERENCES = "com.amazon.device.messaging";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private final Context mContext;

    public ADM(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null");
        }
        mContext = context;
    }

    /**
     * Whether a device messaging service is present on this device.
     */
    public boolean isSupported() {
        List<ResolveInfo> services = mContext.getPackageManager()
                .queryIntentServices(new Intent(ACTION_REGISTER), 0);
        return services != null && !services.isEmpty();
    }

    /**
     * The registration id this application was last given, or null when it has not registered yet.
     */
    public String getRegistrationId() {
        checkSupported();
        return getPreferences(mContext).getString(KEY_REGISTRATION_ID, null);
    }

    /**
     * Asks the messaging service for a registration id; it arrives later through the application's
     * {@link ADMMessageReceiver}.
     */
    public void startRegister() {
        checkSupported();
        mContext.startService(newServiceIntent(ACTION_REGISTER));
    }

    public void startUnregister() {
        checkSupported();
        mContext.startService(newServiceIntent(ACTION_UNREGISTER));
    }

    private Intent newServiceIntent(String action) {
        Intent intent = new Intent(action);
        List<ResolveInfo> services = mContext.getPackageManager().queryIntentServices(intent, 0);
        ResolveInfo service = services.get(0);
        intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        intent.putExtra(EXTRA_APPLICATION, mContext.getPackageName());
        return intent;
    }

    private void checkSupported() {
        if (!isSupported()) {
            throw new IllegalStateException("ADM is not supported on this device");
        }
    }

    /**
     * Keeps the id that a registration result delivered, or forgets it when null.
     */
    static void saveRegistrationId(Context context, String registrationId) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (registrationId == null) {
            editor.remove(KEY_REGISTRATION_ID);
        } else {
            editor.putString(KEY_REGISTRATION_ID, registrationId);
        }
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}

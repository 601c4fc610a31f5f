/*
 * Keeps the push provider and token last passed to registerPushEndpointWithCDS in one app-wide
 * SharedPreferences file, not one per account. Writes are skipped and reads return null whenever
 * no notification config is set.
 */
package com.amazon.mixtape.notification;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;

import java.util.Locale;

public class PushInfoCache {

    public static void savePushInfo(String pushType, String token) {
        final SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            // Both values are written in one edit, so the provider and token are stored together;
            // apply commits asynchronously.
            sp.edit()
                    .putString("registration_token", token)
                    .putString("push_provider", pushType)
                    .apply();
        }
    }

    public static String getPushProvider() {
        final SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            return sp.getString("push_provider", null);
        } else {
            return null;
        }
    }

    public static String getRegistrationToken() {
        final SharedPreferences sp = getSharedPreferences();
        if (sp != null) {
            return sp.getString("registration_token", null);
        } else {
            return null;
        }
    }

    public static @NonNull String getDeviceLanguage() {
        Locale locale = Locale.getDefault();
        // Locale.toString joins language and country with an underscore, e.g. "en_US".
        return locale.toString();
    }

    public static @Nullable SharedPreferences getSharedPreferences() {
        NotificationConfig config = MixtapeConfig.getNotificationConfig();
        return config == null ? null : config.getApplicationContext().getSharedPreferences("push_info_cache", Context.MODE_PRIVATE);
    }
}

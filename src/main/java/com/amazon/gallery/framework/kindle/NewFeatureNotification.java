package com.amazon.gallery.framework.kindle;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;

/**
 * Tells the customer once about the new feature (auto save), the first time it is reached after
 * an upgrade; whether it was seen is kept in the app's shared preferences.
 */
public final class NewFeatureNotification {
    private static final String SHARED_PREFERENCES = "galleryKindleSharedPrefs";
    private static final String SEEN_KEY = "new_feature_notification_seen";

    private NewFeatureNotification() {
    }

    public static void launchNewFeatureNotificationIfNeverSeen(FragmentActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        final SharedPreferences preferences = activity.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(SEEN_KEY, false)) {
            return;
        }
        preferences.edit().putBoolean(SEEN_KEY, true).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.new_feature_notification_title)
                .setMessage(R.string.new_feature_notification_message)
                .setPositiveButton(R.string.new_feature_notification_ok, null)
                .show();
    }
}

package com.amazon.gallery.notification;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.async.AsyncUtils;
import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;

/**
 * This class is responsible to track Gallery Notification settings and emits metrics for user whenever it detects
 * a change in settings. The setting is checked on the application foreground callback and compared with the
 * previously stored value.
 */
public class GalleryNotificationsSettingTracker implements GalleryActivityLifecycleNotifier.Observer {
    private final SharedPreferences sharedPreferences;
    private final ComponentProfiler componentProfiler;

    /**
     * This holds all the enum key metrics.
     */
    public enum MetricsEvent {

        // Metrics to track whenever user enables gallery notifications
        OSNotificationsGranted,

        // Metrics to track whenever user disables gallery notifications
        OSNotificationsDenied;
    }

    public GalleryNotificationsSettingTracker(Context context, Profiler profiler) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        componentProfiler = new ComponentProfiler(profiler, GalleryNotificationsSettingTracker.class);
    }

    private boolean getGalleryNotificationSettingRecord(SharedPreferences sharedPreferences) {
        // Defaults to true, so a first run with notifications already enabled records nothing,
        // while a first run with them disabled reports a denial.
        return sharedPreferences.getBoolean("gallery_notification_setting", true);
    }

    private void setGalleryNotificationSettingRecord(SharedPreferences sharedPreferences, boolean value) {
        // apply() writes asynchronously; a later read in this process already sees the new value.
        sharedPreferences.edit().putBoolean("gallery_notification_setting", value).apply();
    }

    private boolean areNotificationsEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    public void onApplicationForegrounded(Activity activity) {
        // The notification setting is checked and synced on an IO thread.
        AsyncUtils.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                boolean oldNotificationSetting = getGalleryNotificationSettingRecord(sharedPreferences);

                // New settings could be true/false
                boolean newNotificationSetting = areNotificationsEnable(activity.getApplicationContext());
                // Only a change is reported, so repeated foregrounds with the same setting emit no
                // metrics.
                if (oldNotificationSetting != newNotificationSetting) {
                    // The new value is stored before the metric, so a failure in tracking does not
                    // cause the same change to be reported again.
                    setGalleryNotificationSettingRecord(sharedPreferences, newNotificationSetting);
                    if (newNotificationSetting) {
                        componentProfiler.trackEvent(MetricsEvent.OSNotificationsGranted);
                    } else {
                        componentProfiler.trackEvent(MetricsEvent.OSNotificationsDenied);
                    }
                }
            }
        });
    }

    @Override
    public void onApplicationBackgrounded(Activity activity) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}

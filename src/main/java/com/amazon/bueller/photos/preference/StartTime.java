/*
 * Maps each screensaver idle-time choice to a pair of system settings: a timeout in milliseconds
 * under Settings.System and an enabled flag under Settings.Secure. saveAsPreference writes both,
 * readPreference reverses the mapping, and resetPreference restores the five-minute choice. The
 * secure flag is only touched when the caller holds WRITE_SECURE_SETTINGS; otherwise writes skip
 * it and reads assume it is enabled. Each constant also carries the metrics event and menu title
 * shown for it.
 */
package com.amazon.bueller.photos.preference;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.preference.metrics.ScreensaverPreferenceTracker.MetricsEvent;
import com.amazon.gallery.foundation.utils.log.GLogger;

public enum StartTime {

    _5_MINS(5, 1, MetricsEvent.SetScreenSaverIdleTime5min),
    _10_MINS(10, 1, MetricsEvent.SetScreenSaverIdleTime10min),
    _15_MINS(15, 1, MetricsEvent.SetScreenSaverIdleTime15min),
    /**
     * NEVER stores the largest whole-minute timeout with a flag of 0, and replaces the
     * minute-count title with a fixed one.
     */
    NEVER(MetricsEvent.SetScreenSaverIdleTimeNever) {
        @Override
        public final String getTitle(final Context context) {
            return context.getString(R.string.screen_saver_menu_setting_disabled);
        }
    };

    private static final String TAG = StartTime.class.getName();

    // Largest number of minutes whose value in milliseconds still fits in an int
    private static final int MINUTES_TO_WAIT_FOR_NEVER = 35791;

    private final int minutesToWait;
    /**
     * 1 for the timed choices and 0 for NEVER; saved as the screensaver_enabled secure setting.
     */
    private final int isScreenSaverEnabled;
    private final MetricsEvent metricsEvent;

    StartTime(final MetricsEvent metricsEvent) {
        this(MINUTES_TO_WAIT_FOR_NEVER, 0, metricsEvent);
    }

    StartTime(
            final int minutesToWait,
            final int isScreenSaverEnabled,
            final MetricsEvent metricsEvent) {

        this.minutesToWait = minutesToWait;
        this.isScreenSaverEnabled = isScreenSaverEnabled;
        this.metricsEvent = metricsEvent;
    }

    public String getTitle(final Context context) {
        return String.format(context.getString(R.string.screen_saver_menu_setting), minutesToWait);
    }

    public final MetricsEvent getMetricsEvent() {
        return metricsEvent;
    }

    public final void saveAsPreference(final Context context) {
        // Minutes become milliseconds here; for NEVER that is 35791 * 60000 = 2147460000, just
        // under Integer.MAX_VALUE.
        Settings.System.putInt(
                context.getContentResolver(),
                "screensaver_timeout",
                minutesToWait * 60000);

        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
            Settings.Secure.putInt(
                    context.getContentResolver(),
                    "screensaver_enabled",
                    isScreenSaverEnabled);
        } else {
            GLogger.i(TAG, "Not allowed to write to secured settings");
        }
    }

    public static StartTime readPreference(final Context context) {
        final int offTimeout = getScreenSaverTimeout(context);

        final int screenSaverEnabled;
        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SECURE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
            screenSaverEnabled = Settings.Secure.getInt(context.getContentResolver(), "screensaver_enabled", 1);
        } else {
            GLogger.i(TAG, "Not allowed to read from secured settings");
            screenSaverEnabled = 1;
        }

        // With the flag at 1, the stored minutes must equal one constant exactly; because NEVER
        // also has a minutes value, a stored 2147460000 maps back to NEVER even with the flag at
        // 1. With the flag at any other value the timeout is ignored.
        if (1 == screenSaverEnabled) {
            for (final StartTime startTime: values()) {
                if (startTime.minutesToWait == offTimeout) {
                    return startTime;
                }
            }
        } else {
            return NEVER;
        }

        // Fallback for an enabled flag with an unmatched timeout: 120000 ms reads as 2 minutes,
        // matches no constant and yields _5_MINS.
        return _5_MINS;
    }

    private static int getScreenSaverTimeout(final Context context) {
        try {
            // Integer division drops any part of a minute, so 330000 ms reads as 5.
            return Settings.System.getInt(context.getContentResolver(), "screensaver_timeout") / 60000;
        } catch (final Settings.SettingNotFoundException e) {
            GLogger.i(TAG, "The screensaver_timeout does not exist yet");
            return _5_MINS.minutesToWait;
        }
    }

    public static void resetPreference(final Context context) {
        _5_MINS.saveAsPreference(context);
    }
}

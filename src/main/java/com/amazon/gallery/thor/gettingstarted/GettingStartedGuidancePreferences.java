package com.amazon.gallery.thor.gettingstarted;

import android.content.SharedPreferences;

import com.amazon.gallery.thor.util.SystemUtil;

/**
 * What the getting-started guidance remembers per step: when the step first became ready, how many
 * of its notifications were shown and when the last one was, and whether it is completed. The
 * user's choice to receive these notifications at all is kept in the default preferences.
 */
public class GettingStartedGuidancePreferences {
    static final String KEY_NOTIFICATIONS_ENABLED = "getting_started_notifications_enabled";
    private static final String KEY_READY_TIME = "ready_time_";
    private static final String KEY_TIMES_SHOWN = "times_shown_";
    private static final String KEY_LAST_SHOWN_TIME = "last_shown_time_";
    private static final String KEY_COMPLETED = "completed_";

    private final SharedPreferences gettingStartedPrefs;
    private final SharedPreferences defaultPrefs;
    private final SystemUtil systemUtil;

    public GettingStartedGuidancePreferences(SharedPreferences gettingStartedPrefs, SharedPreferences defaultPrefs,
                                             SystemUtil systemUtil) {
        this.gettingStartedPrefs = gettingStartedPrefs;
        this.defaultPrefs = defaultPrefs;
        this.systemUtil = systemUtil;
    }

    public boolean areNotificationsEnabled() {
        return defaultPrefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true);
    }

    public void setNotificationsEnabled(boolean enabled) {
        defaultPrefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).apply();
    }

    /**
     * When the step was first seen ready, or -1 when it has not been yet.
     */
    public long getReadyTime(String stepId) {
        return gettingStartedPrefs.getLong(KEY_READY_TIME + stepId, -1L);
    }

    /**
     * Records now as the time the step became ready; returns false when a time was already set.
     */
    public boolean markReady(String stepId) {
        if (gettingStartedPrefs.contains(KEY_READY_TIME + stepId)) {
            return false;
        }
        gettingStartedPrefs.edit().putLong(KEY_READY_TIME + stepId, systemUtil.getNow()).apply();
        return true;
    }

    public int getTimesShown(String stepId) {
        return gettingStartedPrefs.getInt(KEY_TIMES_SHOWN + stepId, 0);
    }

    /**
     * When the step's last notification was shown, or -1 when none was.
     */
    public long getLastShownTime(String stepId) {
        return gettingStartedPrefs.getLong(KEY_LAST_SHOWN_TIME + stepId, -1L);
    }

    public void recordShown(String stepId) {
        gettingStartedPrefs.edit()
                .putInt(KEY_TIMES_SHOWN + stepId, getTimesShown(stepId) + 1)
                .putLong(KEY_LAST_SHOWN_TIME + stepId, systemUtil.getNow())
                .apply();
    }

    public boolean isCompleted(String stepId) {
        return gettingStartedPrefs.getBoolean(KEY_COMPLETED + stepId, false);
    }

    public void markCompleted(String stepId) {
        gettingStartedPrefs.edit().putBoolean(KEY_COMPLETED + stepId, true).apply();
    }
}

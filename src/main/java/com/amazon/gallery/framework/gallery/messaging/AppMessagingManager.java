/*
 * Base class for reminder gating that keeps a launch count and a last reminder time in the
 * subclass's SharedPreferences under keys the subclass supplies, plus a first launch time under a
 * key shared by every subclass. Its predicates compare these stored values with thresholds, and
 * subclasses combine them in checkAndShowAppMessaging.
 */
package com.amazon.gallery.framework.gallery.messaging;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("WeakerAccess")
public abstract class AppMessagingManager {

    /**
     * Passes a null FragmentManager, so implementations must accept null.
     */
    public void checkAndShowAppMessaging() {
        checkAndShowAppMessaging(null);
    }

    public abstract void checkAndShowAppMessaging(FragmentManager fragmentManager);

    public void incrementLaunchCount() {
        // Reads through getLaunchCount so that a subclass override, such as a key migration, runs
        // before count + 1 is written.
        int currentCount = getLaunchCount();
        getSharedPreferences().edit().putInt(getAppLaunchCountKey(), currentCount + 1).apply();
    }

    public void decrementLaunchCount() {
        int currentCount = getLaunchCount();
        // Keeps the stored count from going below zero.
        if (currentCount > 0) {
            getSharedPreferences().edit().putInt(getAppLaunchCountKey(), currentCount - 1).apply();
        }
    }

    public int getLaunchCount() {
        return getSharedPreferences().getInt(getAppLaunchCountKey(), 0);
    }

    public void setFirstLaunchTimeIfNeeded() {
        // A stored value of 0 means no time was recorded, so the first call writes it and later
        // calls leave it unchanged.
        if (getFirstLaunchTime() == 0) {
            getSharedPreferences().edit().putLong("first_launch_time", System.currentTimeMillis()).apply();
        }
    }

    public void setLastReminderTime() {
        getSharedPreferences().edit().putLong(getReminderPreferenceKey(), System.currentTimeMillis()).apply();
    }

    public final long getFirstLaunchTime() {
        return getSharedPreferences().getLong("first_launch_time", 0);
    }

    public final int getMinDaysSinceFirstLaunch() {
        return 7;
    }

    public final int getMaxDaysSinceFirstLaunch() {
        return 28;
    }

    public final long getLastReminderTime() {
        return getSharedPreferences().getLong(getReminderPreferenceKey(), 0);
    }

    abstract public SharedPreferences getSharedPreferences();

    abstract public String getAppLaunchCountKey();

    abstract public int getMinLaunchCount();

    abstract public int getMinDaysBetweenReminders();

    abstract public String getReminderPreferenceKey();

    /**
     * Both comparisons are strict: a count of 3 against a minimum of 3 is neither more nor less.
     */
    public boolean isMoreThanMinLaunchCount() {
        return getLaunchCount() > getMinLaunchCount();
    }

    public boolean isLessThanMinLaunchCount() {
        return getLaunchCount() < getMinLaunchCount();
    }

    public boolean isMoreThanMinDaysSinceFirstLaunch() {
        long currentTime = System.currentTimeMillis();
        // With no first launch time stored, the value is 0, so the difference is the whole epoch
        // time and the check is true.
        return (currentTime - getFirstLaunchTime()) > TimeUnit.DAYS.toMillis(getMinDaysSinceFirstLaunch());
    }

    public boolean isMoreThanMaxDaysSinceFirstLaunch() {
        long currentTime = System.currentTimeMillis();
        return (currentTime - getFirstLaunchTime()) > TimeUnit.DAYS.toMillis(getMaxDaysSinceFirstLaunch());
    }

    public boolean isMoreThanMinDaysBetweenReminders() {
        long currentTime = System.currentTimeMillis();
        // Strictly greater: a reminder exactly 7 days ago fails, 8 days ago passes, and one that
        // was never stored (0) always passes.
        return (currentTime - getLastReminderTime()) > TimeUnit.DAYS.toMillis(getMinDaysBetweenReminders());
    }
}

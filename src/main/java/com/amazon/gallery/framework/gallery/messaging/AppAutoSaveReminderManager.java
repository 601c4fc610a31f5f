/*
 * Decides whether to show an auto-save reminder by combining the launch-count and day-based rules
 * inherited from AppMessagingManager with a per-launch flag and the current auto-save setting. The
 * first answer in each foreground session is cached in a shared preference, so
 * isAutoSaveReminderShouldShown gives the same answer for the rest of that session. The cache and
 * the flag are cleared at construction and again when the app goes to the background.
 * checkAndShowAppMessaging records a showing by setting the first launch time, raising the count
 * and stamping the reminder time.
 */
package com.amazon.gallery.framework.gallery.messaging;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

import io.reactivex.observers.DisposableObserver;

@SuppressWarnings("WeakerAccess")
public class AppAutoSaveReminderManager extends AppMessagingManager implements GalleryActivityLifecycleNotifier.Observer {
    public static final String TAG = AppAutoSaveReminderManager.class.getName();
    /**
     * Holds the session's cached decision; when the key is absent, no decision has been made since
     * the last reset.
     */
    private static final String AUTO_SAVE_REMIND_SHOULD_SHOWN_IN_BANNER_PREF_KEY =
            "auto_save_remind_should_shown_in_banner";

    public final SharedPreferences sharedPreferences;
    public final AutoSaveManager autoSaveManager;
    /**
     * Becomes true once a reminder is recorded, which forces shouldShowAppMessaging to return
     * false until onApplicationBackgrounded resets it.
     */
    public boolean hasShownThisLaunch;
    public DisposableObserver<String> weblabDisposableObserver;

    public AppAutoSaveReminderManager(
            SharedPreferences sharedPreferences,
            AutoSaveManager autoSaveManager) {
        this.sharedPreferences = sharedPreferences;
        this.autoSaveManager = autoSaveManager;
        this.hasShownThisLaunch = false;
        // Drops any decision cached by an earlier process, so the first query in this one is
        // evaluated afresh.
        removeAutoSaveReminderShouldShownPreference();
    }

    public boolean isAutoSaveReminderShouldShown() {
        if (!sharedPreferences.contains(AUTO_SAVE_REMIND_SHOULD_SHOWN_IN_BANNER_PREF_KEY)) {
            // The result is discarded here because shouldShowAppMessaging stores it under the key,
            // and apply() updates the in-memory preferences at once, so the read below sees it.
            shouldShowAppMessaging();
        }
        return sharedPreferences.getBoolean(AUTO_SAVE_REMIND_SHOULD_SHOWN_IN_BANNER_PREF_KEY, false);
    }

    public final void removeAutoSaveReminderShouldShownPreference() {
        sharedPreferences.edit().remove(AUTO_SAVE_REMIND_SHOULD_SHOWN_IN_BANNER_PREF_KEY).apply();
    }

    /**
     * Example: with a count of 1 against the minimum of 3, this returns true if nothing was shown
     * this launch and auto-save is off. With a count of 5, a last reminder 10 days ago and a first
     * launch 20 days ago, 10 > 7 and 20 ≤ 28 give true; a first launch 30 days ago gives false. It
     * is synchronized because the contains-then-put sequence below must not interleave.
     */
    public synchronized boolean shouldShowAppMessaging() {
        boolean shouldShowAutoSaveReminder = (isLessThanMinLaunchCount()
                || (isMoreThanMinDaysBetweenReminders() && !isMoreThanMaxDaysSinceFirstLaunch()))
                && !hasShownThisLaunch
                && !autoSaveManager.isAutoSaveEnabled();

        // Only the first result of a session is stored; later calls can return a different value,
        // for example after hasShownThisLaunch is set, but the cached answer stays.
        if (!sharedPreferences.contains(AUTO_SAVE_REMIND_SHOULD_SHOWN_IN_BANNER_PREF_KEY)) {
            sharedPreferences.edit().putBoolean(AUTO_SAVE_REMIND_SHOULD_SHOWN_IN_BANNER_PREF_KEY,
                    shouldShowAutoSaveReminder).apply();
        }

        return shouldShowAutoSaveReminder;
    }

    @Override
    public void checkAndShowAppMessaging(FragmentManager fragmentManager) {
        // Counting happens only when the rules pass, so the launch count measures reminders
        // recorded rather than app starts.
        if (shouldShowAppMessaging()) {
            hasShownThisLaunch = true;
            setFirstLaunchTimeIfNeeded();
            incrementLaunchCount();
            setLastReminderTime();
        }
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }


    @Override
    public String getAppLaunchCountKey() {
        return "auto_save_reminder_count";
    }

    @Override
    public int getMinLaunchCount() {
        // Counts 0, 1 and 2 are below this minimum, so the first three recorded reminders skip the
        // day-based rules.
        return 3;
    }

    @Override
    public int getMinDaysBetweenReminders() {
        // Once the count reaches 3, a reminder needs strictly more than 7 days since the last one.
        return 7;
    }

    @Override
    public String getReminderPreferenceKey() {
        return "last_auto_save_reminder_time";
    }

    /**
     * Moves a count stored under the legacy launch count key to the reminder count key before reading it.
     */
    @Override
    public int getLaunchCount() {
        // After the move, the legacy key is gone, so later calls fall through to the base read of
        // the new key.
        if (sharedPreferences.contains("launch_count")) {
            int currentCount = getSharedPreferences().getInt("launch_count", 0);
            sharedPreferences.edit().putInt("auto_save_reminder_count", currentCount).apply();
            sharedPreferences.edit().remove("launch_count").apply();
            return currentCount;
        }
        return super.getLaunchCount();
    }

    @Override
    public void onApplicationForegrounded(Activity activity) {

    }

    @Override
    public void onApplicationBackgrounded(Activity activity) {
        // Resetting both the cache and the flag makes the next foreground session re-evaluate from
        // scratch.
        removeAutoSaveReminderShouldShownPreference();
        hasShownThisLaunch = false;
        // The observer is disposed only if it is still live, then nulled so a later session starts
        // without it.
        if (weblabDisposableObserver != null && !weblabDisposableObserver.isDisposed()) {
            weblabDisposableObserver.dispose();
            weblabDisposableObserver = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }
}

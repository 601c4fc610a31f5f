/*
 * Decides whether the Auto Save reminder should appear, using two boolean flags in the supplied
 * SharedPreferences. One is an enabled flag set from a launching intent, and the other is a shown
 * flag that marks the reminder as already offered. The constructor deletes the shown flag, so each
 * new instance starts with it cleared. shouldShowAppMessaging needs the reminder enabled, not yet
 * shown, and Auto Save off, and checkAndShowAppMessaging records the shown flag when all three
 * hold.
 */
package com.amazon.gallery.thor.gettingstarted;

import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.network.autosave.AutoSaveManager;

import javax.inject.Inject;

public class GettingStartedAutoSaveReminder {

    public final SharedPreferences sharedPreferences;

    public final AutoSaveManager autoSaveManager;

    private static final String GETTING_STARTED_AUTO_SAVE_REMINDER_VIEWED_APP = "getting_started_auto_save_reminder_app_key";

    private static final String GETTING_STARTED_AUTO_SAVE_REMINDER_ENABLED = "getting_started_auto_save_reminder_enable_key";

    @Inject
    public GettingStartedAutoSaveReminder(SharedPreferences sharedPreferences, AutoSaveManager autoSaveManager) {
        this.sharedPreferences = sharedPreferences;
        this.autoSaveManager = autoSaveManager;
        // Clearing the flag here makes it per launch: a newly built reminder forgets that the
        // reminder was shown earlier.
        removeAutoSaveSnackbarViewedPreference();
    }

    public final boolean shouldShowAppMessaging() {
        // Only when the reminder is enabled, not yet shown this launch, and Auto Save is still off.
        return getAutoSaveSnackbarForGettingStartedEnabled() && !hasAutoSaveSnackbarShownThisLaunch() && !autoSaveManager.isAutoSaveEnabled();
    }

    /**
     * This only records the shown flag. After one call passes, later calls return early until a
     * new instance clears the flag again.
     */
    public void checkAndShowAppMessaging() {
        if (!shouldShowAppMessaging()) {
            return;
        }
        setAutoSaveSnackbarShownThisLaunch();
    }

    public final SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Enables or disables the Auto Save reminder based on the intent extra.
     */
    public void checkGettingStartedAutoSaveReminderIntent(Intent intent) {
       // A null intent and a missing extra both disable the reminder, so it stays enabled only
       // while the most recently checked intent asks for it.
       if (intent != null && intent.getBooleanExtra("INTENT_GETTING_STARTED_SHOW_AUTO_SAVE_SNACKBAR", false)) {
           setAutoSaveSnackbarForGettingStartedEnabled(true);
       } else {
           setAutoSaveSnackbarForGettingStartedEnabled(false);
       }
    }

    public final boolean getAutoSaveSnackbarForGettingStartedEnabled() {
        return getSharedPreferences().getBoolean(GETTING_STARTED_AUTO_SAVE_REMINDER_ENABLED, false);
    }

    public final void setAutoSaveSnackbarForGettingStartedEnabled(boolean enableReminder) {
        // apply commits to disk asynchronously, but the getters see the new in-memory value at
        // once.
        getSharedPreferences().edit().putBoolean(GETTING_STARTED_AUTO_SAVE_REMINDER_ENABLED, enableReminder).apply();
    }

    public final void setAutoSaveSnackbarShownThisLaunch() {
        getSharedPreferences().edit().putBoolean(GETTING_STARTED_AUTO_SAVE_REMINDER_VIEWED_APP, Boolean.TRUE).apply();
    }

    public final boolean hasAutoSaveSnackbarShownThisLaunch() {
        return getSharedPreferences().getBoolean(GETTING_STARTED_AUTO_SAVE_REMINDER_VIEWED_APP, Boolean.FALSE);
    }

    public final void removeAutoSaveSnackbarViewedPreference() {
        getSharedPreferences().edit().remove(GETTING_STARTED_AUTO_SAVE_REMINDER_VIEWED_APP).apply();
    }
}

package com.amazon.gallery.framework.gallery.dialog;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

/**
 * Decides when the app-rating prompt is offered: once, and never after the user has gone to rate
 * the app.
 */
public class AppRatingDialogManager {
    public static final String PREF_APP_REVIEWED = "app_rating_app_reviewed";
    public static final String PREF_PROMPT_SHOWN = "app_rating_prompt_shown";

    public final SharedPreferences sharedPreferences;

    public AppRatingDialogManager(final SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean isAppReviewed() {
        return sharedPreferences.getBoolean(PREF_APP_REVIEWED, false);
    }

    public void setAppReviewed() {
        sharedPreferences.edit().putBoolean(PREF_APP_REVIEWED, true).apply();
    }

    public boolean shouldShowAppRatingDialog() {
        return !isAppReviewed() && !sharedPreferences.getBoolean(PREF_PROMPT_SHOWN, false);
    }

    /**
     * Shows the like/dislike prompt that starts the rating flow, when it is due.
     */
    public void checkAndShowAppMessaging(final FragmentManager fragmentManager) {
        if (!shouldShowAppRatingDialog() || fragmentManager.isStateSaved()) {
            return;
        }
        sharedPreferences.edit().putBoolean(PREF_PROMPT_SHOWN, true).apply();
        new LikeDislikeAppDialog().show(fragmentManager, LikeDislikeAppDialog.class.getName());
    }
}

/*
 * Persists one boolean in SharedPreferences recording whether the user has scrolled to the top of
 * the Yours screen. The banner sets it on a top scroll, reads it to keep itself shown, and clears
 * it on a final upload status; going to the background also resets it to false.
 */
package com.amazon.gallery.thor.uploadbanner;

import android.app.Activity;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;

/**
 * This class manages the peristent store for the upload banner on the Yours tab.
 */
public class YoursUploadBannerPreferences implements GalleryActivityLifecycleNotifier.Observer {
    public final SharedPreferences sharedPreferences;

    public YoursUploadBannerPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean isUserHasScrollTopOfSceen() {
        // Returns false when the key has never been written.
        return sharedPreferences.getBoolean("user_has_scroll_top_of_sceen", false);
    }

    public void setUserHasScrollTopOfSceen(boolean userHasScrolledTop) {
        // apply updates the in-memory value at once and writes to disk asynchronously, so an
        // immediate read sees the new value.
        sharedPreferences.edit()
            .putBoolean("user_has_scroll_top_of_sceen", userHasScrolledTop)
            .apply();
    }

    @Override
    public void onApplicationBackgrounded(Activity activity) {
        setUserHasScrollTopOfSceen(false);
    }

    @Override
    public void onApplicationForegrounded(Activity activity) {
        // Unused.
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Unused.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Unused.
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Unused.
    }
}

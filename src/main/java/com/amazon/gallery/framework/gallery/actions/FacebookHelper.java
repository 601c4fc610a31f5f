package com.amazon.gallery.framework.gallery.actions;

import android.content.Intent;

/**
 * Queries Facebook link state and builds intents for its settings and permissions pages.
 */
public interface FacebookHelper {
    boolean isLinkedToFacebook();
    android.content.Intent getLaunchFacebookSettingsPageIntent();
    Intent getLaunchFacebookPermissionsPageIntent();

    /**
     * Checks, off the calling thread, whether the linked account granted the permissions the
     * photo import needs, then runs onGranted or onMissing.
     */
    void getFacebookPermissions(android.app.Activity activity,
                                com.amazon.gallery.framework.network.http.rest.RestClient restClient,
                                Runnable onGranted, Runnable onMissing)
            throws com.amazon.gallery.framework.network.exceptions.InvalidParameterException;

    /**
     * Told on the UI thread whether the account is linked to Facebook.
     */
    interface LinkDetectCallback {
        void onResult(boolean isFacebookLinked);
    }

    /**
     * Asks the link state off the calling thread and answers on the activity's UI thread.
     */
    default void isLinkedToFacebook(final android.app.Activity activity, final LinkDetectCallback callback) {
        new Thread(() -> {
            final boolean linked = isLinkedToFacebook();
            activity.runOnUiThread(() -> callback.onResult(linked));
        }).start();
    }

    default void launchFacebookSettingsPage(final android.app.Activity activity) {
        activity.startActivity(getLaunchFacebookSettingsPageIntent());
    }

    default void launchFacebookPermissionsPage(final android.app.Activity activity) {
        activity.startActivity(getLaunchFacebookPermissionsPageIntent());
    }

    default void hasPhotosPermissions(final com.amazon.gallery.framework.network.http.rest.RestClient restClient,
                                      final Runnable onGranted, final Runnable onMissing)
            throws com.amazon.gallery.framework.network.exceptions.InvalidParameterException {
        getFacebookPermissions(null, restClient, onGranted, onMissing);
    }
}

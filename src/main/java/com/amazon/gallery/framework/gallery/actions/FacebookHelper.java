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
}

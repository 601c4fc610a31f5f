package com.amazon.gallery.framework.gallery.actions;

import android.content.Intent;

/**
 * Queries Facebook link state and builds intents for its settings and permissions pages.
 */
public interface FacebookHelper {
    boolean isLinkedToFacebook();
    android.content.Intent getLaunchFacebookSettingsPageIntent();
    Intent getLaunchFacebookPermissionsPageIntent();
}

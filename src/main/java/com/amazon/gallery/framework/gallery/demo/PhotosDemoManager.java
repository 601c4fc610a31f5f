/*
 * Reports whether the app is currently running in demo mode.
 */
package com.amazon.gallery.framework.gallery.demo;

import android.app.Activity;
import android.widget.Toast;

import com.amazon.bueller.photos.R;

public interface PhotosDemoManager {
    boolean isInDemoMode();

    /**
     * Tells the customer that the action they chose is not offered in demo mode.
     */
    default void showWarningForUnavailableAction(final Activity activity) {
        Toast.makeText(activity, R.string.adrive_gallery_demo_mode_action_unavailable, Toast.LENGTH_LONG).show();
    }
}

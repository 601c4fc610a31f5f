/*
 * Reads the device app policy to decide whether the Photos package is listed among the disabled
 * apps. When it is, an activity can hand off to the device-control access check and close itself.
 */
package com.amazon.bueller.photos.parentalcontrols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amazon.policy.AmazonPolicyManager;
import com.amazon.policy.PolicyAttribute;

/**
 * A util class to provide utils for blocking Photos while parental controls are on
 */
public final class ElizaParentalControls {

    /**
     * Get whether Photos is blocked.
     * @param context the context
     * @return true if Photos is blocked
     */
    public static boolean isPhotosBlocked(final Context context) {
        // Nothing is cached, so each call reflects the policy as it is at that moment.
        final AmazonPolicyManager policyManager = AmazonPolicyManager.newInstance(context);
        final PolicyAttribute disabledApps = policyManager.getPolicy("POLICY_AMZN_APPS").getAttribute("DISABLED_APPS");
        // A missing DISABLED_APPS attribute counts as not blocked.
        return disabledApps != null && disabledApps.contains("com.amazon.photos");
    }

    /**
     * Assert that Photos is not blocked.  If it is, then start the device control screen and finish.
     * @param activity the Activity
     */
    public static void assertPhotosNotBlocked(final Activity activity) {
        // When Photos is not blocked, this does nothing and the activity keeps running.
        if (isPhotosBlocked(activity)) {
            final Intent intent = new Intent("com.lab126.settings.CHECK_ACCESS");
            intent.putExtra("com.lab126.settings.PERMISSION_NAME", "protect.settings.content_libraries");
            intent.putExtra("com.lab126.settings.PERMISSION_LIBRARY_NAME", "content.gallery");
            // Restricts the intent to the device-control package, so only that package handles the
            // access check.
            intent.setPackage("com.amazon.devicecontrol");
            activity.startActivity(intent);
            // The activity finishes at once and does not wait for the outcome of the access check.
            activity.finish();
        }
    }
}

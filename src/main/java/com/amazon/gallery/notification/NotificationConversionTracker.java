package com.amazon.gallery.notification;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.framework.GalleryActivityLifecycleNotifier;
import com.amazon.mixtape.notification.NotificationMetricHelper;

/**
 * Notification Conversion Tracker will be responsible for tracking push notification conversions once the user clicks
 * or interacts with push message notifications. Each started activity's intent is checked once for a conversion.
 */

public class NotificationConversionTracker implements GalleryActivityLifecycleNotifier.Observer {
    @Override
    public void onApplicationForegrounded(Activity activity) {

    }

    @Override
    public void onApplicationBackgrounded(Activity activity) {
        // Resets if there is any active conversions, whenever application is backgrounded.
        NotificationMetricHelper.endSession();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        // Check if there is any conversion against this notification clicked.
        if (!intent.getBooleanExtra("notificationConversionMetricLogged", false)) {
            NotificationMetricHelper.checkPushNotificationConversion(intent);
        }

        //set the metric as done.
        intent.putExtra("notificationConversionMetricLogged", true);
        // Re-set so later getIntent calls see the marked intent.
        activity.setIntent(intent);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}

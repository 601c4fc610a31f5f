package com.amazon.gallery.thor.onboarding;

import android.content.Context;
import android.content.Intent;

import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * This class will start the Tablet Onboarding Activity
 */
public class TabletOnboardingActivityInvoker {

    /**
     * Starts the tablet onboarding activity at the given page index.
     */
    public void startTabletOnboardingActivity(Context context, AccountStateManager accountStateManager, boolean isNotification, boolean isUpsellQualified, int index) {
        // The builder does not set the upsell flag, so it is added to the built intent here.
        TabletOnboardingActivity.TabletOnboardingActivityBuilder b = new TabletOnboardingActivity.TabletOnboardingActivityBuilder();
        b.setIndex(index);
        b.setIsNotification(isNotification);
        Intent intent = b.build(context, accountStateManager);

        // Key must match the one read in TabletOnboardingActivity.onCreate, including its mix of
        // underscore and hyphen.
        intent.putExtra("is_upsell-qualified", isUpsellQualified);

        // When context is not an Activity, Android needs FLAG_ACTIVITY_NEW_TASK on the intent, and
        // it is not set here.
        context.startActivity(intent);
    }
}

package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.MenuItemCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Single Photo View onboarding helper.
 */
public class SinglePhotoViewOnboardingHelper {
    public static final String TAG = SinglePhotoViewOnboardingHelper.class.getName();
    public final DetermineCustomerStatus determineCustomerStatus;
    public final OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;

    /**
     * Starts false, so a tap before the status check finishes opens home instead of onboarding.
     */
    public boolean shouldShowFTUE;

    public SinglePhotoViewOnboardingHelper(DetermineCustomerStatus determineCustomerStatus,
                                           OnboardingSetupMetricsHelper onboardingSetupMetricsHelper
    ){
        this.determineCustomerStatus = determineCustomerStatus;
        this.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;
    }
    /**
     * Setup Photos icon - puts notification dot over top of it if needed, and starts
     * FTUE if needed
     * @param amazonPhotosIconMenuItem icon to add notification dot and FTUE launch to
     * @param spvActivity activity containing the icon
     * @return the subscription for the notification check, or null if there is no icon
     */
    public Disposable setUpPhotosIcon(MenuItem amazonPhotosIconMenuItem, Activity spvActivity) {

        // With no menu item nothing is wired up, and null is returned in place of a subscription.
        if(amazonPhotosIconMenuItem != null) {
            View actionView = MenuItemCompat.getActionView(amazonPhotosIconMenuItem);
            View notificationDot = actionView.findViewById(R.id.notification_dot);

            actionView.setOnClickListener(view -> {
                onboardingSetupMetricsHelper.trackSPVAmazonLogoClick(shouldShowFTUE
                    ? "NotificationBadge"
                    : "NoBadge");

                notificationDot.setVisibility(View.GONE);
                if (shouldShowFTUE){
                    // Hands the tap to the activity's menu handling, which launches onboarding.
                    spvActivity.onOptionsItemSelected(amazonPhotosIconMenuItem);
                    // Reset shouldShowFTUE since we don't need to consider onboarding after ftue shows
                    shouldShowFTUE = false;
                } else {
                    spvActivity.startActivity(IntentUtil.getHomeIntent());
                }
            });


            return determineCustomerStatus.shouldShowFTUEIngress(DetermineCustomerStatus.IngressType.SPV)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(shouldShow -> {
                        shouldShowFTUE = shouldShow;
                        notificationDot.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

                        if (shouldShow) {
                            onboardingSetupMetricsHelper.trackSPVNotificationShow();
                        }
                    }, error -> {
                        GLogger.ex(TAG, "Error getting ingress notification visibility", error);
                        shouldShowFTUE = false;
                        notificationDot.setVisibility(View.GONE);
                    });
        }

        return null;
    }
}

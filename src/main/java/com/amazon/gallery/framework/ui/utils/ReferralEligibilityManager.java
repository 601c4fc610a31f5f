package com.amazon.gallery.framework.ui.utils;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import io.reactivex.disposables.Disposable;

/**
 * Class to handle logic to handle Refer-A-Friend Eligibility logic
 */
public class ReferralEligibilityManager {
    public final AccountStateManager accountStateManager;
    public final SharedPreferences sharedPreferences;

    public boolean hasPrimeBenefit;

    /**
     * This field is static, so the checked flag is shared by every instance for the life of the
     * process.
     */
    public static boolean hasCheckedPrimeStatus;

    public Disposable primeStatusDisposable;

    public ReferralEligibilityManager(final Profiler profiler, final AccountStateManager accountStateManager,
            final HasPrimeBenefitHelper hasPrimeBenefitHelper, final SharedPreferences sharedPreferences) {
        new ComponentProfiler(profiler, ReferralEligibilityManager.class);

        this.accountStateManager = accountStateManager;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Whether the Refer-A-Friend feature and it's entry points are enabled. Currently this is always disabled.
     */
    public boolean isReferAFriendEnabled() {
        // Outside AOSP builds the feature is off; on AOSP the feature state is queried but its
        // result is ignored, so this always returns false.
        if (!BuildFlavors.isAosp()) {
            return false;
        }

        accountStateManager.isFeatureInGivenState(AccountFeatures.GROUPS, AccountFeatureState.ENABLED);

        return false;
    }

    /**
     * Whether the Settings menu item for Referral should show a badge.
     */
    public boolean shouldShowSettingsBadge() {
        return isReferAFriendEnabled();
    }

    /**
     * Whether the user should be sent to the Referral flow page when they attempt to leave the app from the rating
     * dialog.
     */
    public boolean shouldSendToReferralFlowFromRatingDialog() {
        if (!isReferAFriendEnabled()) {
            return false;
        }

        // Only launch once for a user from this entry point
        return sharedPreferences.getBoolean("LaunchFromRating", false) == false;
    }

    /**
     * Records that the app has launched the Refer-A-Friend feature from the Rating flow.
     *
     * Should only launch once for a user from this entry point
     */
    public void setHasLaunchedFromRatingDialog() {
        // apply() writes asynchronously, but later reads through the same SharedPreferences see
        // the new value at once.
        sharedPreferences.edit().putBoolean("LaunchFromRating", true).apply();
    }

    /**
     * Checks whether a Prime status check is allowed: only on AOSP builds, only once, and not while one is
     * already in progress.
     */
    public void checkPrimeStatusIfAllowed() {
        if (!BuildFlavors.isAosp()) {
            return;
        }

        if (hasCheckedPrimeStatus == true) {
            return;
        }

        // A check is already in progress
        if (primeStatusDisposable != null && !primeStatusDisposable.isDisposed()) {
            return;
        }
    }
}

/*
 * Defines the wallpaper step of getting-started guidance. evaluateState checks in a fixed order. A
 * missing valid login waits, and then the tablet weblab treatment can hold or complete the step.
 * Next, a stored wallpaperHasBeenCustomized flag completes it, and only after that do the upload
 * count and acquired status decide READY. Besides the inherited helper and Context, it keeps the
 * weblab helper, an account SharedPreferences and a customer status source as its own fields. Its
 * notification opens the home intent with an extra flag set.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.gettingstarted.StepState;
import com.amazon.gallery.thor.gettingstarted.StepTrigger;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Suggests setting a photo as the wallpaper to acquired customers who have uploaded but never customized it.
 */
public class GettingStartedWallpaperStep extends GettingStartedGuidanceStep {
    final static String STEP_ID = "SET_WALLPAPER";

    public final GettingStartedWeblabHelper gettingStartedWeblabHelper;
    /**
     * Read for the wallpaperHasBeenCustomized key. A missing key counts as false, so the step can
     * still become READY.
     */
    public final SharedPreferences accountSharedPref;
    public final DetermineCustomerStatus determineCustomerStatus;

    public GettingStartedWallpaperStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                       Context context,
                                       GettingStartedWeblabHelper gettingStartedWeblabHelper,
                                       SharedPreferences accountSharedPref,
                                       DetermineCustomerStatus determineCustomerStatus) {
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
        this.gettingStartedWeblabHelper = gettingStartedWeblabHelper;
        this.accountSharedPref = accountSharedPref;
        this.determineCustomerStatus = determineCustomerStatus;
    }

    @Override
    public StepState evaluateState() {
        if (!gettingStartedGuidanceHelper.isValidLogin()) {
            return StepState.NOT_READY;
        }
        // Same weblab gating as the other tablet steps: "Default_C" waits and "C" completes.
        final String treatment = gettingStartedWeblabHelper.getTabletGettingStartedWeblabTreatment();
        if ("Default_C".equalsIgnoreCase(treatment)) {
            return StepState.NOT_READY;
        }
        if ("C".equalsIgnoreCase(treatment)) {
            return StepState.COMPLETED;
        }
        // The flag is checked only after the weblab gates, so a "Default_C" user stays NOT_READY
        // even if the wallpaper was customized.
        if (accountSharedPref.getBoolean("wallpaperHasBeenCustomized", false)) {
            return StepState.COMPLETED;
        }
        // Both conditions must hold: at least one upload and ACQUIRED status. For example, 3
        // uploads with any other status stays NOT_READY.
        if (gettingStartedGuidanceHelper.getUploadedMediaItemNumber() > 0 &&
                determineCustomerStatus.getCustomerAcquiredStatus() == DetermineCustomerStatus.AcquiredStatus.ACQUIRED) {
            return StepState.READY;
        }
        return StepState.NOT_READY;
    }

    @Override
    public Intent getStartActivityIntent() {
        // putExtra returns the same Intent, so the flag is set on the home intent that is
        // returned.
        return IntentUtil.getHomeIntent().putExtra("tablet_onboarding_override", true);
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        return Collections.unmodifiableSet(Collections.singleton(StepTrigger.NOTIFICATION_TIME));
    }

    @Override
    public List<String> getNotificationTexts() {
        final Resources res = context.getResources();
        return Collections.singletonList(res.getString(R.string.adrive_gallery_getting_started_notification_wallpaper));
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }

    @Override
    public String getMetricsString() {
        return getStepId();
    }

    @Override
    public String getStepId() {
        return STEP_ID;
    }

    /**
     * Shown once, 2 days after the step became ready.
     */
    @Override
    public int getFirstDelayDaysDefaultValue() {
        return 2;
    }

    @Override
    public int getIntervalDaysDefaultValue() {
        return -1;
    }

    @Override
    public int getMaxTimesToShowDefaultValue() {
        return 1;
    }

    @Override
    public boolean getIsEnabledDefaultValue() {
        return true;
    }

    @Override
    public int getLocalItemThresholdDefaultValue() {
        return 0;
    }

    @Override
    public int getUploadItemThresholdDefaultValue() {
        return 0;
    }

    @Override
    public int getUploadItemMinThresholdDefaultValue() {
        return 0;
    }
}

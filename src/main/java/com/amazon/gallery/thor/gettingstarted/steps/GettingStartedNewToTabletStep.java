/*
 * A getting-started step shown only to a fresh tablet account with no sign of prior use.
 * evaluateState first requires a valid login and applies the same weblab treatment gates as the
 * has-uploaded step. It then marks the step complete if the account preferences show prior
 * activity or a customized wallpaper, or if anything has been uploaded. The remaining overrides
 * default to a single notification, sent at notification time one day in, that opens home with the
 * tablet onboarding flag.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class GettingStartedNewToTabletStep extends GettingStartedGuidanceStep {
    final static String STEP_ID = "NEW_TO_TABLET";

    public final GettingStartedWeblabHelper gettingStartedWeblabHelper;
    /**
     * Account-level preferences that are checked for signs that the user is already active.
     */
    public final SharedPreferences accountSharedPref;

    public GettingStartedNewToTabletStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                         Context context,
                                         GettingStartedWeblabHelper gettingStartedWeblabHelper,
                                         SharedPreferences accountSharedPref) {
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
        this.gettingStartedWeblabHelper = gettingStartedWeblabHelper;
        this.accountSharedPref = accountSharedPref;
    }

    @Override
    public StepState evaluateState() {
        if (!gettingStartedGuidanceHelper.isValidLogin()) {
            return StepState.NOT_READY;
        }
        final String treatment = gettingStartedWeblabHelper.getTabletGettingStartedWeblabTreatment();
        // "Default_C" forces NOT_READY and "C" forces COMPLETED, ignoring case; a null treatment
        // matches neither.
        if ("Default_C".equalsIgnoreCase(treatment)) {
            return StepState.NOT_READY;
        }
        if ("C".equalsIgnoreCase(treatment)) {
            return StepState.COMPLETED;
        }

        // Only the key's presence matters; any stored value marks the step complete.
        if (accountSharedPref.contains("userLastActive")) {
            return StepState.COMPLETED;
        }
        // A missing key reads as false, so only an explicit true completes the step.
        if (accountSharedPref.getBoolean("wallpaperHasBeenCustomized", false)) {
            return StepState.COMPLETED;
        }
        // A single uploaded item is enough to complete the step.
        if (gettingStartedGuidanceHelper.getUploadedMediaItemNumber() > 0) {
            return StepState.COMPLETED;
        }
        // READY is reached only by a logged-in account that shows none of the signals above.
        return StepState.READY;
    }

    @Override
    public Intent getStartActivityIntent() {
        // Uses the same tablet onboarding extra as the has-uploaded step.
        return IntentUtil.getHomeIntent().putExtra("tablet_onboarding_override", true);
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        // By default, only NOTIFICATION_TIME triggers this step.
        return Collections.unmodifiableSet(Collections.singleton(StepTrigger.NOTIFICATION_TIME));
    }

    @Override
    public List<String> getNotificationTexts() {
        final List<String> notifications = new ArrayList<>();
        Resources res = context.getResources();

        notifications.add(res.getString(R.string.adrive_gallery_getting_started_notification_new_to_tablet));

        return Collections.unmodifiableList(notifications);
    }

    /**
     * Each item threshold defaults to 0; evaluateState here does not read them.
     */
    @Override
    public int getUploadItemThresholdDefaultValue() {
        return 0;
    }

    @Override
    public int getUploadItemMinThresholdDefaultValue() {
        return 0;
    }

    @Override
    public int getLocalItemThresholdDefaultValue() {
        return 0;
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
     * Scheduling defaults: one day before the first showing, an interval of -1 and at most one
     * showing.
     */
    @Override
    public int getFirstDelayDaysDefaultValue() {
        return 1;
    }

    @Override
    public int getIntervalDaysDefaultValue() {
        return -1;
    }

    @Override
    public boolean getIsEnabledDefaultValue() {
        return true;
    }

    @Override
    public int getMaxTimesToShowDefaultValue() {
        return 1;
    }
}

/*
 * Defines the storage access step of getting-started guidance. evaluateState orders its checks so
 * that a user without a valid login is NOT_READY, a signed-in user whose written permission is
 * granted is COMPLETED, and any other signed-in user is READY. The notification opens the home
 * intent. The other overrides supply the step id, one notification text and the default scheduling
 * values.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.GettingStartedWeblabHelper;
import com.amazon.gallery.thor.gettingstarted.StepState;
import com.amazon.gallery.thor.gettingstarted.StepTrigger;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Asks signed-in users who have not granted storage access to grant it, so their photos can be shown and saved.
 */
public class GettingStartedStorageAccessStep extends GettingStartedGuidanceStep {
    /**
     * Used as both the step id and the metrics string.
     */
    final static String STEP_ID = "STORAGE_ACCESS";

    public GettingStartedStorageAccessStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                           Context context,
                                           GettingStartedWeblabHelper gettingStartedWeblabHelper) {
        // gettingStartedGuidanceHelper and context are inherited fields, read later by
        // evaluateState and getNotificationTexts.
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
    }

    @Override
    public StepState evaluateState() {
        // Login is tested before permission, so the permission state of a signed-out user never
        // affects the result.
        if (!gettingStartedGuidanceHelper.isValidLogin()) {
            return StepState.NOT_READY;
        }
        if (gettingStartedGuidanceHelper.isWrittenPermissionGranted()) {
            return StepState.COMPLETED;
        }
        return StepState.READY;
    }

    @Override
    public Intent getStartActivityIntent() {
        // The home screen asks for the storage permission it lacks.
        return IntentUtil.getHomeIntent();
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        // A single read-only NOTIFICATION_TIME trigger.
        return Collections.unmodifiableSet(Collections.singleton(StepTrigger.NOTIFICATION_TIME));
    }

    @Override
    public List<String> getNotificationTexts() {
        final Resources res = context.getResources();
        // One text, fetched from resources on each call.
        return Collections.singletonList(res.getString(R.string.adrive_gallery_getting_started_notification_storage_access));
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
     * First reminder after 1 day, then every 3 days, at most 2 times.
     */
    @Override
    public int getFirstDelayDaysDefaultValue() {
        return 1;
    }

    @Override
    public int getIntervalDaysDefaultValue() {
        return 3;
    }

    @Override
    public int getMaxTimesToShowDefaultValue() {
        return 2;
    }

    @Override
    public boolean getIsEnabledDefaultValue() {
        return true;
    }

    @Override
    public int getLocalItemThresholdDefaultValue() {
        // All three item thresholds default to 0, and this step's evaluateState does not consult
        // them.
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

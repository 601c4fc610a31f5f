/*
 * Defines the upload-more step of getting-started guidance. evaluateState first needs a valid
 * login and granted written permission. It then compares the helper's uploaded and local item
 * counts with the step's thresholds: enough uploads means COMPLETED, many local items with few
 * uploads means READY, and anything else waits. The other overrides give the step id, the home
 * intent, one notification text and the default scheduling and threshold values.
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
 * Prompts users with many local items but few or no uploads to upload more.
 */
public class GettingStartedUploadMoreStep extends GettingStartedGuidanceStep {
    final static String STEP_ID = "UPLOAD_MORE";

    public GettingStartedUploadMoreStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                        Context context,
                                        GettingStartedWeblabHelper gettingStartedWeblabHelper) {
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
    }

    @Override
    public StepState evaluateState() {
        // A missing login or a missing permission keeps the step NOT_READY before any count is
        // read.
        if (!gettingStartedGuidanceHelper.isValidLogin() ||
                !gettingStartedGuidanceHelper.isWrittenPermissionGranted()) {
            return StepState.NOT_READY;
        }
        // Read once and used for both the completion and readiness tests, so both see the same
        // count.
        final int uploadedMediaItemNumber = gettingStartedGuidanceHelper.getUploadedMediaItemNumber();
        // Strictly greater: with an upload threshold of 50, 51 uploads completes the step while
        // exactly 50 does not.
        if (uploadedMediaItemNumber > getUploadItemThreshold()) {
            return StepState.COMPLETED;
        }
        // With defaults, READY needs more than 50 local items and no uploads yet.
        if (gettingStartedGuidanceHelper.getLocalMediaItemNumber() > getLocalItemThreshold() &&
                uploadedMediaItemNumber <= getUploadItemMinThreshold()) {
            return StepState.READY;
        }
        // Reached when the upload count lies between the two thresholds or there are too few local
        // items. If the thresholds equal these defaults, 10 uploads and 200 local items is neither
        // COMPLETED (10 is not above 50) nor READY (10 is above 0).
        return StepState.NOT_READY;
    }

    @Override
    public Intent getStartActivityIntent() {
        return IntentUtil.getHomeIntent();
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        return Collections.unmodifiableSet(Collections.singleton(StepTrigger.NOTIFICATION_TIME));
    }

    @Override
    public List<String> getNotificationTexts() {
        final Resources res = context.getResources();
        return Collections.singletonList(res.getString(R.string.adrive_gallery_getting_started_notification_upload_more));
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
     * First notice after 2 days, then every 3 days, at most 2 times.
     */
    @Override
    public int getFirstDelayDaysDefaultValue() {
        return 2;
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
        return 50;
    }

    @Override
    public int getUploadItemThresholdDefaultValue() {
        return 50;
    }

    @Override
    public int getUploadItemMinThresholdDefaultValue() {
        return 0;
    }
}

/*
 * A getting-started step that prompts the user to turn on auto save. evaluateState first requires
 * a valid login and the written permission. It then treats auto save already being on, or enough
 * uploads, as done. It becomes READY only when the device holds many local items and some have
 * already been uploaded. The remaining overrides supply default scheduling values, a home intent
 * that carries the auto-save snackbar flag, and two notification texts, with notification time as
 * the only default trigger.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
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

public class GettingStartedAutoSaveStep extends GettingStartedGuidanceStep {
    final static String STEP_ID = "TURN_ON_AUTO_SAVE";

    public GettingStartedAutoSaveStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                      Context context,
                                      GettingStartedWeblabHelper gettingStartedWeblabHelper) {

        // Sets the helper and context fields inherited from GettingStartedGuidanceStep.
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
    }

    @Override
    public StepState evaluateState() {
        // If either check fails, the step returns NOT_READY before any item counts are read.
        if (!gettingStartedGuidanceHelper.isValidLogin() ||
            !gettingStartedGuidanceHelper.isWrittenPermissionGranted()) {

            return StepState.NOT_READY;
        }

        if (gettingStartedGuidanceHelper.isAutoSaveEnabled()) {
            return StepState.COMPLETED;
        }

        final int uploadedMediaItemNumber = gettingStartedGuidanceHelper.getUploadedMediaItemNumber();
        // The comparison is strict: if the upload threshold getter returns 200, then 201 uploads
        // mark the step complete and 200 do not.
        if (uploadedMediaItemNumber > getUploadItemThreshold()) {
            return StepState.COMPLETED;
        }

        // Both comparisons are strict. If the getters return 200 for local items and 50 for the
        // upload minimum, 250 local and 60 uploaded give READY, while 250 local and 50 uploaded
        // give NOT_READY.
        if (gettingStartedGuidanceHelper.getLocalMediaItemNumber() > getLocalItemThreshold() &&
                uploadedMediaItemNumber > getUploadItemMinThreshold()) {

            return StepState.READY;
        } else {
            return StepState.NOT_READY;
        }
    }

    @Override
    public Intent getStartActivityIntent() {
        // Opens the home screen with the extra that asks it to show the auto save snackbar.
        return IntentUtil.getHomeIntent().putExtra("INTENT_GETTING_STARTED_SHOW_AUTO_SAVE_SNACKBAR", true);
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        // By default, only NOTIFICATION_TIME triggers this step.
        return Collections.singleton(StepTrigger.NOTIFICATION_TIME);
    }

    @Override
    public List<String> getNotificationTexts() {
        final List<String> notifications = new ArrayList<>();
        // The strings are resolved through the application context from the app component, not
        // through the context field.
        final Resources resources = PhotosApplication.getAppComponent().getAppContext().getResources();
        notifications.add(resources.getString(R.string.getting_started_notification_auto_save_off_1));
        notifications.add(resources.getString(R.string.getting_started_notification_auto_save_off_2));
        // Returns a read-only list of the two texts.
        return Collections.unmodifiableList(notifications);
    }

    @Override
    public int getFirstDelayDaysDefaultValue() {
        return 1;
    }

    @Override
    public int getIntervalDaysDefaultValue() {
        return 2;
    }

    @Override
    public boolean getIsEnabledDefaultValue() {
        return true;
    }

    @Override
    public int getLocalItemThresholdDefaultValue() {
        return 200;
    }

    @Override
    public int getMaxTimesToShowDefaultValue() {
        return 2;
    }

    @Override
    public String getMetricsString() {
        // The metrics name and the step id share STEP_ID.
        return STEP_ID;
    }

    @Override
    public String getStepId() {
        return STEP_ID;
    }

    @Override
    public int getUploadItemMinThresholdDefaultValue() {
        return 50;
    }

    @Override
    public int getUploadItemThresholdDefaultValue() {
        return 200;
    }

    @Override
    public boolean shouldShowNotification() {
        return true;
    }
}

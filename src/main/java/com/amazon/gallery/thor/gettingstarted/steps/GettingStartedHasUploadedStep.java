/*
 * A getting-started step that encourages a user who has uploaded media but is not yet counted as
 * acquired. evaluateState first requires a valid login. It then lets the tablet getting-started
 * weblab treatment force NOT_READY or COMPLETED. After that it decides from the upload count and
 * the customer's acquired status. shouldShowNotification consults the acquired status again, with
 * a one-hour freshness limit. The other overrides supply defaults for scheduling, file-upload
 * triggering, a home intent with the tablet onboarding flag, and one notification text.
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
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GettingStartedHasUploadedStep extends GettingStartedGuidanceStep {
    /**
     * One hour, or 3,600,000 ms; passed as the staleness limit to the customer status lookup in
     * shouldShowNotification.
     */
    public static final long CUSTOMER_STATUS_FRESHNESS_THRESHOLD = TimeUnit.HOURS.toMillis(1);

    final static String STEP_ID = "HAS_UPLOADED";

    public final GettingStartedWeblabHelper gettingStartedWeblabHelper;
    public final DetermineCustomerStatus determineCustomerStatus;

    public GettingStartedHasUploadedStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                         Context context,
                                         GettingStartedWeblabHelper gettingStartedWeblabHelper,
                                         DetermineCustomerStatus determineCustomerStatus) {
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
        this.gettingStartedWeblabHelper = gettingStartedWeblabHelper;
        this.determineCustomerStatus = determineCustomerStatus;
    }

    @Override
    public StepState evaluateState() {
        // Without a valid login, neither the weblab treatment nor the counts are consulted.
        if (!gettingStartedGuidanceHelper.isValidLogin()) {
            return StepState.NOT_READY;
        }

        final String treatment = gettingStartedWeblabHelper.getTabletGettingStartedWeblabTreatment();
        // Calling equalsIgnoreCase on the literal means a null treatment does not throw; null
        // matches neither check and falls through to the upload count. Values such as "default_c"
        // also match.
        if ("Default_C".equalsIgnoreCase(treatment)) {
            return StepState.NOT_READY;
        }
        if ("C".equalsIgnoreCase(treatment)) {
            return StepState.COMPLETED;
        }

        final int uploadedMediaItemNumber = gettingStartedGuidanceHelper.getUploadedMediaItemNumber();

        // A count of zero or less means nothing has been uploaded yet, whatever the acquired
        // status.
        if (uploadedMediaItemNumber <= 0) {
            return StepState.NOT_READY;
        } else if (determineCustomerStatus.getCustomerAcquiredStatus() == DetermineCustomerStatus.AcquiredStatus.ACQUIRED) {
            return StepState.COMPLETED;
        } else {
            return StepState.READY;
        }
    }

    @Override
    public Intent getStartActivityIntent() {
        return IntentUtil.getHomeIntent().putExtra("tablet_onboarding_override", true);
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        // By default, only file uploads trigger this step.
        return Collections.unmodifiableSet(Collections.singleton(StepTrigger.FILE_UPLOADED));
    }

    @Override
    public List<String> getNotificationTexts() {
        final List<String> notifications = new ArrayList<>();
        // Unlike the auto save step, the text is resolved through the injected context.
        Resources res = context.getResources();

        notifications.add(res.getString(R.string.adrive_gallery_getting_started_notification_has_uploaded));

        return Collections.unmodifiableList(notifications);
    }

    /**
     * Each item threshold defaults to 0; evaluateState in this class does not read them.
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
     * Scheduling defaults: no first delay, a 30-day interval and at most 50 showings.
     */
    @Override
    public int getFirstDelayDaysDefaultValue() {
        return 0;
    }

    @Override
    public int getIntervalDaysDefaultValue() {
        return 30;
    }

    @Override
    public boolean getIsEnabledDefaultValue() {
        return true;
    }

    @Override
    public int getMaxTimesToShowDefaultValue() {
        return 50;
    }

    @Override
    public boolean shouldShowNotification() {
        // Stricter than evaluateState: only an explicit NOT_ACQUIRED shows the notification. The
        // lookup also receives the one-hour freshness limit, whereas evaluateState reads
        // getCustomerAcquiredStatus directly.
        return determineCustomerStatus.getAcquiredStatusAndUpdateCacheIfStale(CUSTOMER_STATUS_FRESHNESS_THRESHOLD) == DetermineCustomerStatus.AcquiredStatus.NOT_ACQUIRED;
    }
}

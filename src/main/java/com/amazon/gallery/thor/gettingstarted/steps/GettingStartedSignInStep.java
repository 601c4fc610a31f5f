/*
 * Defines the sign-in reminder step of getting-started guidance. evaluateState reports COMPLETED
 * once the helper sees a valid login; otherwise the experiment treatment decides between READY and
 * NOT_READY. The remaining overrides give the step's id, the SignInActivity intent to open, one
 * notification text and the default scheduling values.
 */
package com.amazon.gallery.thor.gettingstarted.steps;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceHelper;
import com.amazon.gallery.thor.gettingstarted.GettingStartedGuidanceStep;
import com.amazon.gallery.thor.gettingstarted.SignInReminderExperiment;
import com.amazon.gallery.thor.gettingstarted.StepState;
import com.amazon.gallery.thor.gettingstarted.StepTrigger;
import com.amazon.gallery.thor.app.activity.SignInActivity;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reminds users who have not signed in to do so, for the treatment of the sign-in reminder experiment.
 */
public class GettingStartedSignInStep extends GettingStartedGuidanceStep {
    /**
     * Returned by both getStepId and getMetricsString, so one key names the step in both places;
     * changing it renames the step for both.
     */
    final static String STEP_ID = "SIGN_IN";

    public final SignInReminderExperiment signInReminderExperiment;

    public GettingStartedSignInStep(GettingStartedGuidanceHelper gettingStartedGuidanceHelper,
                                    Context context,
                                    SignInReminderExperiment signInReminderExperiment) {
        // gettingStartedGuidanceHelper and context are not declared in this class, so they are
        // inherited fields. evaluateState and getNotificationTexts depend on them being set here.
        this.gettingStartedGuidanceHelper = gettingStartedGuidanceHelper;
        this.context = context;
        this.signInReminderExperiment = signInReminderExperiment;
    }

    @Override
    public StepState evaluateState() {
        // Login is checked first, so a signed-in user counts as COMPLETED whatever the treatment
        // is.
        if (gettingStartedGuidanceHelper.isValidLogin()) {
            return StepState.COMPLETED;
        }
        // Only the T1 treatment is reminded; control and unassigned users wait.
        if (signInReminderExperiment.getTreatment() != SignInReminderExperiment.Treatment.T1) {
            return StepState.NOT_READY;
        }
        return StepState.READY;
    }

    @Override
    public Intent getStartActivityIntent() {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    public Set<StepTrigger> getTriggersDefaultValue() {
        // A single NOTIFICATION_TIME trigger, wrapped read-only so callers cannot add or remove
        // triggers.
        return Collections.unmodifiableSet(Collections.singleton(StepTrigger.NOTIFICATION_TIME));
    }

    @Override
    public List<String> getNotificationTexts() {
        final Resources res = context.getResources();
        // Exactly one text, looked up from resources on each call.
        return Collections.singletonList(res.getString(R.string.adrive_gallery_getting_started_notification_sign_in));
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
     * First reminder after 1 day, then every 3 days, at most 3 times.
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
        return 3;
    }

    @Override
    public boolean getIsEnabledDefaultValue() {
        return true;
    }

    @Override
    public int getLocalItemThresholdDefaultValue() {
        // All three item thresholds are 0 here, and this step's evaluateState never reads them.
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

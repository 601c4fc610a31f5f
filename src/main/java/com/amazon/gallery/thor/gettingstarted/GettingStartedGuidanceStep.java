package com.amazon.gallery.thor.gettingstarted;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Base for one getting-started step. Each tunable value is read from the step's entry in the
 * helper's configuration and falls back to the step's own default when the entry or the field is
 * null.
 */
public abstract class GettingStartedGuidanceStep {

    /**
     * Both fields must be set before any getter below is called; every getter dereferences
     * gettingStartedGuidanceHelper.
     */
    public Context context;

    /**
     * The GettingStartedGuidanceHelper provides the configuration whose values override the
     * step's default values.
     */
    public GettingStartedGuidanceHelper gettingStartedGuidanceHelper;


    // Implemented by all steps; returns the StepState the step is currently in.
    public abstract StepState evaluateState();

    // Implemented by all steps; determines if the step is ready to be displayed as a notification.
    public abstract boolean shouldShowNotification();

    // This curbs the steps to be considered for evaluation based on various triggers.
    public boolean isTriggerRelevant(StepTrigger trigger) {
        // Uses the effective trigger set, so a configured set fully replaces the default and an
        // empty configured set turns off every trigger.
        return getTriggers().contains(trigger);
    }

    /**
     * Used as the configuration lookup key, as the notification extra and as the sole basis of
     * equals and hashCode, so it must be stable and unique per step.
     */
    public abstract String getStepId();

    /*
     * Returns the name under which this step is reported in metrics.
     */
    public abstract String getMetricsString();

    public abstract Intent getStartActivityIntent();

    /*
     * Returns a list of notification texts which will be iterated over each time the user is reminded
     */
    public abstract List<String> getNotificationTexts();

    public abstract int getMaxTimesToShowDefaultValue();

    public abstract int getIntervalDaysDefaultValue();

    public abstract int getFirstDelayDaysDefaultValue();

    public abstract int getLocalItemThresholdDefaultValue();

    public abstract int getUploadItemThresholdDefaultValue();

    public abstract int getUploadItemMinThresholdDefaultValue();

    // Used when the configuration does not say whether the step is enabled.
    public abstract boolean getIsEnabledDefaultValue();

    public abstract Set<StepTrigger> getTriggersDefaultValue();

    public int getFirstDelayDays() {
        // The configuration is looked up again on every call, so a changed configuration takes
        // effect without rebuilding the step.
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        // Each field falls back on its own, so a configuration may override only some values.
        return (step != null && step.getFirstDelayDays() != null) ? step.getFirstDelayDays() : getFirstDelayDaysDefaultValue();
    }

    public int getMaxTimesToShow() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getMaxTimesToShow() != null) ? step.getMaxTimesToShow() : getMaxTimesToShowDefaultValue();
    }

    public int getIntervalDays() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getIntervalDays() != null) ? step.getIntervalDays() : getIntervalDaysDefaultValue();
    }

    public int getLocalItemThreshold() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getLocalItemThreshold() != null) ? step.getLocalItemThreshold() : getLocalItemThresholdDefaultValue();
    }

    public int getUploadItemThreshold() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getUploadItemThreshold() != null) ? step.getUploadItemThreshold() : getUploadItemThresholdDefaultValue();
    }

    public int getUploadItemMinThreshold() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getUploadItemMinThreshold() != null) ? step.getUploadItemMinThreshold() : getUploadItemMinThresholdDefaultValue();
    }

    /*
     * Allows the configuration to disable individual steps.
     */
    public boolean isEnabled() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getIsEnabled() != null) ? step.getIsEnabled() : getIsEnabledDefaultValue();
    }

    public Set<StepTrigger> getTriggers() {
        GettingStartedStepConfiguration step = gettingStartedGuidanceHelper.getConfiguration().getStep(getStepId());
        return (step != null && step.getTriggers() != null) ? step.getTriggers() : getTriggersDefaultValue();
    }

    /** Returns the string which will be used as notification text for the given iteration of this step.
     *
     * @param notifyTime The current iteration of the step
     * @return The text
     */
    public @NonNull String getNotificationText(int notifyTime) {
        // Iterations are 1-based; zero or a negative count is rejected rather than wrapped.
        if (notifyTime < 1) {
            throw new IllegalArgumentException("notifyTime must be at least 1");
        }
        List<String> notificationTexts = getNotificationTexts();
        // Texts cycle: with 3 texts, iterations 1, 2, 3, 4 use indexes 0, 1, 2, 0. An empty list
        // makes the modulo throw ArithmeticException.
        return notificationTexts.get((notifyTime - 1) % notificationTexts.size());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares concrete classes, so two different step types with the same id are not equal.
        if (o == null || getClass() != o.getClass()) return false;

        GettingStartedGuidanceStep that = (GettingStartedGuidanceStep) o;
        return Objects.equals(getStepId(), that.getStepId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getStepId());
    }

}

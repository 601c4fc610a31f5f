/*
 * Turns onboarding and setup events into profiler metrics. Each track method sends one enum-named
 * event through a single ComponentProfiler, mostly with an extra from
 * MetricsHelper.createMetricsExtra made of the event name, a value and a page name. The error
 * methods instead append the Throwable's simple class name to the event name. The only mutable
 * state is loginPollingTimer, which the tablet login-detection methods share: a start creates it,
 * a detection stops it, and a restart calls start on it again or creates one if none exists.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.Timer;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

import org.apache.commons.lang3.StringUtils;

public class OnboardingSetupMetricsHelper extends MetricsHelper {
    public final ComponentProfiler profiler;
    /**
     * Null until the first start or restart. Each later start replaces it rather than resetting
     * it, so a timer still held from an earlier start is simply dropped from this field.
     */
    public Timer loginPollingTimer;

    /**
     * Constant names double as event names: methods pass the constant to trackEvent and its name()
     * into the extra.
     */
    public enum MetricsEvent {
        DetermineCustomerStatus,
        BannerDisplay,
        BannerClick,
        CompleteSetupNotificationShow,
        AmazonLogoClick,
        DialogClickFTUE,
        CompleteSetupBackPressed,
        CompleteSetupScreenView,
        CompleteSetupCTA,
        ToggledConnectPhone,
        ToggledOptOut,
        CompleteSetupLearnMoreClicked,
        AppLoginCheckStart,
        AppLoginDetected,
        AppLoginTimeout,
        TimeOutDialogClick,
        RestartAppLoginCheck,
        ErrorGettingOnboardingExperience,
        CompleteSetupEmailSent,
        CompleteSetupEmailError,
        CompleteSetupTextSent,
        CompleteSetupTextError,
        CompleteSetupEmailFetchSuccess,
        CompleteSetupEmailFetchError,
        CompleteSetupEmailFetchDelay,
        SendNotificationNullResponse,
        LearnAboutPhotosClick,
        ReminderNotificationScheduled,
        NotificationOpen
    }

    public OnboardingSetupMetricsHelper(Profiler profiler) {
        // Wraps the given Profiler under the component name OnboardingSetupMetrics, so each helper
        // instance has its own ComponentProfiler and its own timer field.
        this.profiler = new ComponentProfiler(profiler, "OnboardingSetupMetrics");
    }

    /* ------------------- Package apps Metrics ------------------- */
    public void trackDetermineCustomerStatus(DetermineCustomerStatus.AcquiredStatus acquiredStatus, String pageName) {
        // Maps the status constant to a value string; for example, ACQUIRED gives "Acquired". A
        // constant not listed leaves status null, and a null acquiredStatus throws
        // NullPointerException at the switch.
        String status = null;
        switch (acquiredStatus) {
            case ACQUIRED:
                status = "Acquired";
                break;
            case NOT_ACQUIRED:
                status = "NotAcquiredNoApp";
                break;
            case UNKNOWN:
                status = "UnknownAcquired";
                break;
        }

        profiler.trackEvent(MetricsEvent.DetermineCustomerStatus, MetricsHelper.createMetricsExtra(MetricsEvent.DetermineCustomerStatus.name(), status, pageName));
    }

    public void trackBannerDisplay() {
        // The page name comes from MetricsHelper.getPageName() at call time, whereas the
        // CompleteSetup methods below take it as an argument or use a fixed page such as
        // GetStarted.
        profiler.trackEvent(MetricsEvent.BannerDisplay, MetricsHelper.createMetricsExtra(MetricsEvent.BannerDisplay.name(), "SetupNotComplete", MetricsHelper.getPageName()));
    }

    public void trackBannerClick() {
        profiler.trackEvent(MetricsEvent.BannerClick, MetricsHelper.createMetricsExtra(MetricsEvent.BannerClick.name(), "SetupNotComplete", MetricsHelper.getPageName()));
    }

    public void trackSPVNotificationShow() {
        profiler.trackEvent(MetricsEvent.CompleteSetupNotificationShow, MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupNotificationShow.name(), null, MetricsHelper.getPageName()));
    }

    public void trackSPVAmazonLogoClick(final String value) {
        profiler.trackEvent(MetricsEvent.AmazonLogoClick, MetricsHelper.createMetricsExtra(MetricsEvent.AmazonLogoClick.name(), value, MetricsHelper.getPageName()));
    }

    public void trackSPVDialogClick(final String value) {
        profiler.trackEvent(MetricsEvent.DialogClickFTUE, MetricsHelper.createMetricsExtra(MetricsEvent.DialogClickFTUE.name(), value, MetricsHelper.getPageName()));
    }

    public void trackCompleteSetupBackPressed(String metricPageName) {
        profiler.trackEvent(MetricsEvent.CompleteSetupBackPressed, MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupBackPressed.name(), "SetupNotComplete", metricPageName));
    }

    public void trackCompleteSetupScreenView(String metricPageName){
        profiler.trackEvent(MetricsEvent.CompleteSetupScreenView, MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupScreenView.name(), "SetupNotComplete", metricPageName));
    }

    public void trackConnectPhoneToggled(){
        profiler.trackEvent(MetricsEvent.ToggledConnectPhone, MetricsHelper.createMetricsExtra(MetricsEvent.ToggledConnectPhone.name(), "SetupNotComplete", "GetStarted"));
    }

    public void trackOptOutToggled(){
        profiler.trackEvent(MetricsEvent.ToggledOptOut, MetricsHelper.createMetricsExtra(MetricsEvent.ToggledOptOut.name(), "SetupNotComplete", "GetStarted"));
    }

    public void trackCompleteSetupLearnMoreClicked(){
        profiler.trackEvent(MetricsEvent.CompleteSetupLearnMoreClicked, MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupLearnMoreClicked.name(), "SetupNotComplete", "GetStarted"));
    }

    public void trackCompleteSetupEmailSent() {
        // The email and text success events pass an empty value and the fixed page name
        // ConnectPhone.
        profiler.trackEvent(MetricsEvent.CompleteSetupEmailSent,
                MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupEmailSent.name(), "", "ConnectPhone"));
    }

    public void trackCompleteSetupEmailError(final Throwable error) {
        // Only the suffixed name is sent, with no extra; for example, an IOException yields the
        // event CompleteSetupEmailError_IOException.
        String metricName = createErrorMetricName(MetricsEvent.CompleteSetupEmailError.name(), error);
        profiler.trackEvent(metricName);
    }

    public void trackCompleteSetupTextSent() {
        profiler.trackEvent(MetricsEvent.CompleteSetupTextSent,
                MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupTextSent.name(), "", "ConnectPhone"));
    }

    public void trackCompleteSetupTextError(final Throwable error) {
        final String metricName = createErrorMetricName(MetricsEvent.CompleteSetupTextError.name(), error);
        profiler.trackEvent(metricName);
    }

    public void trackCompleteSetupEmailFetchSuccess() {
        profiler.trackEvent(MetricsEvent.CompleteSetupEmailFetchSuccess,
                MetricsHelper.createMetricsExtra(MetricsEvent.CompleteSetupEmailFetchSuccess.name(), "", "ConnectPhone"));
    }

    public void trackCompleteSetupEmailFetchError(final Throwable error) {
        final String metricName = createErrorMetricName(MetricsEvent.CompleteSetupEmailFetchError.name(), error);
        // Unlike the email and text error methods, this one also attaches an extra, built from the
        // suffixed name rather than the plain enum name.
        profiler.trackEvent(metricName, MetricsHelper.createMetricsExtra(metricName, "", "ConnectPhone"));
    }

    public void trackSendNotificationNullResponse(String notificationType) {
        // Passes the notification type to trackEventWithSuffix instead of building an extra.
        profiler.trackEventWithSuffix(MetricsEvent.SendNotificationNullResponse, notificationType);
    }

    public void trackSplashLearnAboutPhotosClick(){
        profiler.trackEvent(MetricsEvent.LearnAboutPhotosClick, MetricsHelper.createMetricsExtra(MetricsEvent.LearnAboutPhotosClick.name(), "", "GetStarted"));
    }

    public void trackReminderNotificationClick() {
        profiler.trackEvent(MetricsEvent.NotificationOpen, MetricsHelper.createMetricsExtra(MetricsEvent.NotificationOpen.name(), "CompleteSetupReminder", "GetStarted"));
    }
    /* ------------------ Tablet Apps Metrics ------------------ */
    public final void createLoginDetectedTimer(final String pageName) {
        // Replaces any earlier timer in the field and attaches the page name to the new timer as
        // the extra pageName.
        loginPollingTimer = profiler.newTimer(MetricsEvent.AppLoginDetected);
        loginPollingTimer.addExtra("pageName", pageName);
    }

    public void trackLoginPollingStart(final String pageName) {
        profiler.trackEvent(MetricsEvent.AppLoginCheckStart, MetricsHelper.createMetricsExtra(MetricsEvent.AppLoginCheckStart.name(), null, pageName));
        // Each start makes a fresh timer, so the AppLoginDetected timer begins from this call, not
        // from any earlier polling.
        createLoginDetectedTimer(pageName);
    }
    
    public void trackLoginDetected() {
        // Nothing happens if no start or restart has run yet; a second detection calls stop again
        // on the same timer.
        if (loginPollingTimer != null) {
            loginPollingTimer.stop();
        }
    }

    public void trackLoginPollingTimeout(final String pageName) {
        // Only records the timeout and leaves the timer untouched, so a later restart calls start
        // on that same timer.
        profiler.trackEvent(MetricsEvent.AppLoginTimeout, MetricsHelper.createMetricsExtra(MetricsEvent.AppLoginTimeout.name(), null, pageName));
    }

    public void trackLoginPollingRestart(final String pageName) {
        profiler.trackEvent(MetricsEvent.RestartAppLoginCheck, MetricsHelper.createMetricsExtra(MetricsEvent.RestartAppLoginCheck.name(), null, pageName));

        if (loginPollingTimer != null) {
            // cumulatively track login detection timer
            loginPollingTimer.start();
        } else {
            // With no timer yet, a restart creates one just like a fresh start, but the event it
            // records is still RestartAppLoginCheck rather than AppLoginCheckStart.
            createLoginDetectedTimer(pageName);
        }
    }

    public void trackTimeoutDialogClick(final String buttonName) {
        profiler.trackEvent(MetricsEvent.TimeOutDialogClick, MetricsHelper.createMetricsExtra(MetricsEvent.TimeOutDialogClick.name(), buttonName, "GetStarted"));
    }

    public void trackErrorGettingOnboardingExperience(Throwable error) {
        // Builds the suffixed name inline, without the null and empty-name fallback of
        // createErrorMetricName, so error must not be null.
        profiler.trackEvent(MetricsEvent.ErrorGettingOnboardingExperience.name() + "_" + error.getClass().getSimpleName());
    }

    public final String createErrorMetricName(final String metricName, final Throwable error) {
        // Falls back to the suffix _None when error is null or its class has an empty simple name,
        // as anonymous classes do; for example, a null error turns CompleteSetupTextError into
        // CompleteSetupTextError_None.
        if (!(error != null && error.getClass() != null && !StringUtils.isEmpty(error.getClass().getSimpleName()))) {
            return metricName + "_None";
        }
        return metricName + "_" + error.getClass().getSimpleName();
    }
}

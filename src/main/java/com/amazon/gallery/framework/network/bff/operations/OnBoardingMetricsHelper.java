/*
 * Records onboarding metrics through a MinervaComponentProfiler named "OnBoardingMetrics", built
 * from the TV app component's metrics and logger. The fixed events come from MetricsEvent. Callers
 * can also log events by free-form name, with an optional count, and null names are silently
 * ignored. Each event that carries extra data builds it with createMetricsExtra from the event
 * name, the metadata type and the context or metadata text.
 */
package com.amazon.gallery.framework.network.bff.operations;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class OnBoardingMetricsHelper extends MetricsHelper {
    public final ComponentProfiler componentProfiler;

    public OnBoardingMetricsHelper(final Profiler profiler) {
        // getComponentProfiler is final, so no subclass override can run from this constructor
        // before the subclass is set up.
        this.componentProfiler = getComponentProfiler(profiler);
    }

    public final ComponentProfiler getComponentProfiler(Profiler profiler) {
        return new MinervaComponentProfiler(
                profiler, "OnBoardingMetrics", GalleryApplication.getTvAppComponent().getMinervaMetrics(),
                GalleryApplication.getTvAppComponent().getLogger());
    }

    public void logNullOnboardingScreens() {
        componentProfiler.trackEvent(MetricsEvent.NullOnboardingScreens);
    }

    public void logOnBoardingDismissedEvent(final String contextInfo, final String metadataType) {
        // createMetricsExtra takes the metadata type before the context text, the reverse of this
        // method's parameter order.
        componentProfiler.trackEvent(MetricsEvent.OnboardingDismissed,
                createMetricsExtra(MetricsEvent.OnboardingDismissed.name(), metadataType, contextInfo));
    }

    public void logOnBoardingCompleted(final String contextInfo, final String metadataType) {
        componentProfiler.trackEvent(MetricsEvent.OnboardingCompleted,
                createMetricsExtra(MetricsEvent.OnboardingCompleted.name(), metadataType, contextInfo));
    }

    public void logOnBoardingShown() {
        componentProfiler.trackEvent(MetricsEvent.OnboardingShown);
    }

    public void logOnBoardingEvent(final String eventName, final String metadataInfo,
                                          final String metadataType) {
        // A null name logs nothing, with no error.
        if (eventName != null) {
            componentProfiler.trackEvent(eventName,
                    createMetricsExtra(eventName, metadataType, metadataInfo));
        }
    }

    public void logOnBoardingEventWithCount(final String eventName, final String metadataInfo,
                                   final String metadataType, int count) {
        if (eventName != null) {
            // Same as logOnBoardingEvent, but the count is passed to trackEvent as well.
            componentProfiler.trackEvent(eventName,
                    createMetricsExtra(eventName, metadataType, metadataInfo), count);
        }
    }

    public enum MetricsEvent {
        OnboardingShown,
        OnboardingCompleted,
        OnboardingDismissed,
        OnboardingAutoSaveEnabled,
        OnboardingAutoSaveDisabled,
        NullOnboardingScreens,
        ContactsPicked,
        ContactsPickerCancelled
    }

    public enum MetricsEventTag {
        Generic,
        Invitee
    }
}

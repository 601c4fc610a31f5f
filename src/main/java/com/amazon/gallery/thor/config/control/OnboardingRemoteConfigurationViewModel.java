/*
 * Exposes the onboarding polling settings from the configuration of job 5235 as an Observable.
 * Each emitted configuration is mapped to an OnboardingPollingConfig. An error becomes a disabled
 * default, and subscription work runs on the io scheduler.
 */
package com.amazon.gallery.thor.config.control;

import com.amazon.gallery.thor.config.model.RemoteConfiguration;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public class OnboardingRemoteConfigurationViewModel {
    public final RemoteConfigurationManager remoteConfigurationManager;
    /**
     * The default is disabled with interval and limit at -1, and it is emitted when the upstream
     * fails.
     */
    public static final OnboardingPollingConfig DEFAULT_POLLING_CONFIG =
        new OnboardingPollingConfig(false, -1, -1);

    public OnboardingRemoteConfigurationViewModel(RemoteConfigurationManager remoteConfigurationManager) {
        this.remoteConfigurationManager = remoteConfigurationManager;
    }

    /**
     * onErrorReturnItem replaces an error with one DEFAULT_POLLING_CONFIG item followed by
     * completion, so subscribers see a config rather than onError.
     */
    public Observable<OnboardingPollingConfig> getPollingConfig() {
        return remoteConfigurationManager
                .getRemoteConfigurationObservable(5235)
                .map(OnboardingPollingConfig::fromRemoteConfiguration)
                .onErrorReturnItem(DEFAULT_POLLING_CONFIG)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Lombok generates the all-fields constructor in field order, plus toString, value-based
     * equals/hashCode and getters.
     */
    @AllArgsConstructor
    @ToString
    @EqualsAndHashCode
    @Getter
    public static final class OnboardingPollingConfig {
        public final boolean isPollingEnabled;
        public final int pollingIntervalSec;
        public final int pollingLimitSec;

        public static OnboardingPollingConfig fromRemoteConfiguration(
                RemoteConfiguration remoteConfiguration) {
            int pollingIntervalSec = remoteConfiguration.getOnboardingPollingIntervalSec();
            int pollingLimitSec = remoteConfiguration.getOnboardingPollingLimitSec();
            // Polling requires both a positive interval and a positive limit. For example, an
            // interval of 10 with a limit of 0 is disabled, yet both raw numbers are kept.
            boolean isPollingEnabled = pollingIntervalSec > 0 && pollingLimitSec > 0;
            return new OnboardingPollingConfig(isPollingEnabled, pollingIntervalSec, pollingLimitSec);
        }
    }
}

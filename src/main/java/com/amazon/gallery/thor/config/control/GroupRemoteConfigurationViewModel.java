/*
 * Exposes the group version polling settings from the configuration of job 5235 as an Observable.
 * Each configuration the manager emits is mapped to a GroupPollingConfig. An error is replaced by
 * a disabled default, and subscription work runs on the io scheduler.
 */
package com.amazon.gallery.thor.config.control;

import com.amazon.gallery.thor.config.model.RemoteConfiguration;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

public class GroupRemoteConfigurationViewModel {
    public final RemoteConfigurationManager remoteConfigurationManager;
    /**
     * The default is disabled with both intervals at -1, and it is emitted in place of any
     * upstream error.
     */
    public static final GroupPollingConfig DEFAULT_POLLING_CONFIG =
            new GroupPollingConfig(false, -1, -1);

    public GroupRemoteConfigurationViewModel(RemoteConfigurationManager remoteConfigurationManager) {
        this.remoteConfigurationManager = remoteConfigurationManager;
    }

    /**
     * onErrorReturnItem turns an error into one DEFAULT_POLLING_CONFIG item followed by
     * completion, so subscribers never receive onError from this chain.
     */
    public Observable<GroupPollingConfig> getPollingConfig() {
        return remoteConfigurationManager
                .getRemoteConfigurationObservable(5235)
                .map(GroupPollingConfig::fromRemoteConfiguration)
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
    public static final class GroupPollingConfig {
        public final boolean isVersionPollingEnabled;
        public final int versionPollingWithPushIntervalSec;
        public final int versionPollingWithoutPushIntervalSec;

        public static GroupPollingConfig fromRemoteConfiguration(
                RemoteConfiguration remoteConfiguration) {
            int pollingWithPushIntervalSec = remoteConfiguration.getGroupVersionPollingWithPushIntervalSec();
            int pollingWithoutPushIntervalSec = remoteConfiguration.getGroupVersionPollingWithoutPushIntervalSec();
            // Polling is enabled only when both intervals are positive, but the raw values are
            // kept either way. For example, 30 and 0 gives a disabled config that still carries 30
            // and 0.
            boolean isPollingEnabled = pollingWithPushIntervalSec > 0 && pollingWithoutPushIntervalSec > 0;
            return new GroupPollingConfig(isPollingEnabled, pollingWithPushIntervalSec, pollingWithoutPushIntervalSec);
        }
    }
}

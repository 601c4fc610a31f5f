/*
 * Polls a group's cache info at a remotely configured interval and emits its content version each
 * time the version changes. getPollingConfig turns each enabled polling config into an interval in
 * seconds through getPollingInterval. That method picks the with-push or without-push interval
 * from the push registration and the member's notification preferences.
 * getPollingGroupContentVersion then starts a fresh polling loop for each interval emitted.
 */
package com.amazon.gallery.thor.app.groups.events;

import com.amazon.clouddrive.extended.model.GetGroupCacheInfoResponse;
import com.amazon.clouddrive.extended.model.GroupPreference;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.config.control.GroupRemoteConfigurationViewModel;
import com.amazon.mixtape.notification.PushInfoCache;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GroupVersionPoller {

    public final GalleryGroup group;
    public final GroupsDAO groupsDAO;
    public final GroupRemoteConfigurationViewModel remoteConfigurationViewModel;

    @Inject
    public GroupVersionPoller(GalleryGroup group, GroupsDAO groupsDAO,
                              GroupRemoteConfigurationViewModel remoteConfigurationViewModel) {
        this.group = group;
        this.groupsDAO = groupsDAO;
        this.remoteConfigurationViewModel = remoteConfigurationViewModel;
    }

    /**
     * Starts polling operation for group's content version. When version is different on new response result Observable will provide it.
     *
     * @return Observable with new version
     */
    public Observable<String> getPollingGroupContentVersion(){
        // switchMap disposes the running loop whenever a new interval arrives. repeatWhen
        // resubscribes to the cache-info call after each completion, delayed by that many seconds.
        // distinctUntilChanged passes the first version and then only changes, and it starts its
        // comparison over with each new loop.
        return getPollingConfig()
                .subscribeOn(Schedulers.io())
                .switchMap(time -> groupsDAO.getGroupCacheInfo(group.getGroupId())
                        .repeatWhen(w -> w.delay(time, TimeUnit.SECONDS))
                        .map(GetGroupCacheInfoResponse::getContentVersion)
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io()));
    }

    public final Observable<Integer> getPollingConfig() {
        return remoteConfigurationViewModel.getPollingConfig()
                .filter(GroupRemoteConfigurationViewModel.GroupPollingConfig::isVersionPollingEnabled)
                .switchMap(this::getPollingInterval);
    }

    public final Observable<Integer> getPollingInterval(final GroupRemoteConfigurationViewModel.GroupPollingConfig config){
        final int pollingIntervalWithNoPush = config.getVersionPollingWithoutPushIntervalSec();
        // With no push registration token, the no-push interval is returned at once and no
        // preferences request is made.
        if (PushInfoCache.getRegistrationToken() == null) {
            return Observable.just(pollingIntervalWithNoPush);
        }

        //If notifications are muted or mobile comment notifications are disabled, use the interval for polling without push
        return groupsDAO.getMemberPreferences(group.getGroupId()).toObservable()
                .map(response -> {
                    // The first matching rule returns. Boolean.valueOf is true only for "true" in
                    // any case, so a null MOBILE_COMMENT_ADDED value counts as disabled, while a
                    // null GLOBAL_NOTIFICATIONS_MUTED value counts as not muted. For example,
                    // GLOBAL muted "false" plus MOBILE comment "true" falls through to the
                    // with-push interval.
                    for (GroupPreferenceSet set : response.getPreferenceSets()) {
                        if ("GLOBAL".equals(set.getId())) {
                            for (GroupPreference preference : set.getPreferences()) {
                                if ("GLOBAL_NOTIFICATIONS_MUTED".equals(preference.getId()) && Boolean.valueOf(preference.getValue())) {
                                    return pollingIntervalWithNoPush;
                                }
                            }
                        }
                        if ("MOBILE".equals(set.getId())) {
                            for (GroupPreference preference : set.getPreferences()) {
                                if ("MOBILE_COMMENT_ADDED".equals(preference.getId()) && !Boolean.valueOf(preference.getValue())) {
                                    return pollingIntervalWithNoPush;
                                }
                            }
                        }
                    }
                    return config.getVersionPollingWithPushIntervalSec();
                });
    }
}

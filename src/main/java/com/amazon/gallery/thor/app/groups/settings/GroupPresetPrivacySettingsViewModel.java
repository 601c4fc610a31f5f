/*
 * Loads and updates a group's privacy-preset preference and shapes the response into radio-group
 * data. Two subjects feed one merged stream. Each trigger from onAttach fetches the PRESET
 * preferences, and each value from onPreferenceSelected patches GLOBAL/GROUP_PRIVACY_PRESET, both
 * on the io scheduler, and both yield a MemberPreferencesResponse. getCurrentPrivacySetting and
 * getPrivacySettingOptions map that response stream through getPrivacyPreference into either the
 * single current value or the full option list.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPreference;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.extended.model.GroupPreferenceSetUpdate;
import com.amazon.clouddrive.extended.model.GroupPreferenceUpdate;
import com.amazon.clouddrive.extended.model.GroupPreferenceValue;
import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.Notification;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import io.reactivex.subjects.Subject;

import java.util.Collections;

public class GroupPresetPrivacySettingsViewModel {

    /**
     * Returned when the preset preference, its value or a matching available value is missing, so
     * the read-only view still receives one entry instead of none.
     */
    public static final GroupPreferenceValue EMPTY_PREFERENCE = GroupPreferenceValue.builder().build();
    /**
     * A ReplaySubject keeps every trigger, so a subscription that starts after onAttach still
     * fetches; earlier triggers are replayed too, and switchMap keeps only the latest fetch.
     */
    public final Subject<Notification> preferenceTrigger = ReplaySubject.create();
    /**
     * A PublishSubject does not replay, so a selection made while nothing is subscribed is lost
     * and no patch is sent for it.
     */
    public final Subject<String> updatePreference = PublishSubject.create();
    /**
     * The merged stream is cold: every subscriber builds its own chain, so two subscribers each
     * run their own fetch and their own patch for the same trigger or selection.
     */
    public final Observable<MemberPreferencesResponse> groupPrivacyPreference;
    public final GroupViewMetricsHelper metricsHelper;
    public final String title;

    /**
     * Constructs a new instance of {@link GroupPresetPrivacySettingsViewModel}.
     */
    public GroupPresetPrivacySettingsViewModel(GroupsDAO groupsDAO, GalleryGroup group, Context context,
                                        GroupViewMetricsHelper metricsHelper) {
        this.metricsHelper = metricsHelper;
        // Resolved once at construction and reused in every emitted value set.
        title = context.getString(R.string.adrive_gallery_sharing_settings_preference_group_privacy);

        // Both branches use switchMap, so a newer trigger or selection cancels that branch's
        // unfinished request; clicking A then B while A is pending emits only B's response.
        groupPrivacyPreference = Observable.merge(
                preferenceTrigger
                        .observeOn(Schedulers.io())
                        .switchMap(ignored -> groupsDAO
                                .getGroupPrivacyPreferences(group.getGroupId(), "PRESET")
                                .toObservable()),
                updatePreference.observeOn(Schedulers.io())
                                .switchMap(value -> groupsDAO.patchGroupPrivacyPreferences(group.getGroupId(), Collections.singletonList(
                                        new GroupPreferenceSetUpdate.Builder()
                                                .withId("GLOBAL")
                                                .withPreferences(Collections.singletonList(
                                                        new GroupPreferenceUpdate.Builder()
                                                                .withId("GROUP_PRIVACY_PRESET")
                                                                .withValue(value)
                                                                .build()))
                                                .build()))
                                        .toObservable())
        );
    }

    public void onPreferenceSelected(String value) {
        // The metric is recorded before the patch is queued, whether or not the patch later
        // succeeds.
        metricsHelper.trackTogglePresetPrivacySettings(value);
        updatePreference.onNext(value);
    }

    public void onAttach() {
        // The emitted value is only a marker; the fetch branch ignores it.
        preferenceTrigger.onNext(Notification.INSTANCE);
    }

    /**
     * Returns the current privacy setting of the group.
     *
     * @return Observable sequence of the current privacy settings.
     */
    public Observable<GroupPreferenceSettingsRadioGroup.PreferenceValueSet> getCurrentPrivacySetting() {
        // Matches the current value id against the available values: value "X" with available ids
        // [Y, X] yields the X entry, while a null value or no match yields EMPTY_PREFERENCE.
        return groupPrivacyPreference
                .map(preferencesResponse -> {
                    final GroupPreference groupPrivacyPreference = getPrivacyPreference(preferencesResponse);
                    // The null check on getValue lets the equals call below run without a null
                    // receiver.
                    if (groupPrivacyPreference != null && groupPrivacyPreference.getValue() != null) {
                        for (final GroupPreferenceValue value : groupPrivacyPreference.getAvailableValues()) {
                            if (groupPrivacyPreference.getValue().equals(value.getId())) {
                                return value;
                            }
                        }
                    }

                    return EMPTY_PREFERENCE;
                })
                .map(privacyPreferenceValue ->
                        new GroupPreferenceSettingsRadioGroup.PreferenceValueSet(Collections.singletonList(privacyPreferenceValue),
                                privacyPreferenceValue.getId(),
                                title))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the option to set the current privacy setting of the group.
     *
     * @return Observable sequence of the current privacy settings.
     */
    public Observable<GroupPreferenceSettingsRadioGroup.PreferenceValueSet> getPrivacySettingOptions() {
        // Emits the full list of available values plus the current value id, so the editable group
        // can render every option with the current one selected.
        return groupPrivacyPreference
                .map(preferencesResponse -> {
                    final GroupPreference groupPrivacyPreference = getPrivacyPreference(preferencesResponse);
                    if (groupPrivacyPreference != null) {
                        return new GroupPreferenceSettingsRadioGroup.PreferenceValueSet(groupPrivacyPreference.getAvailableValues(),
                                groupPrivacyPreference.getValue(),
                                title);
                    }

                    // With no preset preference, an empty option list with null selection and null
                    // title is emitted instead of an error.
                    return new GroupPreferenceSettingsRadioGroup.PreferenceValueSet(Collections.emptyList(), null, null);
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Scans for the first set with id GLOBAL, then the first preference in it with id
     * GROUP_PRIVACY_PRESET; later duplicates are ignored and null means not found. A null set list
     * or preference list makes the for-each throw NullPointerException.
     */
    public static GroupPreference getPrivacyPreference(final MemberPreferencesResponse preferencesResponse) {
        for (GroupPreferenceSet set : preferencesResponse.getPreferenceSets()) {
            if ("GLOBAL".equals(set.getId())) {
                for (GroupPreference preference : set.getPreferences()) {
                    if ("GROUP_PRIVACY_PRESET".equals(preference.getId())) {
                        return preference;
                    }
                }
            }
        }
        return null;
    }
}

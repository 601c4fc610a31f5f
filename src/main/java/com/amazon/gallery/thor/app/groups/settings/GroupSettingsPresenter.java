/*
 * Loads and updates a group's preference sets through GroupsDAO and passes the resulting list to
 * the RxPresenter base through loadData, which also receives the io and ui schedulers. Member
 * preferences and group privacy preferences each have a load path and a patch path. Every path
 * calls unsubscribe before loadData and reduces the response to its list of GroupPreferenceSet.
 * The privacy paths can also give the set with id GLOBAL a localized title.
 */
package com.amazon.gallery.thor.app.groups.settings;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPreferenceSet;
import com.amazon.clouddrive.extended.model.GroupPreferenceSetUpdate;
import com.amazon.clouddrive.extended.model.MemberPreferencesResponse;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupSettingsPresenter extends RxPresenter<List<GroupPreferenceSet>> {

    public final GroupsDAO groupsDAO;
    public final GalleryGroup group;
    /**
     * Used only to look up the localized title for the GLOBAL preference set.
     */
    public final Context context;

    public GroupSettingsPresenter(GroupsDAO groupsDAO, GalleryGroup group, Context context,
                                  Scheduler ioScheduler, Scheduler uiScheduler) {
        super(ioScheduler, uiScheduler);
        this.group = group;
        this.groupsDAO = groupsDAO;
        this.context = context;
    }

    public void loadPreferences() {
        // Each entry point clears the base presenter's subscription with unsubscribe before it
        // starts its own request through loadData.
        unsubscribe();
        loadData(groupsDAO
                .getMemberPreferences(group.getGroupId())
                .map(MemberPreferencesResponse::getPreferenceSets)
                .toObservable());
    }

    public void loadPrivacyPreferences(boolean showGlobalPreference) {
        unsubscribe();
        // The second argument is passed as null. The flag decides whether processPreferences
        // rewrites the GLOBAL title.
        loadData(groupsDAO
                .getGroupPrivacyPreferences(group.getGroupId(), null)
                .map(response -> processPreferences(response.getPreferenceSets(), showGlobalPreference))
                .toObservable());
    }

    /**
     * The single update is wrapped in a one-element list, and what reaches loadData is every
     * preference set in the response, not only the patched one.
     */
    public void patchPreference(GroupPreferenceSetUpdate preference) {
        unsubscribe();
        loadData(groupsDAO
                .patchMemberPreferences(
                        group.getGroupId(),
                        Collections.singletonList(preference))
                .map(MemberPreferencesResponse::getPreferenceSets)
                .toObservable());
    }

    /**
     * The flag works as in loadPrivacyPreferences, so a patch made with it set brings back the
     * GLOBAL set with the localized title again.
     */
    public void patchPrivacyPreference(GroupPreferenceSetUpdate preference, boolean isGlobalPreference) {
        unsubscribe();
        loadData(groupsDAO
                .patchGroupPrivacyPreferences(
                        group.getGroupId(),
                        Collections.singletonList(preference))
                .map(response -> processPreferences(response.getPreferenceSets(), isGlobalPreference))
                .toObservable());
    }

    @Override
    public boolean isDataEmpty(List<GroupPreferenceSet> data) {
        // A null list counts as empty, the same as a list with no entries.
        return data == null || data.isEmpty();
    }

    /**
     * Example: with the flag set, the sets [{id GLOBAL, title T1}, {id A, title T2}] become two
     * new sets. The first gets the localized group privacy string as its title, the second keeps
     * T2, and both keep their id and preferences. With the flag clear, the same list object is
     * returned unchanged.
     */
    public final List<GroupPreferenceSet> processPreferences(List<GroupPreferenceSet> preferenceSets,
                                                        boolean isGlobalPreference) {
        List<GroupPreferenceSet> newPreferenceSets;
        // change to a localized title if this is the GLOBAL preference
        if (isGlobalPreference) {
            newPreferenceSets = new ArrayList<>();
            for (GroupPreferenceSet preferenceSet : preferenceSets) {
                String title;
                // Calling equals on the constant means a null id keeps its title instead of
                // throwing.
                if ("GLOBAL".equals(preferenceSet.getId())) {
                    title = context.getString(R.string.adrive_gallery_sharing_settings_preference_group_privacy);
                } else {
                    title = preferenceSet.getTitle();
                }

                // Each set is rebuilt through the builder with the same id and preferences, so
                // only the title can differ from the response.
                GroupPreferenceSet newPreference = new GroupPreferenceSet.Builder()
                        .withId(preferenceSet.getId())
                        .withTitle(title)
                        .withPreferences(preferenceSet.getPreferences())
                        .build();

                newPreferenceSets.add(newPreference);
            }
        } else {
            newPreferenceSets = preferenceSets;
        }

        return newPreferenceSets;
    }


}

/*
 * Answers, as Observables, whether the current user may add photos to a group and whether invite
 * entry points are shown. The answer depends on group ownership, a weblab flag and the group's
 * PRESET privacy preference. Owners get true at once. For other users the weblab is checked first,
 * and the preset is fetched from the DAO only when the weblab is enabled; this work runs on the io
 * scheduler. A failure anywhere becomes false or HIDDEN. A static helper shows a warning dialog
 * with a single button.
 */
package com.amazon.gallery.thor.app.groups;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupPreference;
import com.amazon.clouddrive.extended.model.GroupPreferenceValue;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.settings.GroupPresetPrivacySettingsViewModel;
import com.amazon.gallery.thor.app.groups.settings.GroupPrivacySettingsWeblabHelper;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import lombok.Value;

public class GroupPermissionHelper {

    public final GroupPrivacySettingsWeblabHelper privacySettingsWeblabHelper;

    public final GroupsDAO groupsDAO;

    public GroupPermissionHelper(GroupPrivacySettingsWeblabHelper privacySettingsWeblabHelper,
                                 GroupsDAO groupsDAO) {
        this.privacySettingsWeblabHelper = privacySettingsWeblabHelper;
        this.groupsDAO = groupsDAO;
    }

    /**
     * Example for a non-owner: weblab off gives true; weblab on with a "VIEW_ONLY" preset gives
     * false; weblab on with no preset gives false; any error gives false.
     */
    public Observable<Boolean> isAddPhotosEnabled(GalleryGroup group) {
        //If the current user own the group, then always true
        if(!GalleryFeaturedMember.isCurrentUserOwnGroup(group)) {
            // fromCallable defers the weblab check until subscription, and switchMap picks the
            // next source from its result.
            return Observable.fromCallable(privacySettingsWeblabHelper::isWebLabEnabled)
                    .switchMap(weblabEnabled -> {
                        if (weblabEnabled) {
                            //Fetch the PRESET preference only when the weblab is enabled.
                            return groupsDAO.getGroupPrivacyPreferences(group.getGroupId(), "PRESET")
                                    .toObservable()
                                    .map(groupPrivacyPreferencesResponse -> {
                                        GroupPreference preset = GroupPresetPrivacySettingsViewModel
                                                .getPrivacyPreference(groupPrivacyPreferencesResponse);

                                        return preset != null && !"VIEW_ONLY".equals(preset.getValue());
                                    });
                        }
                        return Observable.just(true);
                    })
                    .onErrorReturnItem(false)
                    .subscribeOn(Schedulers.io());
        } else {
            return Observable.just(true);
        }
    }

    public Observable<Boolean> isInviteIngressVisible(GalleryGroup group) {
        if(!GalleryFeaturedMember.isCurrentUserOwnGroup(group)) {
            // For a non-owner, a missing or MEMBERS_ONLY preset or an error yields HIDDEN, so the
            // entry point is hidden in those cases and shown otherwise.
            return getInviteFeatureState(group)
                .map(inviteFeatureState -> !AccountFeatureState.HIDDEN.equals(inviteFeatureState.getFeatureState()));
        } else {
            return Observable.just(true);
        }
    }

    public Observable<InviteFeatureState> getInviteFeatureState(GalleryGroup group) {
        // The whole chain, including the weblab check, falls back to HIDDEN on error, and results
        // arrive on an io thread.
        return Observable.fromCallable(privacySettingsWeblabHelper::isWebLabEnabled)
                .switchMap(weblabEnabled -> {
                    if (weblabEnabled) {
                        // A missing or MEMBERS_ONLY preset disables invites for the group owner
                        // and hides them for other members; any other preset enables invites.
                        // The state name is the title of the preset's selected value.
                        return groupsDAO.getGroupPrivacyPreferences(group.getGroupId(), "PRESET")
                                .toObservable()
                                .map(groupPrivacyPreferencesResponse -> {
                                    GroupPreference preset = GroupPresetPrivacySettingsViewModel
                                            .getPrivacyPreference(groupPrivacyPreferencesResponse);
                                    String stateName = null;
                                    if (preset != null) {
                                        // Looks for the available value whose id matches the
                                        // selected value; if none matches, stateName stays null.
                                        for (GroupPreferenceValue availableValue : preset.getAvailableValues()) {
                                            if (availableValue.getId() != null && availableValue.getId().equals(preset.getValue())) {
                                                stateName = availableValue.getTitle();
                                                break;
                                            }
                                        }
                                    }

                                    // Ownership is checked again here because this method can also
                                    // be called directly, without the owner shortcut in
                                    // isInviteIngressVisible.
                                    AccountFeatureState accountFeatureState
                                          = preset == null || "MEMBERS_ONLY".equals(preset.getValue())
                                          ? (GalleryFeaturedMember.isCurrentUserOwnGroup(group)
                                          ? AccountFeatureState.DISABLED : AccountFeatureState.HIDDEN)
                                          : AccountFeatureState.ENABLED;
                                    return new InviteFeatureState(accountFeatureState, stateName);
                                });
                    }
                    // When the weblab is off, invites are enabled and no state name is given.
                    return Observable.just(new InviteFeatureState(AccountFeatureState.ENABLED, null));
                })
                .onErrorReturnItem(new InviteFeatureState(AccountFeatureState.HIDDEN, null))
                .subscribeOn(Schedulers.io());
    }

    @Value
    public class InviteFeatureState {
        public InviteFeatureState(AccountFeatureState featureState, String stateName) {
            if (featureState == null) {
                throw new IllegalArgumentException("featureState is null");
            }

            this.featureState = featureState;
            this.stateName = stateName;
        }

        public final AccountFeatureState featureState;
        public final String stateName;
    }


    // TODO - add this utility method to something like dialog build builder instead of separate function
    public static void displayPermissionWarningDialog(final Context context, final int resourceId, Object ... details) {
        // The message is the string resource formatted with details as its arguments. The positive
        // button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(resourceId, details));
        builder.setPositiveButton(R.string.adrive_gallery_common_dialog_positive,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                });
        builder.create().show();
    }
}

/*
 * Assigns one dependency at a time to a GroupSettingsFragment, with one static method per injected
 * field. Each method copies its argument into the matching public field with no checks, so a null
 * argument is stored as null. The fragment reads these fields in onActivityCreated right after its
 * inject call, so every one must be set by then.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.invite.GroupInviteLinkView;
import com.amazon.gallery.thor.app.groups.invite.GroupInvitesSentView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

/**
 * Holds only static setters. Each method takes the fragment instance first and writes exactly one
 * field.
 */
public final class GroupSettingsFragment_MembersInjector {
    /**
     * onDestroyView null-checks this field before detaching it. onActivityCreated and onResume use
     * it without a check.
     */
    public static void injectMembersView(GroupSettingsFragment instance, GroupSettingsMembersView membersView) {
        instance.membersView = membersView;
    }

    public static void injectGroupInvitesSentView(GroupSettingsFragment instance,
            GroupInvitesSentView groupInvitesSentView) {
        instance.groupInvitesSentView = groupInvitesSentView;
    }

    public static void injectGroupInviteLinkView(GroupSettingsFragment instance,
            GroupInviteLinkView groupInviteLinkView) {
        instance.groupInviteLinkView = groupInviteLinkView;
    }

    /**
     * Sets only the initial group; onGroupChangedEvent later overwrites the same field.
     */
    public static void injectGroup(GroupSettingsFragment instance, GalleryGroup group) {
        instance.group = group;
    }

    public static void injectDialogManager(GroupSettingsFragment instance, DialogManager dialogManager) {
        instance.dialogManager = dialogManager;
    }

    public static void injectImageLoader(GroupSettingsFragment instance, GroupImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectMessageMailbox(GroupSettingsFragment instance,
            MessageMailbox messageMailbox) {
        instance.messageMailbox = messageMailbox;
    }

    public static void injectGroupViewMetricsHelper(GroupSettingsFragment instance,
            GroupViewMetricsHelper groupViewMetricsHelper) {
        instance.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    /**
     * Read only on the owner path with the privacy flag off, and null-checked in onDestroyView.
     */
    public static void injectPreferenceView(GroupSettingsFragment instance,
            GroupPrivacySettingsView preferenceView) {
        instance.preferenceView = preferenceView;
    }

    public static void injectNetworkConnectivity(GroupSettingsFragment instance,
            NetworkConnectivity networkConnectivity) {
        instance.networkConnectivity = networkConnectivity;
    }

    /**
     * onDestroyView also null-checks this view before detaching it.
     */
    public static void injectPresetPrivacySettingsView(GroupSettingsFragment instance,
            GroupPresetPrivacySettingsView presetPrivacySettingsView) {
        instance.presetPrivacySettingsView = presetPrivacySettingsView;
    }

    public static void injectPrivacySettingsWeblabHelper(GroupSettingsFragment instance,
            GroupPrivacySettingsWeblabHelper privacySettingsWeblabHelper) {
        instance.privacySettingsWeblabHelper = privacySettingsWeblabHelper;
    }

    public static void injectPermissionHelper(GroupSettingsFragment instance,
            GroupPermissionHelper permissionHelper) {
        instance.permissionHelper = permissionHelper;
    }

    /**
     * Needed before any setup, because isAlexaShareMode dereferences it on almost every path.
     */
    public static void injectGroupAlexaShareHelper(GroupSettingsFragment instance,
            GroupAlexaShareHelper groupAlexaShareHelper) {
        instance.groupAlexaShareHelper = groupAlexaShareHelper;
    }

    /**
     * Used in onActivityCreated to create all three event subscriptions and to publish snackbar
     * messages.
     */
    public static void injectGlobalBusHelper(GroupSettingsFragment instance,
            GlobalBusHelper globalBusHelper) {
        instance.globalBusHelper = globalBusHelper;
    }
}

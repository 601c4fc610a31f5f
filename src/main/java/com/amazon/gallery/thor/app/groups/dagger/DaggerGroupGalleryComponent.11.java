package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity;
import com.amazon.gallery.thor.app.activity.CantileverWebActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity;
import com.amazon.gallery.thor.app.activity.ThorSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.FTUEActivity;
import com.amazon.gallery.thor.onboarding.FTUEActivity_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Per-screen injector for the groups feature: each inject method fills the target's fields from
 * the shared AppComponent or from this component's own providers, then returns the same instance
 * it was given. Fields are public and not final, so every field must be assigned before any inject
 * method runs, or the first dereference throws NullPointerException.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    /**
     * Source of all app-wide dependencies. Every getter result is passed through
     * Preconditions.checkNotNull, so a null from AppComponent fails here with a
     * NullPointerException instead of leaving a null field in the screen.
     */
    public AppComponent appComponent;

    /**
     * Read only by injectCreateGroupSpinnerDialog, with get() called once per injection.
     */
    public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

    /**
     * Read only by injectGroupCropCoverPhotoActivity. Whether get() returns a fresh or a shared
     * instance depends on how the provider was built.
     */
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
    /**
     * Used by every activity injector here except CantileverWebActivity, which is given no
     * PermissionsManager.
     */
    public Provider<PermissionsManager> providePermissionManagerProvider;
    /**
     * Used by both the cover-photo activity and FTUEActivity; each call takes its own get()
     * result.
     */
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    /**
     * Read only by injectGroupCropCoverPhotoActivity. Unlike most dependencies it comes from a
     * local provider, not from appComponent.
     */
    public Provider<MessageMailbox> messageMailboxProvider;

    /**
     * Fills only the BeanAwareActivity and CantileverWebActivity fields; this activity gets no
     * permission or CommonActivity dependencies. The argument is returned so callers can chain.
     */
    public final CantileverWebActivity injectCantileverWebActivity(CantileverWebActivity cantileverWebActivity) {
        // Base-class fields are injected first, then subclass fields, which matches the class
        // hierarchy. The values do not depend on each other, so reordering would not change which
        // objects are set.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(cantileverWebActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        // Each line below fetches a fresh value from appComponent on every injection. Nothing is
        // cached in this component.
        CantileverWebActivity_MembersInjector.injectAccountStateManager(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDeviceAttributeStore(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getDeviceAttributes(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectNetworkConnectivity(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectDialogManager(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectAuthenticationManager(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CantileverWebActivity_MembersInjector.injectCustomerMetricsInfo(cantileverWebActivity,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        return cantileverWebActivity;
    }

    /**
     * Fills three layers: the BeanAwareActivity field, the permission-activity fields, and
     * ThorSettingsActivity's own fields. getAccountPreferences() is called twice, and both results
     * go into different fields of the same activity.
     */
    public final ThorSettingsActivity injectThorSettingsActivity(ThorSettingsActivity thorSettingsActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(thorSettingsActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        // This is the only non-null-checked value in the method, because it comes from a local
        // provider rather than a component method.
        PermissionsActivity_MembersInjector.injectPermissionsManager(thorSettingsActivity,
                providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        ThorSettingsActivity_MembersInjector.injectAccountStateManager(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));

        // The same account preferences source as the injection above, stored under a second field
        // name. Keep the two calls pointed at the same getter, or the fields may diverge.
        ThorSettingsActivity_MembersInjector.injectAccountSharedPref(thorSettingsActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));

        return thorSettingsActivity;
    }

    /**
     * The largest injector. It fills the BeanAwareActivity, permission-activity, CommonActivity
     * and GalleryActivity layers, and then the cover-photo activity's own image loader. A missing
     * line leaves that field unset, and nothing here detects it.
     */
    public final GroupCropCoverPhotoActivity injectGroupCropCoverPhotoActivity(
            GroupCropCoverPhotoActivity groupCropCoverPhotoActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        PermissionsActivity_MembersInjector.injectPermissionsManager(groupCropCoverPhotoActivity, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getAccountPreferences(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getCustomerMetricsInfo(),
                        "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        // The first of the CommonActivity fields. Values built by local getters or providers, such
        // as getDetermineCustomerStatus() and provideUpsellHelperProvider, skip the null check
        // that appComponent values get.
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(groupCropCoverPhotoActivity,
                provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountSharedPref(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // Built by a helper method of this component rather than fetched from appComponent, so it
        // is constructed on each injection.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(groupCropCoverPhotoActivity,
                getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(groupCropCoverPhotoActivity,
                Preconditions.checkNotNull(
                        appComponent.getReferralEligibilityManager(),
                        "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getDevicePersonalizationDeepLinkModalHelper(),
                "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(groupCropCoverPhotoActivity, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(groupCropCoverPhotoActivity, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(groupCropCoverPhotoActivity, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(groupCropCoverPhotoActivity, Preconditions
                .checkNotNull(appComponent.getFtuePermissionAutoResetHelper(),
                        "Cannot return null from a non-@Nullable component method"));

        // GalleryActivity-layer fields. getAddToGroupFamilyAlertHelper() and
        // messageMailboxProvider are the local sources in this block.
        GalleryActivity_MembersInjector.injectReactInitializer(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getUiReadyExecutor(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(groupCropCoverPhotoActivity,
                getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(groupCropCoverPhotoActivity, Preconditions.checkNotNull(
                appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMessageMailbox(groupCropCoverPhotoActivity, messageMailboxProvider.get());
        // A new GroupImageLoader is created for each activity instance, so loaders are never
        // shared between cover-photo screens.
        GroupCropCoverPhotoActivity_MembersInjector.injectImageLoader(groupCropCoverPhotoActivity, new GroupImageLoader());
        return groupCropCoverPhotoActivity;
    }

    /**
     * Fills the BeanAwareActivity and permission-activity fields, then FTUEActivity's own fields.
     * As in the settings injector, account preferences are fetched twice, here for
     * AccountPreferences and SharedPreferences.
     */
    public final FTUEActivity injectFTUEActivity(FTUEActivity ftueActivity) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(ftueActivity, Preconditions.checkNotNull(
                appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));

        PermissionsActivity_MembersInjector.injectPermissionsManager(ftueActivity, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(ftueActivity, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(ftueActivity, Preconditions.checkNotNull(
                appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(ftueActivity, Preconditions.checkNotNull(
                appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));

        FTUEActivity_MembersInjector.injectUpsellHelper(ftueActivity, provideUpsellHelperProvider.get());
        FTUEActivity_MembersInjector.injectSharedPreferences(ftueActivity, Preconditions.checkNotNull(
                appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        FTUEActivity_MembersInjector.injectWeblabManager(ftueActivity, Preconditions.checkNotNull(
                appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
        return ftueActivity;
    }

    /**
     * A dialog, not an activity, so only its own fields are injected and no base-class injectors
     * run. The app context comes from appComponent, so the dialog does not hold an activity
     * context through this field.
     */
    public final CreateGroupSpinnerDialog injectCreateGroupSpinnerDialog(CreateGroupSpinnerDialog createGroupSpinnerDialog) {
        CreateGroupSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(createGroupSpinnerDialog, provideViewMetricsHelperProvider.get());
        CreateGroupSpinnerDialog_MembersInjector.injectGroupsDAO(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectContext(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        // getGroupUploadHelper() and getDevicePersonalizationMetricsHelper() are local builders
        // and are not null-checked here.
        CreateGroupSpinnerDialog_MembersInjector.injectGroupUploadHelper(createGroupSpinnerDialog, getGroupUploadHelper());
        CreateGroupSpinnerDialog_MembersInjector.injectNetworkConnectivity(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectGlobalBusHelper(createGroupSpinnerDialog, Preconditions.checkNotNull(
                appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectDevicePersonalizationMetricsHelper(createGroupSpinnerDialog,
                getDevicePersonalizationMetricsHelper());
        return createGroupSpinnerDialog;
    }

}

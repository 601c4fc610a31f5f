package com.amazon.gallery.thor.dagger;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog;
import com.amazon.gallery.thor.albums.CreateAlbumSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.BlockContactSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.CreateMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteGroupSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog;
import com.amazon.gallery.thor.app.groups.actions.DeleteMemberSpinnerDialog_MembersInjector;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity;
import com.amazon.gallery.thor.app.groups.create.GroupCropCoverPhotoActivity_MembersInjector;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.onboarding.FTUEActivity;
import com.amazon.gallery.thor.onboarding.FTUEActivity_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Generated component that wires activities and dialogs to their dependencies,
// pulling them from the app component, from scoped providers and from helper getters.
public final class DaggerActivityComponent implements ActivityComponent {
    public AppComponent appComponent;

    public Provider<MessageMailbox> messageMailboxProvider;

    public Provider<UpsellHelper> provideUpsellHelperProvider;

    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

    /**
     * Fills every injected member of a crop-cover activity in superclass-first order:
     * BeanAwareActivity, then PermissionsActivity, CommonActivity and GalleryActivity, and only
     * then the fields declared on GroupCropCoverPhotoActivity itself. The same instance is
     * returned so the call can be chained. Any null from an app component getter stops injection
     * with a NullPointerException, leaving the activity partly filled.
     */
    public final GroupCropCoverPhotoActivity injectGroupCropCoverPhotoActivity(GroupCropCoverPhotoActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Permission, upsell and auto-save dialog objects come from providers held in fields of
        // this component; each injection calls get() again, so sharing across activities follows
        // the provider's scope.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, Preconditions.checkNotNull(appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, Preconditions.checkNotNull(appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNull(appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, Preconditions.checkNotNull(appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // The account preferences object is fetched a second time for a different field; both
        // fields end up holding whatever the app component returns, which may or may not be the
        // same instance.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, Preconditions.checkNotNull(appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, Preconditions.checkNotNull(appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, Preconditions.checkNotNull(appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, Preconditions.checkNotNull(appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, Preconditions.checkNotNull(appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // These getter-built helpers are created by methods of this component rather than fetched
        // from the app component, and carry no null check here.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, Preconditions.checkNotNull(appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, Preconditions.checkNotNull(appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectReactInitializer(instance, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectUiReadyExecutor(instance, Preconditions.checkNotNull(appComponent.getUiReadyExecutor(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectFeatureChecker(instance, Preconditions.checkNotNull(appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectMediaItemDao(instance, Preconditions.checkNotNull(appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectTagDao(instance, Preconditions.checkNotNull(appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
        GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, Preconditions.checkNotNull(appComponent.provideImageEditsUtil(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectBffClient(instance, Preconditions.checkNotNull(appComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The mailbox comes from this component's own provider, so whether activities share one
        // mailbox depends on how that provider is scoped, not on the app component.
        GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        // A fresh GroupImageLoader is built on every injection rather than taken from a provider,
        // so two activities never share a loader instance.
        GroupCropCoverPhotoActivity_MembersInjector.injectImageLoader(instance, new GroupImageLoader());
        return instance;
    }

    /**
     * Injects only the BeanAwareActivity and PermissionsActivity members plus the onboarding
     * fields, so an FTUEActivity gets none of the CommonActivity or GalleryActivity dependencies
     * that the crop-cover activity receives.
     */
    public final FTUEActivity injectFTUEActivity(FTUEActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // The same account preferences feed both the permissions layer and the onboarding
        // shared-preferences field.
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        FTUEActivity_MembersInjector.injectWeblabManager(instance, Preconditions.checkNotNull(appComponent.getWeblabManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Dialog injectors set only the fields their own class declares; there is no superclass chain
     * to fill. Order matters only in that a null from an app getter aborts before later fields are
     * set.
     */
    public final CreateGroupSpinnerDialog injectCreateGroupSpinnerDialog(CreateGroupSpinnerDialog instance) {
        CreateGroupSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        CreateGroupSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
        CreateGroupSpinnerDialog_MembersInjector.injectNetworkConnectivity(instance, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        CreateGroupSpinnerDialog_MembersInjector.injectDevicePersonalizationMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        return instance;
    }

    public final DeleteGroupSpinnerDialog injectDeleteGroupSpinnerDialog(DeleteGroupSpinnerDialog instance) {
        // Both delete dialogs take a freshly obtained uploads-destination helper and the CDS
        // client manager, the latter checked for null.
        DeleteGroupSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteGroupSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final DeleteMemberSpinnerDialog injectDeleteMemberSpinnerDialog(DeleteMemberSpinnerDialog instance) {
        DeleteMemberSpinnerDialog_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
        DeleteMemberSpinnerDialog_MembersInjector.injectCloudDriveServiceClientManager(instance, Preconditions.checkNotNull(appComponent.getCdsManager(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final BlockContactSpinnerDialog injectBlockContactSpinnerDialog(BlockContactSpinnerDialog instance) {
        BlockContactSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        BlockContactSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        return instance;
    }

    public final CreateMemberSpinnerDialog injectCreateMemberSpinnerDialog(CreateMemberSpinnerDialog instance) {
        CreateMemberSpinnerDialog_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
        CreateMemberSpinnerDialog_MembersInjector.injectGroupsDAO(instance, Preconditions.checkNotNull(appComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The album upload helper comes from a local getter, while the bus helper must be non-null
     * from the app component.
     */
    public final CreateAlbumSpinnerDialog injectCreateAlbumSpinnerDialog(CreateAlbumSpinnerDialog instance) {
        CreateAlbumSpinnerDialog_MembersInjector.injectAlbumUploadHelper(instance, getAlbumUploadHelper());
        CreateAlbumSpinnerDialog_MembersInjector.injectGlobalBusHelper(instance, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

}

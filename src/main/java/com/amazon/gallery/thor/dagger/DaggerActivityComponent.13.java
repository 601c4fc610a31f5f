package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.activity.NativeGalleryActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity;
import com.amazon.gallery.framework.kindle.activity.SingleViewActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment;
import com.amazon.gallery.thor.app.groups.actions.GroupUploadCancelDialogFragment_MembersInjector;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-scoped component that fills injected members of activities and fragments. Members bound
 * only at activity scope come from the Provider fields. Application-wide members come from
 * appComponent, which must be set before any inject method runs, or the first dereference throws a
 * NullPointerException.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Each Provider field must be assigned before injection. A null provider fails with a
     * NullPointerException at its get() call, after earlier members on the instance have already
     * been set.
     */
    public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
    public Provider<ActionFactory> provideActionFactoryProvider;
    public Provider<MessageMailbox> messageMailboxProvider;
    public Provider<PermissionsManager> providePermissionManagerProvider;
    public Provider<UpsellHelper> provideUpsellHelperProvider;
    /**
     * Source of every non-provider dependency. Each getter result is wrapped in
     * Preconditions.checkNotNull, so a null from the app component fails injection immediately
     * instead of leaving a null field.
     */
    public AppComponent appComponent;

    /**
     * Injects members in class-hierarchy order: BeanAwareActivity first, then PermissionsActivity,
     * CommonActivity, NativeGalleryActivity and finally SingleViewActivity. Each layer's injector
     * sets only the fields that layer declares. Because injection is not atomic, a failure partway
     * leaves the instance partly filled. The same instance is returned, so the call can be
     * chained.
     */
    public final SingleViewActivity injectSingleViewActivity(SingleViewActivity instance) {
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, (LaunchSourceMetrics) Preconditions.checkNotNull(this.appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        // Provider get() results are passed through without a null check, unlike the appComponent
        // getters. A null from a provider is stored as is.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, this.providePermissionManagerProvider.get());
        // The account preferences are fetched twice, here and again for CommonActivity's
        // injectAccountSharedPref. Each hierarchy level declares its own field, so both calls are
        // needed. If the getter returns a new object per call, the two fields may differ.
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, (SharedPreferences) Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, (CustomerMetricsInfo) Preconditions.checkNotNull(this.appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, (AutoSaveManager) Preconditions.checkNotNull(this.appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, this.provideAutoSaveDialogContainerProvider.get());
        CommonActivity_MembersInjector.injectGalleryUploadManager(instance, (GalleryUploadManager) Preconditions.checkNotNull(this.appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectParentalControl(instance, (ParentalControl) Preconditions.checkNotNull(this.appComponent.getParentalControl(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAccountManager(instance, (AccountStateManager) Preconditions.checkNotNull(this.appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectProfiler(instance, (Profiler) Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectAuthenticationManager(instance, (AuthenticationManager) Preconditions.checkNotNull(this.appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectSyncManager(instance, (SyncManager) Preconditions.checkNotNull(this.appComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFamilyMembersCache(instance, (FamilyMembersCache) Preconditions.checkNotNull(this.appComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // This is a second fetch of getAccountPreferences, feeding the CommonActivity field rather
        // than the PermissionsActivity one.
        CommonActivity_MembersInjector.injectAccountSharedPref(instance, (SharedPreferences) Preconditions.checkNotNull(this.appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectDialogManager(instance, (DialogManager) Preconditions.checkNotNull(this.appComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectPhotosDemoManager(instance, (PhotosDemoManager) Preconditions.checkNotNull(this.appComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) Preconditions.checkNotNull(this.appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectFreeTime(instance, (FreeTime) Preconditions.checkNotNull(this.appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectOnboardingManager(instance, (OnboardingManager) Preconditions.checkNotNull(this.appComponent.getOnboardingManager(), "Cannot return null from a non-@Nullable component method"));
        // getDetermineCustomerStatus, getPhotoContestEligibility and getThisDayAdoptionHelper are
        // built by this component rather than taken from appComponent, and their results are not
        // null-checked here.
        CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, this.getDetermineCustomerStatus());
        CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, (ReferralEligibilityManager) Preconditions.checkNotNull(this.appComponent.getReferralEligibilityManager(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectModalHelper(instance, (DevicePersonalizationDeepLinkModalHelper) Preconditions.checkNotNull(this.appComponent.getDevicePersonalizationDeepLinkModalHelper(), "Cannot return null from a non-@Nullable component method"));
        CommonActivity_MembersInjector.injectUpsellHelper(instance, this.provideUpsellHelperProvider.get());
        CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, this.getPhotoContestEligibility());
        CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, this.getThisDayAdoptionHelper());
        CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, (FTUEPermissionAutoResetHelper) Preconditions.checkNotNull(this.appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, (LaunchTimeMetrics) Preconditions.checkNotNull(this.appComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectTagDao(instance, (TagDao) Preconditions.checkNotNull(this.appComponent.getTagDao(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) Preconditions.checkNotNull(this.appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        // FreeTime is injected again because NativeGalleryActivity declares its own field
        // alongside CommonActivity's. NetworkConnectivity, AccountStateManager, MediaItemDao,
        // Profiler and GroupMemberHelper are repeated for the same reason. Removing any one repeat
        // leaves that subclass field null.
        NativeGalleryActivity_MembersInjector.injectFreeTime(instance, (FreeTime) Preconditions.checkNotNull(this.appComponent.getFreeTime(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, (FeatureChecker) Preconditions.checkNotNull(this.appComponent.getFeatureChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, (GalleryPermissionChecker) Preconditions.checkNotNull(this.appComponent.getPermissionChecker(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, (NativeModuleOptionsProvider) Preconditions.checkNotNull(this.appComponent.getNativeModuleOptionsProvider(), "Cannot return null from a non-@Nullable component method"));
        NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, (GlobalBusHelper) Preconditions.checkNotNull(this.appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
        // SingleViewActivity fields are injected last, so any subclass-level setup that depends on
        // the superclass members already sees them set.
        SingleViewActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) Preconditions.checkNotNull(this.appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectAccountStateManager(instance, (AccountStateManager) Preconditions.checkNotNull(this.appComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) Preconditions.checkNotNull(this.appComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectDeviceContextManager(instance, (GalleryDeviceContextManager) Preconditions.checkNotNull(this.appComponent.getGalleryDeviceContextManager(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectScreenModeManager(instance, (ScreenModeManager) Preconditions.checkNotNull(this.appComponent.getScreenModeManager(), "Cannot return null from a non-@Nullable component method"));
        // MessageMailbox and ActionFactory come from activity-scoped providers. Whether each get()
        // yields a shared or a fresh instance depends on how those providers are bound.
        SingleViewActivity_MembersInjector.injectMessageMailbox(instance, this.messageMailboxProvider.get());
        SingleViewActivity_MembersInjector.injectActionFactory(instance, this.provideActionFactoryProvider.get());
        SingleViewActivity_MembersInjector.injectProfiler(instance, (Profiler) Preconditions.checkNotNull(this.appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectRecentViewedItemUtil(instance, (RecentViewedItemUtil) Preconditions.checkNotNull(this.appComponent.getRecentViewedItemUtil(), "Cannot return null from a non-@Nullable component method"));
        SingleViewActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) Preconditions.checkNotNull(this.appComponent.provideGroupMemberHelper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Fills both members of the cancel dialog fragment and returns the same instance. The upload
     * manager is null-checked. The destination util comes from this component's own factory method
     * and is not checked.
     */
    public final GroupUploadCancelDialogFragment injectGroupUploadCancelDialogFragment(GroupUploadCancelDialogFragment instance) {
        GroupUploadCancelDialogFragment_MembersInjector.injectUploadManager(instance, (GalleryUploadManager) Preconditions.checkNotNull(this.appComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method"));
        GroupUploadCancelDialogFragment_MembersInjector.injectUploadsDestinationUtil(instance, this.getGroupUploadsDestinationUtil());
        return instance;
    }
}

package com.amazon.gallery.thor.app.groups.dagger;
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
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the group gallery screens; it builds nothing itself. Plain app-wide objects
 * come from appComponent, and the five Provider fields supply the objects this component binds on
 * its own. Every field must be set before either inject method runs, or the first call that uses
 * it throws a NullPointerException.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public AppComponent appComponent;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Fills every injected member of a SingleViewActivity, working up its class chain:
   * BeanAwareActivity first, then PermissionsActivity, CommonActivity, NativeGalleryActivity, and
   * SingleViewActivity last. Returns the same instance it was given, so it can be used inline.
   */
  public final SingleViewActivity injectSingleViewActivity(final SingleViewActivity instance) {
    final LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();

    // Each getter on appComponent is declared non-null, so a null here stops injection at once
    // with a NullPointerException. The activity is then left partly injected: members set before
    // this point keep their values and all later ones stay unset.
    Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable component method");

    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, (LaunchSourceMetrics) launchSourceMetrics);
    // The provider is called once per injection. Whether each call gives a new PermissionsManager
    // or a shared one depends on how the provider was scoped.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    final SharedPreferences accountPreferences = appComponent.getAccountPreferences();

    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");

    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, (SharedPreferences) accountPreferences);
    final CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();

    Preconditions.checkNotNull(customerMetricsInfo, "Cannot return null from a non-@Nullable component method");

    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, (CustomerMetricsInfo) customerMetricsInfo);
    final AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();

    Preconditions.checkNotNull(autoSaveManager, "Cannot return null from a non-@Nullable component method");

    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, (AutoSaveManager) autoSaveManager);
    // The AutoSaveDialogContainer comes from this component's own provider, not from appComponent,
    // so it can differ from one group gallery component to another.
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    final GalleryUploadManager uploadManager = appComponent.getUploadManager();

    Preconditions.checkNotNull(uploadManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectGalleryUploadManager(instance, (GalleryUploadManager) uploadManager);
    final ParentalControl parentalControl = appComponent.getParentalControl();

    Preconditions.checkNotNull(parentalControl, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectParentalControl(instance, (ParentalControl) parentalControl);
    final AccountStateManager accountStateManager = appComponent.getAccountStateManager();

    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectAccountManager(instance, (AccountStateManager) accountStateManager);
    final Profiler profiler = appComponent.getProfiler();

    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectProfiler(instance, (Profiler) profiler);
    final AuthenticationManager authManager = appComponent.getAuthManager();

    Preconditions.checkNotNull(authManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectAuthenticationManager(instance, (AuthenticationManager) authManager);
    final NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();

    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) networkConnectivity);
    final SyncManager syncManager = appComponent.getSyncManager();

    Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectSyncManager(instance, (SyncManager) syncManager);
    final FamilyMembersCache provideFamilyMembersCache = appComponent.provideFamilyMembersCache();

    Preconditions.checkNotNull(provideFamilyMembersCache, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectFamilyMembersCache(instance, (FamilyMembersCache) provideFamilyMembersCache);
    // Account preferences are fetched a second time, not reused from the PermissionsActivity step
    // above. Each superclass field gets whatever the getter returns at this moment, and no shared
    // local ties the two together.
    final SharedPreferences accountPreferences2 = appComponent.getAccountPreferences();

    Preconditions.checkNotNull(accountPreferences2, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectAccountSharedPref(instance, (SharedPreferences) accountPreferences2);
    final DialogManager dialogManager = appComponent.getDialogManager();

    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectDialogManager(instance, (DialogManager) dialogManager);
    final PhotosDemoManager demoManager = appComponent.getDemoManager();

    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, (PhotosDemoManager) demoManager);
    final GroupMemberHelper provideGroupMemberHelper = appComponent.provideGroupMemberHelper();

    Preconditions.checkNotNull(provideGroupMemberHelper, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) provideGroupMemberHelper);
    final FreeTime freeTime = appComponent.getFreeTime();

    Preconditions.checkNotNull(freeTime, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectFreeTime(instance, (FreeTime) freeTime);
    final OnboardingManager onboardingManager = appComponent.getOnboardingManager();

    Preconditions.checkNotNull(onboardingManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectOnboardingManager(instance, (OnboardingManager) onboardingManager);
    // Customer status, photo contest eligibility, this-day adoption helper and uploads destination
    // util come from helper methods on this class, not from appComponent. No null check is done on
    // them here.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    final ReferralEligibilityManager referralEligibilityManager = appComponent.getReferralEligibilityManager();

    Preconditions.checkNotNull(referralEligibilityManager, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, (ReferralEligibilityManager) referralEligibilityManager);
    final DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper = appComponent.getDevicePersonalizationDeepLinkModalHelper();

    Preconditions.checkNotNull(devicePersonalizationDeepLinkModalHelper, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectModalHelper(instance, (DevicePersonalizationDeepLinkModalHelper) devicePersonalizationDeepLinkModalHelper);
    CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    final FTUEPermissionAutoResetHelper ftuePermissionAutoResetHelper = appComponent.getFtuePermissionAutoResetHelper();

    Preconditions.checkNotNull(ftuePermissionAutoResetHelper, "Cannot return null from a non-@Nullable component method");

    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, (FTUEPermissionAutoResetHelper) ftuePermissionAutoResetHelper);
    final LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();

    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, (LaunchTimeMetrics) launchTimeMetrics);
    final TagDao tagDao = appComponent.getTagDao();

    Preconditions.checkNotNull(tagDao, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectTagDao(instance, (TagDao) tagDao);
    final MediaItemDao mediaItemDao = appComponent.getMediaItemDao();

    Preconditions.checkNotNull(mediaItemDao, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) mediaItemDao);
    // FreeTime was already injected into the CommonActivity field above. NativeGalleryActivity has
    // its own field for it, so it is fetched and checked again here.
    final FreeTime freeTime2 = appComponent.getFreeTime();

    Preconditions.checkNotNull(freeTime2, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectFreeTime(instance, (FreeTime) freeTime2);
    final FeatureChecker featureChecker = appComponent.getFeatureChecker();

    Preconditions.checkNotNull(featureChecker, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectFeatureChecker(instance, (FeatureChecker) featureChecker);
    final GalleryPermissionChecker permissionChecker = appComponent.getPermissionChecker();

    Preconditions.checkNotNull(permissionChecker, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectPermissionChecker(instance, (GalleryPermissionChecker) permissionChecker);
    final NativeModuleOptionsProvider nativeModuleOptionsProvider = appComponent.getNativeModuleOptionsProvider();

    Preconditions.checkNotNull(nativeModuleOptionsProvider, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectNativeModuleOptionsProvider(instance, (NativeModuleOptionsProvider) nativeModuleOptionsProvider);
    final GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();

    Preconditions.checkNotNull(globalBusHelper, "Cannot return null from a non-@Nullable component method");

    NativeGalleryActivity_MembersInjector.injectGlobalBusHelper(instance, (GlobalBusHelper) globalBusHelper);
    // The SingleViewActivity members come last. Some of them, such as network connectivity,
    // account state, media item DAO, profiler and group member helper, repeat types already
    // injected into superclass fields. Each repeat is a separate getter call and gets its own null
    // check.
    final NetworkConnectivity networkConnectivity2 = appComponent.getNetworkConnectivity();

    Preconditions.checkNotNull(networkConnectivity2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectNetworkConnectivity(instance, (NetworkConnectivity) networkConnectivity2);
    final AccountStateManager accountStateManager2 = appComponent.getAccountStateManager();

    Preconditions.checkNotNull(accountStateManager2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectAccountStateManager(instance, (AccountStateManager) accountStateManager2);
    final MediaItemDao mediaItemDao2 = appComponent.getMediaItemDao();

    Preconditions.checkNotNull(mediaItemDao2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectMediaItemDao(instance, (MediaItemDao) mediaItemDao2);
    final GalleryDeviceContextManager deviceContextManager = appComponent.getGalleryDeviceContextManager();

    Preconditions.checkNotNull(deviceContextManager, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectDeviceContextManager(instance, (GalleryDeviceContextManager) deviceContextManager);
    final ScreenModeManager screenModeManager = appComponent.getScreenModeManager();

    Preconditions.checkNotNull(screenModeManager, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectScreenModeManager(instance, (ScreenModeManager) screenModeManager);
    // The message mailbox and action factory come from this component's providers. They are read
    // here, after every appComponent dependency before them has passed its null check.
    SingleViewActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    SingleViewActivity_MembersInjector.injectActionFactory(instance, provideActionFactoryProvider.get());
    final Profiler profiler2 = appComponent.getProfiler();

    Preconditions.checkNotNull(profiler2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectProfiler(instance, (Profiler) profiler2);
    final RecentViewedItemUtil recentViewedItemUtil = appComponent.getRecentViewedItemUtil();

    Preconditions.checkNotNull(recentViewedItemUtil, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectRecentViewedItemUtil(instance, (RecentViewedItemUtil) recentViewedItemUtil);
    final GroupMemberHelper provideGroupMemberHelper2 = appComponent.provideGroupMemberHelper();

    Preconditions.checkNotNull(provideGroupMemberHelper2, "Cannot return null from a non-@Nullable component method");

    SingleViewActivity_MembersInjector.injectGroupMemberHelper(instance, (GroupMemberHelper) provideGroupMemberHelper2);

    return instance;
  }

  /**
   * Injects the dialog fragment's upload manager from appComponent and its uploads destination
   * util from this component. A null upload manager throws before anything is set. Returns the
   * same instance.
   */
  public final GroupUploadCancelDialogFragment injectGroupUploadCancelDialogFragment(
      final GroupUploadCancelDialogFragment instance) {
    final GalleryUploadManager uploadManager = appComponent.getUploadManager();

    Preconditions.checkNotNull(uploadManager, "Cannot return null from a non-@Nullable component method");

    GroupUploadCancelDialogFragment_MembersInjector.injectUploadManager(instance, (GalleryUploadManager) uploadManager);
    // Injected after the upload manager, so it is only reached once the upload manager has passed
    // its null check.
    GroupUploadCancelDialogFragment_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());

    return instance;
  }
}

package com.amazon.gallery.thor.app.groups.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.TagContentViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.GroupAlbumViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.reactnative.ReactInitializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that wires dependencies into group gallery activities.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * Parent component; every dependency not held in a provider field below is fetched from it on
   * each injection, so it must be set before any inject method runs.
   */
  public AppComponent appComponent;
  public Provider<MessageMailbox> messageMailboxProvider;
  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;
  public Provider<GalleryContextBar> provideGalleryContextBarProvider;
  public Provider<GroupTimelineSelectionTracker>
      provideGroupMediaItemTimelineSelectionTrackerProvider;
  public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;
  public Provider<TimelineSelectionTracker<MediaItem>>
      provideMediaItemTimelineSelectionTrackerProvider;
  public Provider<PermissionsManager> providePermissionManagerProvider;
  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Fills every injectable member of the activity and returns the same instance. Injection runs
   * from the most general superclass injector to the most specific: BeanAwareActivity,
   * PermissionsActivity, CommonActivity, GalleryActivity, TagContentViewActivity, then
   * GroupAlbumViewActivity. New members belong in the group of the class that declares them, so
   * the order of the groups stays unchanged.
   */
  public final GroupAlbumViewActivity injectGroupAlbumViewActivity(GroupAlbumViewActivity activity) {
    // Each value taken from the parent component is checked for null before it is injected,
    // because those getters are declared non-nullable. A null return throws a NullPointerException
    // with the shown message at injection time, so a partly filled activity is never handed back.
    LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
    Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable component method");
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(activity, launchSourceMetrics);
    // Provider fields are read through get() on every injection, so whether the activity receives
    // a shared or a fresh instance depends on how each provider was built, not on this method.
    PermissionsActivity_MembersInjector.injectPermissionsManager(activity, providePermissionManagerProvider.get());
    // The account preferences are fetched here for PermissionsActivity and fetched again further
    // down for CommonActivity. Both members are filled from the same parent getter, and neither
    // call can be dropped without leaving one member null.
    SharedPreferences accountPreferences = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAccountPreferences(activity, accountPreferences);
    CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
    Preconditions.checkNotNull(customerMetricsInfo, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(activity, customerMetricsInfo);
    AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
    Preconditions.checkNotNull(autoSaveManager, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAutoSaveManager(activity, autoSaveManager);
    // Unlike the neighbouring members, the auto-save dialog container comes from a provider field
    // on this component rather than from the parent component.
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(activity,
        provideAutoSaveDialogContainerProvider.get());
    GalleryUploadManager uploadManager = appComponent.getUploadManager();
    Preconditions.checkNotNull(uploadManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGalleryUploadManager(activity, uploadManager);
    ParentalControl parentalControl = appComponent.getParentalControl();
    Preconditions.checkNotNull(parentalControl, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectParentalControl(activity, parentalControl);
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountManager(activity, accountStateManager);
    Profiler profiler = appComponent.getProfiler();
    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectProfiler(activity, profiler);
    AuthenticationManager authManager = appComponent.getAuthManager();
    Preconditions.checkNotNull(authManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAuthenticationManager(activity, authManager);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectNetworkConnectivity(activity, networkConnectivity);
    SyncManager syncManager = appComponent.getSyncManager();
    Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectSyncManager(activity, syncManager);
    FamilyMembersCache familyMembersCache = appComponent.provideFamilyMembersCache();
    Preconditions.checkNotNull(familyMembersCache, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFamilyMembersCache(activity, familyMembersCache);
    SharedPreferences accountSharedPref = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountSharedPref, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountSharedPref(activity, accountSharedPref);
    DialogManager dialogManager = appComponent.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectDialogManager(activity, dialogManager);
    PhotosDemoManager demoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(demoManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPhotosDemoManager(activity, demoManager);
    GroupMemberHelper groupMemberHelper = appComponent.provideGroupMemberHelper();
    Preconditions.checkNotNull(groupMemberHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGroupMemberHelper(activity, groupMemberHelper);
    FreeTime freeTime = appComponent.getFreeTime();
    Preconditions.checkNotNull(freeTime, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFreeTime(activity, freeTime);
    OnboardingManager onboardingManager = appComponent.getOnboardingManager();
    Preconditions.checkNotNull(onboardingManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectOnboardingManager(activity, onboardingManager);
    // The customer status, photo contest eligibility and this-day adoption helper are built by
    // helper methods of this component rather than fetched from the parent. Those helpers get no
    // null check here.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(activity, getDetermineCustomerStatus());
    ReferralEligibilityManager referralEligibilityManager = appComponent.getReferralEligibilityManager();
    Preconditions.checkNotNull(referralEligibilityManager,
        "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectReferralEligibilityManager(activity, referralEligibilityManager);
    DevicePersonalizationDeepLinkModalHelper modalHelper =
        appComponent.getDevicePersonalizationDeepLinkModalHelper();
    Preconditions.checkNotNull(modalHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectModalHelper(activity, modalHelper);
    // The upsell helper comes from this component's own provider, so it can differ from any upsell
    // helper the parent component exposes.
    CommonActivity_MembersInjector.injectUpsellHelper(activity, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(activity, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(activity, getThisDayAdoptionHelper());
    FTUEPermissionAutoResetHelper permissionAutoResetHelper = appComponent.getFtuePermissionAutoResetHelper();
    Preconditions.checkNotNull(permissionAutoResetHelper,
        "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(activity, permissionAutoResetHelper);
    ReactInitializer reactInitializer = appComponent.getReactInitializer();
    Preconditions.checkNotNull(reactInitializer, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectReactInitializer(activity, reactInitializer);
    UiReadyExecutor uiReadyExecutor = appComponent.getUiReadyExecutor();
    Preconditions.checkNotNull(uiReadyExecutor, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectUiReadyExecutor(activity, uiReadyExecutor);
    FeatureChecker featureChecker = appComponent.getFeatureChecker();
    Preconditions.checkNotNull(featureChecker, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectFeatureChecker(activity, featureChecker);
    MediaItemDao mediaItemDao = appComponent.getMediaItemDao();
    Preconditions.checkNotNull(mediaItemDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectMediaItemDao(activity, mediaItemDao);
    TagDao tagDao = appComponent.getTagDao();
    Preconditions.checkNotNull(tagDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectTagDao(activity, tagDao);
    // The family alert helper is built locally, like the other values from this component's own
    // get methods.
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(activity, getAddToGroupFamilyAlertHelper());
    ProcessImageEditsUtil imageEditsUtil = appComponent.provideImageEditsUtil();
    Preconditions.checkNotNull(imageEditsUtil, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectImageEditsProcessor(activity, imageEditsUtil);
    BffClient bffClient = appComponent.provideBffClient();
    Preconditions.checkNotNull(bffClient, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectBffClient(activity, bffClient);
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(activity, launchTimeMetrics);
    // The message mailbox is supplied by a provider on this component rather than by the parent.
    GalleryActivity_MembersInjector.injectMessageMailbox(activity, messageMailboxProvider.get());
    // The generic context bar and the media item selection tracker are filled for
    // TagContentViewActivity. The group-specific tracker and context bar are filled separately at
    // the end, so the activity ends up holding both the generic and the group variants.
    TagContentViewActivity_MembersInjector.injectContextBar(activity, provideGalleryContextBarProvider.get());
    TagContentViewActivity_MembersInjector.injectTagLoadingPresenter(activity, getTagLoadingPresenter());
    TagContentViewActivity_MembersInjector.injectSelectionTracker(activity,
        provideMediaItemTimelineSelectionTrackerProvider.get());
    TagContentViewActivity_MembersInjector.injectShareMetricsHelper(activity, getShareMetricsHelper());
    // The group selection tracker has its own provider, separate from the generic media item
    // tracker injected just above.
    GroupAlbumViewActivity_MembersInjector.injectGroupSelectionTracker(activity,
        provideGroupMediaItemTimelineSelectionTrackerProvider.get());
    GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
    Preconditions.checkNotNull(globalBusHelper, "Cannot return null from a non-@Nullable component method");
    GroupAlbumViewActivity_MembersInjector.injectGlobalBusHelper(activity, globalBusHelper);
    // The group context bar is the last member filled, so when the activity is returned every
    // field listed here has already been set.
    GroupAlbumViewActivity_MembersInjector.injectGroupContextBar(activity,
        provideGroupMediaItemsViewContextBarProvider.get());
    return activity;
  }
}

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
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.activity.CommonActivity_MembersInjector;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.GalleryActivity_MembersInjector;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper_Factory;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.weblab.WeblabManager;
import com.amazon.reactnative.ReactInitializer;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the group screens. It hands out objects from the app-wide appComponent and keeps
 * its own providers for the group-specific ones, such as context bars, selection trackers, the
 * toaster and the upsell helper.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  public AppComponent appComponent;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<GroupMembersRepository> provideGroupMembersRepositoryProvider;

  public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;

  public Provider<TagContextBar> provideGroupTagContextBarProvider;

  public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

  public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;

  public Provider<SelectionTracker<Tag>> provideTagSelectionTrackerProvider;

  public Provider<Toaster> provideToasterProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Fills every injectable field of a GroupViewActivity and returns that same instance. The steps
   * run in class-hierarchy order: BeanAwareActivity, then PermissionsActivity, CommonActivity,
   * GalleryActivity and finally GroupViewActivity. Base-class fields are therefore set before the
   * subclass ones. A new injection should go into the block for the class that declares the field.
   */
  public final GroupViewActivity injectGroupViewActivity(GroupViewActivity instance) {
    LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
    // Every value taken from appComponent is null-checked right away. A null throws a
    // NullPointerException with this message. Injection then stops partway, so the activity keeps
    // only the fields set before the failing step.
    Preconditions.checkNotNull(launchSourceMetrics, "Cannot return null from a non-@Nullable component method");
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
    // Whether each provider get() call returns a shared instance or a fresh one depends on how
    // that provider was bound. Nothing here caches the result.
    PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
    SharedPreferences accountPreferences = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
    CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
    Preconditions.checkNotNull(customerMetricsInfo, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
    AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
    Preconditions.checkNotNull(autoSaveManager, "Cannot return null from a non-@Nullable component method");
    PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
    CommonActivity_MembersInjector.injectAutoSaveDialogContainer(instance, provideAutoSaveDialogContainerProvider.get());
    GalleryUploadManager galleryUploadManager = appComponent.getUploadManager();
    Preconditions.checkNotNull(galleryUploadManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGalleryUploadManager(instance, galleryUploadManager);
    ParentalControl parentalControl = appComponent.getParentalControl();
    Preconditions.checkNotNull(parentalControl, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectParentalControl(instance, parentalControl);
    AccountStateManager accountStateManager = appComponent.getAccountStateManager();
    Preconditions.checkNotNull(accountStateManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountManager(instance, accountStateManager);
    Profiler profiler = appComponent.getProfiler();
    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectProfiler(instance, profiler);
    AuthenticationManager authenticationManager = appComponent.getAuthManager();
    Preconditions.checkNotNull(authenticationManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAuthenticationManager(instance, authenticationManager);
    NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
    Preconditions.checkNotNull(networkConnectivity, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
    SyncManager syncManager = appComponent.getSyncManager();
    Preconditions.checkNotNull(syncManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectSyncManager(instance, syncManager);
    FamilyMembersCache familyMembersCache = appComponent.provideFamilyMembersCache();
    Preconditions.checkNotNull(familyMembersCache, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFamilyMembersCache(instance, familyMembersCache);
    // This fetches account preferences a second time for a different field, the CommonActivity
    // one. The earlier value went into the PermissionsActivity field. Both calls go through the
    // same appComponent method.
    SharedPreferences accountSharedPref = appComponent.getAccountPreferences();
    Preconditions.checkNotNull(accountSharedPref, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectAccountSharedPref(instance, accountSharedPref);
    DialogManager dialogManager = appComponent.getDialogManager();
    Preconditions.checkNotNull(dialogManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectDialogManager(instance, dialogManager);
    PhotosDemoManager photosDemoManager = appComponent.getDemoManager();
    Preconditions.checkNotNull(photosDemoManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPhotosDemoManager(instance, photosDemoManager);
    GroupMemberHelper groupMemberHelper = appComponent.provideGroupMemberHelper();
    Preconditions.checkNotNull(groupMemberHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectGroupMemberHelper(instance, groupMemberHelper);
    FreeTime freeTime = appComponent.getFreeTime();
    Preconditions.checkNotNull(freeTime, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectFreeTime(instance, freeTime);
    OnboardingManager onboardingManager = appComponent.getOnboardingManager();
    Preconditions.checkNotNull(onboardingManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectOnboardingManager(instance, onboardingManager);
    // Values from the local getX helpers are passed without a null check. Only the results of
    // appComponent methods are checked here.
    CommonActivity_MembersInjector.injectDetermineCustomerStatus(instance, getDetermineCustomerStatus());
    ReferralEligibilityManager referralEligibilityManager = appComponent.getReferralEligibilityManager();
    Preconditions.checkNotNull(referralEligibilityManager, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectReferralEligibilityManager(instance, referralEligibilityManager);
    DevicePersonalizationDeepLinkModalHelper devicePersonalizationDeepLinkModalHelper = appComponent.getDevicePersonalizationDeepLinkModalHelper();
    Preconditions.checkNotNull(devicePersonalizationDeepLinkModalHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectModalHelper(instance, devicePersonalizationDeepLinkModalHelper);
    CommonActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
    CommonActivity_MembersInjector.injectPhotoContestEligibility(instance, getPhotoContestEligibility());
    CommonActivity_MembersInjector.injectThisDayAdoptionHelper(instance, getThisDayAdoptionHelper());
    FTUEPermissionAutoResetHelper ftuePermissionAutoResetHelper = appComponent.getFtuePermissionAutoResetHelper();
    Preconditions.checkNotNull(ftuePermissionAutoResetHelper, "Cannot return null from a non-@Nullable component method");
    CommonActivity_MembersInjector.injectPermissionAutoResetHelper(instance, ftuePermissionAutoResetHelper);
    ReactInitializer reactInitializer = appComponent.getReactInitializer();
    Preconditions.checkNotNull(reactInitializer, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectReactInitializer(instance, reactInitializer);
    UiReadyExecutor uiReadyExecutor = appComponent.getUiReadyExecutor();
    Preconditions.checkNotNull(uiReadyExecutor, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectUiReadyExecutor(instance, uiReadyExecutor);
    FeatureChecker featureChecker = appComponent.getFeatureChecker();
    Preconditions.checkNotNull(featureChecker, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectFeatureChecker(instance, featureChecker);
    MediaItemDao mediaItemDao = appComponent.getMediaItemDao();
    Preconditions.checkNotNull(mediaItemDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectMediaItemDao(instance, mediaItemDao);
    TagDao tagDao = appComponent.getTagDao();
    Preconditions.checkNotNull(tagDao, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectTagDao(instance, tagDao);
    GalleryActivity_MembersInjector.injectAddToGroupFamilyAlertHelper(instance, getAddToGroupFamilyAlertHelper());
    ProcessImageEditsUtil processImageEditsUtil = appComponent.provideImageEditsUtil();
    Preconditions.checkNotNull(processImageEditsUtil, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectImageEditsProcessor(instance, processImageEditsUtil);
    BffClient bffClient = appComponent.provideBffClient();
    Preconditions.checkNotNull(bffClient, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectBffClient(instance, bffClient);
    LaunchTimeMetrics launchTimeMetrics = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics, "Cannot return null from a non-@Nullable component method");
    GalleryActivity_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics);
    GalleryActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
    // The group member helper is fetched again because GroupViewActivity has its own field,
    // separate from the CommonActivity one set above. Each field gets its own appComponent call
    // and its own null check.
    GroupMemberHelper groupMemberHelper2 = appComponent.provideGroupMemberHelper();
    Preconditions.checkNotNull(groupMemberHelper2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGroupMemberHelper(instance, groupMemberHelper2);
    GroupViewActivity_MembersInjector.injectMediaContextBar(instance, provideGroupMediaItemsViewContextBarProvider.get());
    GroupViewActivity_MembersInjector.injectTagContextBar(instance, provideGroupTagContextBarProvider.get());
    GroupViewActivity_MembersInjector.injectGroupViewMetricsHelper(instance, provideViewMetricsHelperProvider.get());
    GroupViewActivity_MembersInjector.injectGetGroupPresenter(instance, getGetGroupPresenter());
    GroupViewActivity_MembersInjector.injectGroupMembersRepository(instance, provideGroupMembersRepositoryProvider.get());
    // Launch time metrics, the auto-save manager and the upload manager are each requested again
    // here for the GroupViewActivity-level fields. The GalleryActivity, PermissionsActivity and
    // CommonActivity fields were filled earlier from separate calls.
    LaunchTimeMetrics launchTimeMetrics2 = appComponent.getLaunchTimeMetrics();
    Preconditions.checkNotNull(launchTimeMetrics2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectLaunchTimeMetrics(instance, launchTimeMetrics2);
    AutoSaveManager autoSaveManager2 = appComponent.getAutoSaveManager();
    Preconditions.checkNotNull(autoSaveManager2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager2);
    GalleryUploadManager galleryUploadManager2 = appComponent.getUploadManager();
    Preconditions.checkNotNull(galleryUploadManager2, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectUploadManager(instance, galleryUploadManager2);
    GroupViewActivity_MembersInjector.injectMediaItemSelectionTracker(instance, provideGroupMediaItemTimelineSelectionTrackerProvider.get());
    GroupViewActivity_MembersInjector.injectTagSelectionTracker(instance, provideTagSelectionTrackerProvider.get());
    GroupViewActivity_MembersInjector.injectUploadsDestinationUtil(instance, getGroupUploadsDestinationUtil());
    GroupViewActivity_MembersInjector.injectGroupUploadHelper(instance, getGroupUploadHelper());
    GroupViewActivity_MembersInjector.injectAddToGroupsForUploadsHelper(instance, getAddToGroupsForUploadsHelper());
    // A new UriImageLoader is made on every injection. Each activity instance therefore gets its
    // own loader, not one shared through a component.
    GroupViewActivity_MembersInjector.injectUriImageLoader(instance, new UriImageLoader());
    // The soft keyboard helper also comes from its factory on each call, so it is not shared
    // between activities.
    GroupViewActivity_MembersInjector.injectSoftKeyboardHelper(instance, SoftKeyboardHelper_Factory.newSoftKeyboardHelper());
    GroupsDAO groupsDAO = appComponent.provideGroupsDAO();
    Preconditions.checkNotNull(groupsDAO, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGroupsDAO(instance, groupsDAO);
    WeblabManager weblabManager = appComponent.getWeblabManager();
    Preconditions.checkNotNull(weblabManager, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
    GroupViewActivity_MembersInjector.injectGroupPermissionHelper(instance, getGroupPermissionHelper());
    GroupViewActivity_MembersInjector.injectShareMetricsHelper(instance, getShareMetricsHelper());
    GroupsReactionDao groupsReactionDao = appComponent.provideGroupsReactionDao();
    Preconditions.checkNotNull(groupsReactionDao, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGroupsReactionDao(instance, groupsReactionDao);
    GroupViewActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
    GroupViewActivity_MembersInjector.injectGroupAlexaShareHelper(instance, getGroupAlexaShareHelper());
    GroupViewActivity_MembersInjector.injectGroupVersionPoller(instance, getGroupVersionPoller());
    GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
    Preconditions.checkNotNull(globalBusHelper, "Cannot return null from a non-@Nullable component method");
    GroupViewActivity_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
    // The argument is returned unchanged, so callers can chain on the injected activity.
    return instance;
  }
}

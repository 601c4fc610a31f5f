package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment;
import com.amazon.gallery.framework.gallery.actions.share.ShareDialogFragment_MembersInjector;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter_MembersInjector;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.AllFacetsView_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView_MembersInjector;
import com.amazon.gallery.framework.ui.base.view.SearchFacetsView_MembersInjector;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu;
import com.amazon.gallery.framework.ui.menu.GalleryNodeFaceMenu_MembersInjector;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity;
import com.amazon.gallery.thor.app.activity.ContactBookSettingsActivity_MembersInjector;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity;
import com.amazon.gallery.thor.app.activity.PhotoContestActivity_MembersInjector;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceListFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupContextBar_MembersInjector;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupFacetsView;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosView;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar_MembersInjector;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar_MembersInjector;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment;
import com.amazon.gallery.thor.onboarding.DailyMemoriesBottomSheetFragment_MembersInjector;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;
import com.amazon.reactnative.activity.ReactActivity;
import com.amazon.reactnative.activity.ReactActivity_MembersInjector;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import com.amazon.reactnative.nativemodule.SharingNativeModule;
import com.amazon.reactnative.nativemodule.SharingNativeModule_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for group-gallery screens that fills the injectable fields of each target type. Every
 * field below must be assigned before any inject method runs. An unset appComponent, threadModule
 * or provider fails with a NullPointerException on its first use.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  public AppComponent appComponent;

  public ThreadModule threadModule;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public Provider<ReactErrorView> reactErrorViewProvider;

  public Provider<ReactBehavior> reactBehaviorProvider;

  public Provider<TimelineRecyclerViewScroller> provideTimelineRecyclerViewScrollerProvider;

  public Provider<TimelineSelectionTracker<MediaItem>> provideMediaItemTimelineSelectionTrackerProvider;

  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  /**
   * Members are filled from the outermost type inward: BeanAwareActivity, then
   * PermissionsActivity, then ReactActivity. Keep this order when adding bindings, so a type's own
   * fields are set after those of the types it extends.
   */
  public final ReactActivity injectReactActivity(ReactActivity reactActivity) {
    // Each required binding from appComponent goes through Preconditions.checkNotNull. If a getter
    // returns null, injection stops here with a NullPointerException carrying the message. Fields
    // set by earlier lines stay set, so the activity is left partly injected.
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(reactActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    // Provider.get() is called once per injection. Whether two targets share one instance depends
    // on how the provider is bound, not on this method.
    PermissionsActivity_MembersInjector.injectPermissionsManager(reactActivity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(reactActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(reactActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(reactActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactInitializer(reactActivity, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectMessageMailbox(reactActivity, messageMailboxProvider.get());
    ReactActivity_MembersInjector.injectErrorView(reactActivity, reactErrorViewProvider.get());
    ReactActivity_MembersInjector.injectGlobalBusHelper(reactActivity, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    // The base view comes from a factory method on this component rather than a provider field, so
    // a fresh lookup is made on every call.
    ReactActivity_MembersInjector.injectReactBaseView(reactActivity, getReactBaseView());
    ReactActivity_MembersInjector.injectReactBehavior(reactActivity, reactBehaviorProvider.get());
    ReactActivity_MembersInjector.injectLogger(reactActivity, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return reactActivity;
  }

  /**
   * The context bars and menus below each need only an ActionFactory. Each call takes a separate
   * get() from the same provider.
   */
  public final GalleryFaceContextBar injectGalleryFaceContextBar(
      GalleryFaceContextBar galleryFaceContextBar) {
    GalleryFaceContextBar_MembersInjector.injectActionFactory(galleryFaceContextBar, provideActionFactoryProvider.get());
    return galleryFaceContextBar;
  }

  public final CloudFolderContextBar injectCloudFolderContextBar(
      CloudFolderContextBar cloudFolderContextBar) {
    CloudFolderContextBar_MembersInjector.injectActionFactory(cloudFolderContextBar, provideActionFactoryProvider.get());
    return cloudFolderContextBar;
  }

  public final GalleryNodeFaceMenu injectGalleryNodeFaceMenu(GalleryNodeFaceMenu galleryNodeFaceMenu) {
    GalleryNodeFaceMenu_MembersInjector.injectActionFactory(galleryNodeFaceMenu, provideActionFactoryProvider.get());
    return galleryNodeFaceMenu;
  }

  public final GroupContextBar injectGroupContextBar(GroupContextBar groupContextBar) {
    GroupContextBar_MembersInjector.injectActionFactory(groupContextBar, provideActionFactoryProvider.get());
    return groupContextBar;
  }

  /**
   * Several collaborators here are built by this component's own getters, and the rest come from
   * appComponent. Only the appComponent values are null-checked at this point.
   */
  public final ShareDialogFragment injectShareDialogFragment(ShareDialogFragment shareDialogFragment) {
    ShareDialogFragment_MembersInjector.injectAppListView(shareDialogFragment, getShareDialogAppListView());
    ShareDialogFragment_MembersInjector.injectContactListView(shareDialogFragment, getShareDialogContactListView());
    ShareDialogFragment_MembersInjector.injectNetworkConnectivity(shareDialogFragment, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    ShareDialogFragment_MembersInjector.injectGroupUploadHelper(shareDialogFragment, getGroupUploadHelper());
    ShareDialogFragment_MembersInjector.injectCustomerMetricsInfo(shareDialogFragment, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    ShareDialogFragment_MembersInjector.injectShareAlexaContactOptInView(shareDialogFragment, getShareAlexaContactOptInView());
    ShareDialogFragment_MembersInjector.injectAddToGroupFamilyAlertHelper(shareDialogFragment, getAddToGroupFamilyAlertHelper());
    return shareDialogFragment;
  }

  /**
   * The data manager and profiler must be non-null. A null from appComponent aborts injection
   * after the action factory has already been set.
   */
  public final SharingNativeModule injectSharingNativeModule(SharingNativeModule sharingNativeModule) {
    SharingNativeModule_MembersInjector.injectActionFactory(sharingNativeModule, provideActionFactoryProvider.get());
    SharingNativeModule_MembersInjector.injectDataManager(sharingNativeModule, Preconditions.checkNotNull(appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
    SharingNativeModule_MembersInjector.injectShareStoryVideoWeblabHelper(sharingNativeModule, getShareStoryVideoWeblabHelper());
    SharingNativeModule_MembersInjector.injectProfiler(sharingNativeModule, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return sharingNativeModule;
  }

  /**
   * Main and background executors are injected separately, so callers can move work between
   * threads.
   */
  public final SearchResultsViewModel injectSearchResultsViewModel(
      SearchResultsViewModel searchResultsViewModel) {
    SearchResultsViewModel_MembersInjector.injectDataSourceProvider(searchResultsViewModel, provideSearchDataSourceProvider.get());
    SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(searchResultsViewModel, getNamedExecutor());
    // The background executor is obtained by calling the thread module directly on each injection,
    // not through a cached provider. Whether each view model gets its own pool depends on that
    // module method.
    SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(searchResultsViewModel, ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(threadModule));
    return searchResultsViewModel;
  }

  /**
   * Auto-save state comes from the app-wide component. Metrics come from a helper built by this
   * component.
   */
  public final DailyMemoriesBottomSheetFragment injectDailyMemoriesBottomSheetFragment(
      DailyMemoriesBottomSheetFragment dailyMemoriesBottomSheetFragment) {
    DailyMemoriesBottomSheetFragment_MembersInjector.injectAutoSaveManager(dailyMemoriesBottomSheetFragment, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    DailyMemoriesBottomSheetFragment_MembersInjector.injectMetricsHelper(dailyMemoriesBottomSheetFragment, getDevicePersonalizationMetricsHelper());
    return dailyMemoriesBottomSheetFragment;
  }

  /**
   * The presenter is created through a getter of this component on every injection. Each fragment
   * therefore receives the value that getter produces at that moment.
   */
  public final DeviceListFragment injectDeviceListFragment(DeviceListFragment deviceListFragment) {
    DeviceListFragment_MembersInjector.injectPresenter(deviceListFragment, getPersonalizedDevicePresenter());
    DeviceListFragment_MembersInjector.injectMetricsHelper(deviceListFragment, getDevicePersonalizationMetricsHelper());
    DeviceListFragment_MembersInjector.injectLogger(deviceListFragment, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    return deviceListFragment;
  }

  /**
   * Only the launch-source metrics from the base activity are injected. No permissions or React
   * bindings are needed for this activity.
   */
  public final ContactBookSettingsActivity injectContactBookSettingsActivity(
      ContactBookSettingsActivity contactBookSettingsActivity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(contactBookSettingsActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    ContactBookSettingsActivity_MembersInjector.injectContactBookSettingsView(contactBookSettingsActivity, getContactBookSettingsView());
    ContactBookSettingsActivity_MembersInjector.injectMetricsRecorder(contactBookSettingsActivity, getAlexaContactsMetricsRecorder());
    return contactBookSettingsActivity;
  }

  /**
   * This repeats the full ReactActivity sequence, including the permission bindings, and then adds
   * the contest-specific fields. Any binding added to injectReactActivity must also be added here,
   * or this activity will miss it.
   */
  public final PhotoContestActivity injectPhotoContestActivity(PhotoContestActivity photoContestActivity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(photoContestActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(photoContestActivity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(photoContestActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(photoContestActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(photoContestActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactInitializer(photoContestActivity, Preconditions.checkNotNull(appComponent.getReactInitializer(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectMessageMailbox(photoContestActivity, messageMailboxProvider.get());
    ReactActivity_MembersInjector.injectErrorView(photoContestActivity, reactErrorViewProvider.get());
    ReactActivity_MembersInjector.injectGlobalBusHelper(photoContestActivity, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    ReactActivity_MembersInjector.injectReactBaseView(photoContestActivity, getReactBaseView());
    ReactActivity_MembersInjector.injectReactBehavior(photoContestActivity, reactBehaviorProvider.get());
    ReactActivity_MembersInjector.injectLogger(photoContestActivity, Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
    // The contest-specific fields are set last, after every inherited field has been filled.
    PhotoContestActivity_MembersInjector.injectPhotoContestEligibility(photoContestActivity, getPhotoContestEligibility());
    PhotoContestActivity_MembersInjector.injectProfiler(photoContestActivity, Preconditions.checkNotNull(appComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return photoContestActivity;
  }

  /**
   * This shares the base and permission bindings with the React activities but skips all React
   * ones. The auto-reset helper and composite metrics must also be non-null.
   */
  public final FTUEPermissionAutoResetActivity injectFTUEPermissionAutoResetActivity(
      FTUEPermissionAutoResetActivity ftuePermissionAutoResetActivity) {
    BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectPermissionsManager(ftuePermissionAutoResetActivity, providePermissionManagerProvider.get());
    PermissionsActivity_MembersInjector.injectAccountPreferences(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
    PermissionsActivity_MembersInjector.injectAutoSaveManager(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getAutoSaveManager(), "Cannot return null from a non-@Nullable component method"));
    FTUEPermissionAutoResetActivity_MembersInjector.injectFtuePermissionAutoResetHelper(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getFtuePermissionAutoResetHelper(), "Cannot return null from a non-@Nullable component method"));
    FTUEPermissionAutoResetActivity_MembersInjector.injectCompositeMetrics(ftuePermissionAutoResetActivity, Preconditions.checkNotNull(appComponent.getCompositeMetrics(), "Cannot return null from a non-@Nullable component method"));
    return ftuePermissionAutoResetActivity;
  }

  /**
   * Only the removable-storage manager is set, through the MediaItemGalleryPresenter injector. The
   * presenter's other dependencies are not supplied here.
   */
  public final GroupGalleryContentPresenter injectGroupGalleryContentPresenter(
      GroupGalleryContentPresenter groupGalleryContentPresenter) {
    MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(groupGalleryContentPresenter, Preconditions.checkNotNull(appComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method"));
    return groupGalleryContentPresenter;
  }

  /**
   * The scroller and selection tracker come from providers, and the bus helper comes from
   * appComponent. A null from appComponent aborts injection after the scroller has already been
   * set.
   */
  public final GroupGalleryPhotosView injectGroupGalleryPhotosView(
      GroupGalleryPhotosView groupGalleryPhotosView) {
    BaseGalleryContentView_MembersInjector.injectScroller(groupGalleryPhotosView, provideTimelineRecyclerViewScrollerProvider.get());
    BaseGalleryContentView_MembersInjector.injectGlobalBusHelper(groupGalleryPhotosView, Preconditions.checkNotNull(appComponent.getGlobalBusHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseGalleryContentView_MembersInjector.injectSelectionTracker(groupGalleryPhotosView, provideMediaItemTimelineSelectionTrackerProvider.get());
    return groupGalleryPhotosView;
  }

  /**
   * The network connectivity value is fetched and null-checked twice: once for the
   * SearchFacetsView field and once for the AllFacetsView field. Two separate getter calls mean
   * the two fields are not guaranteed to hold the same instance.
   */
  public final GroupFacetsView injectGroupFacetsView(GroupFacetsView groupFacetsView) {
    SearchFacetsView_MembersInjector.injectNetworkConnectivity(groupFacetsView, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    SearchFacetsView_MembersInjector.injectSearchMetrics(groupFacetsView, getSearchMetrics());
    SearchFacetsView_MembersInjector.injectSortMetrics(groupFacetsView, getSortMetrics());
    AllFacetsView_MembersInjector.injectNetworkConnectivity(groupFacetsView, Preconditions.checkNotNull(appComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
    return groupFacetsView;
  }
}

package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_Factory;
import com.amazon.gallery.framework.gallery.actions.AlbumInfoAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ConvertFolderToAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DownloadAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FaceMergeAction_Factory;
import com.amazon.gallery.framework.gallery.actions.HideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper_Factory;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction_Factory;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory_Factory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.InfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction_Factory;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction_Factory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddPhotoAction_Factory;
import com.amazon.gallery.thor.albums.AddToAlbumAction_Factory;
import com.amazon.gallery.thor.albums.CreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction_Factory;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupSelectionTracker;
import com.amazon.gallery.thor.app.groups.GroupTagSelectionController_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddTagToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper_Factory;
import com.amazon.gallery.thor.app.groups.actions.ChooseGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAddToAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumRenameAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupAlbumSetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupRemoveMediaFromAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupSendShareAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.GroupShareAlbumAction_Factory;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.list.GroupAdapter;
import com.amazon.gallery.thor.app.groups.list.GroupCoverViewFactory_Factory;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingViewModel_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagNavigationController_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideFragmentManagerFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper_Factory;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;

import javax.inject.Provider;

/**
 * Provider fields that wire the group gallery's factories, actions and views.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
  /**
   * Fields here are public and not final, so any holder of the component can read or replace a
   * binding; each one is kept in its own slot rather than looked up by type.
   */
  public Provider<AddToGroupTimelineContextBar> provideAddToGroupContextBarProvider;

  public Provider<DividerMediaItemAdapter> provideAddToGroupChooserGalleryMediaItemAdapterProvider;

  public MediaItemCoverViewFactory_Factory mediaItemCoverViewFactoryProvider;

  /**
   * This and provideGroupMediaItemsViewFactoryProvider share the type ViewFactory<MediaItem> but
   * are separate fields, so a caller must choose the one for its screen by name; the type alone
   * does not tell them apart.
   */
  public Provider<ViewFactory<MediaItem>> provideAddToGroupChooserBadgeableItemViewFactoryProvider;

  public Provider<AddToGroupTagContextBar> provideAddToGroupTagContextBarProvider;

  public Provider<TagBadgeChecker> provideTagBadgeCheckerProvider;

  public GroupTagSelectionController_Factory groupTagSelectionControllerProvider;

  /**
   * This and provideTagViewControllerProvider are both Provider<ViewController<Tag>>; swapping
   * them still compiles, so check the field name when wiring a consumer.
   */
  public Provider<ViewController<Tag>> provideAddToGroupTagViewControllerProvider;

  public Provider<ViewFactory<MediaItem>> provideGroupMediaItemsViewFactoryProvider;

  public Provider<Toaster> provideToasterProvider;

  public Provider<Finisher> provideFinisherProvider;

  public Provider<StringInflater> provideStringInflaterProvider;

  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  public DateTextHelper_Factory dateTextHelperProvider;

  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  public GroupTagNavigationController_Factory groupTagNavigationControllerProvider;

  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;

  /**
   * Fields typed by these nested AppComponent-named classes hold bindings that come from the
   * parent appComponent rather than from this component's modules.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper provideGroupMemberHelperProvider;

  /**
   * Three activity providers sit side by side, typed Activity, AppCompatActivity and
   * GalleryActivity; consumers depend on the narrowest type they need, so a new consumer should
   * pick the matching field.
   */
  public Provider<Activity> provideActivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer getReactInitializerProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_launchImgly launchImglyProvider;

  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;

  /**
   * Kept so bindings owned by the parent component stay reachable from this one.
   */
  public AppComponent appComponent;

  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker getFeatureCheckerProvider;

  public GroupMediaSortHelper_Factory groupMediaSortHelperProvider;

  public Provider<PermissionsManager> providePermissionManagerProvider;

  public GroupImplicitLinkHelper_Factory groupImplicitLinkHelperProvider;

  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  /**
   * This, providePickerViewControllerProvider and provideAddToGroupChooserViewControllerProvider
   * all have the type Provider<TimelineViewController<MediaItem>>; only the name separates the
   * group timeline, the picker and the add-to-group chooser.
   */
  public Provider<TimelineViewController<MediaItem>> provideGroupMediaItemsTimelineViewControllerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache provideFamilyMembersCacheProvider;

  public GroupCoverViewFactory_Factory groupCoverViewFactoryProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO provideGroupsDAOProvider;

  public Provider<SelectionState<Tag>> provideTagSelectionStateProvider;

  public AddToGroupFamilyAlertHelper_Factory addToGroupFamilyAlertHelperProvider;

  public Provider<GroupMembersRepository> provideGroupMembersRepositoryProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;

  /**
   * Narrower than provideMediaItemTimelineSelectionTrackerProvider, which is typed
   * TimelineSelectionTracker<MediaItem>; code that needs the group-specific tracker type must use
   * this field.
   */
  public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;

  public Provider<SelectionState<GalleryGroup>> provideGroupStateProvider;

  /**
   * Same type as provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider; the picker and the
   * group media list each get their own field.
   */
  public Provider<GroupPagedHeaderMediaItemAdapter> providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider getUpgradeTypeProvider;

  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<MediaItemTimelineContextBar> provideGroupMediaItemsViewContextBarProvider;

  /**
   * Module instances such as this, galleryModule, groupGalleryViewModule and
   * galleryGroupModelModule are held so that provider fields can call their methods.
   */
  public ActivityModule activityModule;

  public GroupShareLandingViewModel_Factory groupShareLandingViewModelProvider;

  public AddToGroupAction_Factory addToGroupActionProvider;

  public Provider<GroupContextBar> provideShowGroupToAddContextBarProvider;

  public FamilySharedPrefs_Factory familySharedPrefsProvider;

  public FaceMergeAction_Factory faceMergeActionProvider;

  public Provider<ViewFactory<GalleryGroup>> provideShowGroupToAddViewFactoryProvider;

  public Provider<TagContextBar> provideGroupTagContextBarProvider;

  public DirectShareAction_Factory directShareActionProvider;

  public Provider<GalleryContextBar> provideGalleryContextBarProvider;

  public AlbumUploadHelper_Factory albumUploadHelperProvider;

  public Provider<TimelineSelectionTracker<MediaItem>> provideMediaItemTimelineSelectionTrackerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;

  public CreateSlideshowAction_Factory createSlideshowActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager getDbConnectionManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getFreeTime getFreeTimeProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDataManager getDataManagerProvider;

  public Provider<ViewController<GalleryGroup>> provideShowGroupToAddControllerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager getAccountStateManagerProvider;

  public Provider<GroupShareLandingView> groupShareLandingViewProvider;

  public EditTagsMetricsHelper_Factory editTagsMetricsHelperProvider;

  /**
   * Both this and provideGroupPhotosEmptyViewProvider yield GroupPhotosEmptyView, as a default
   * variant and a regular one kept in separate fields.
   */
  public Provider<GroupPhotosEmptyView> provideDefaultGroupPhotosEmptyViewProvider;

  public Provider<AppCompatActivity> provideAppCompatActivityProvider;

  public AddPhotoAction_Factory addPhotoActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager getWeblabManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager getRemovableStorageManagerProvider;

  public LaunchCreateSlideshowAction_Factory launchCreateSlideshowActionProvider;

  public DeleteMediaAction_Factory deleteMediaActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager getAuthManagerProvider;

  public AlbumInfoAction_Factory albumInfoActionProvider;

  public AddTagToGroupAction_Factory addTagToGroupActionProvider;

  public InfoAction_Factory infoActionProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;

  public Provider<GroupMemberImageLoader> provideGroupMemberImageLoaderProvider;

  public Provider<TimelineSelectionState<MediaItem>> provideMediaItemTimelineSelectionStateProvider;

  public Provider<GroupPhotosEmptyView> provideGroupPhotosEmptyViewProvider;

  public LocalMediaItemDaoSqliteImpl_Factory localMediaItemDaoSqliteImplProvider;

  public DeleteTagAction_Factory deleteTagActionProvider;

  public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;

  public Provider<TimelineViewController<MediaItem>> providePickerViewControllerProvider;

  public CreateAlbumAction_Factory createAlbumActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao getMediaItemDaoProvider;

  public NodeFaceRemoveAction_Factory nodeFaceRemoveActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences getAccountPreferencesProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;

  public LockscreenAction_Factory lockscreenActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager getDemoManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper getPrintsLaunchHelperProvider;

  public Provider<TimelineRecyclerViewScroller> provideTimelineRecyclerViewScrollerProvider;

  /**
   * The suffix 2 only tells this field apart from provideActivityProvider, which is typed Activity
   * rather than GalleryActivity.
   */
  public Provider<GalleryActivity> provideActivityProvider2;

  public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager getCdsManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager getDialogManagerProvider;

  public ManualUploadHelper_Factory manualUploadHelperProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  /**
   * Factory types from RxModule and GalleryGroupModelModule are not imported, so they resolve
   * within this package.
   */
  public RxModule_ProvideCompositeDisposableFactory provideCompositeDisposableProvider;

  public CursorListFactoryImpl_Factory cursorListFactoryImplProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager getAutoSaveManagerProvider;

  public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;

  public Provider<SelectionTracker<Tag>> provideTagSelectionTrackerProvider;

  public Provider<GroupPagedHeaderMediaItemAdapter> provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider;

  public GalleryModule galleryModule;

  public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;

  public GalleryGroupModelModule_ProvideGroupFactory provideGroupProvider;

  /**
   * Group-level selection, distinct from provideGroupStateProvider, which holds
   * SelectionState<GalleryGroup> instead of a tracker.
   */
  public Provider<GroupSelectionTracker> provideGroupTrackerProvider;

  public Provider<SortHelper<MediaItem>> provideMediaItemSortHelperProvider;

  public Provider<ViewController<Tag>> provideTagViewControllerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker getUploadStatusTrackerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getShareStore getShareStoreProvider;

  public FamilyAddAction_Factory familyAddActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao getLocalTagDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager getDownloadManagerProvider;

  public MediaUploadAction_Factory mediaUploadActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics getLaunchTimeMetricsProvider;

  public ImageRewindAction_Factory imageRewindActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper getPrintsCheckoutWebViewHelperProvider;

  public GroupGalleryViewModule groupGalleryViewModule;

  public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager getUploadManagerProvider;

  public NodeFaceAddAction_Factory nodeFaceAddActionProvider;

  public OrderPrintsAction_Factory orderPrintsActionProvider;

  public FamilyRemoveAction_Factory familyRemoveActionProvider;

  public FTUEPromptAction_Factory fTUEPromptActionProvider;

  public Provider<PrintsAuthenticatedWebViewClient> providePrintsAuthenticatedWebViewClientProvider;

  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;

  public EditMediaItemAction_Factory editMediaItemActionProvider;

  public GroupUploadHelper_Factory groupUploadHelperProvider;

  public HideAction_Factory hideActionProvider;

  public Provider<GroupAdapter> provideShowGroupToAddAdapterProvider;

  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;

  public NodeFaceMoveAction_Factory nodeFaceMoveActionProvider;

  public Provider<TimelineViewController<MediaItem>> provideAddToGroupChooserViewControllerProvider;

  public Provider<MediaItemBadgeChecker> provideMediaItemBadgeCheckerProvider;

  public GroupSendShareAction_Factory groupSendShareActionProvider;

  public AddToAlbumAction_Factory addToAlbumActionProvider;

  public DownloadAction_Factory downloadActionProvider;

  public GalleryGroupModelModule galleryGroupModelModule;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper getPrepareMediaItemsHelperProvider;

  public LaunchCreateAlbumAction_Factory launchCreateAlbumActionProvider;

  public ActivityModule_ProvideFragmentManagerFactory provideFragmentManagerProvider;

  public Provider<ImageLoader<Tag>> provideGroupTagImageLoaderProvider;
}

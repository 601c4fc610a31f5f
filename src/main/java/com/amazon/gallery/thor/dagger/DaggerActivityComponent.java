package com.amazon.gallery.thor.dagger;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO;
import com.amazon.gallery.framework.gallery.Customer3PAppInfoDAO_Factory;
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
import com.amazon.gallery.framework.gallery.actions.RemoveMediaFromAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.RenameAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SaveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SendShareActionDelegate_Factory;
import com.amazon.gallery.framework.gallery.actions.SendShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareLinkAppSelectionListener_Factory;
import com.amazon.gallery.framework.gallery.actions.ShareToEmailAction_Factory;
import com.amazon.gallery.framework.gallery.actions.SimpleChooserAction_Factory;
import com.amazon.gallery.framework.gallery.actions.UnHideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.family.FamilyRemoveAction_Factory;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.InfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction_Factory;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction_Factory;
import com.amazon.gallery.framework.kindle.action.TagUploadAction_Factory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.thor.albums.AddPhotoAction_Factory;
import com.amazon.gallery.thor.albums.AddToAlbumAction_Factory;
import com.amazon.gallery.thor.albums.CreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction_Factory;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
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
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction_Factory;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingViewModel_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper_Factory;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences;
import com.amazon.gallery.thor.util.DetermineCustomerStatusSharedPreferences_Factory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.reactnative.activity.ReactBehavior;
import com.amazon.reactnative.activity.ReactErrorView;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Activity-scoped dependency graph behind ActivityComponent. App-wide objects come through
 * appComponent; per-activity objects come from the provider fields below. Instances exist only
 * through Builder, because the constructor is private.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Module for activity-level bindings such as the Activity, AppCompatActivity and fragment
   * manager providers.
   */
  public ActivityModule activityModule;

  public AddPhotoAction_Factory addPhotoActionProvider;

  public AddTagToGroupAction_Factory addTagToGroupActionProvider;

  public AddToAlbumAction_Factory addToAlbumActionProvider;

  public AddToGroupAction_Factory addToGroupActionProvider;

  public AddToGroupFamilyAlertHelper_Factory addToGroupFamilyAlertHelperProvider;

  public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

  public AlbumInfoAction_Factory albumInfoActionProvider;

  public AlbumUploadHelper_Factory albumUploadHelperProvider;

  public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

  /**
   * Parent graph for app-wide services. The public getters at the bottom read from it directly, so
   * it must be set before any of them is called.
   */
  public AppComponent appComponent;

  public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;

  public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;

  public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;

  public CreateAlbumAction_Factory createAlbumActionProvider;

  public CreateSlideshowAction_Factory createSlideshowActionProvider;

  public CursorListFactoryImpl_Factory cursorListFactoryImplProvider;

  public DeleteMediaAction_Factory deleteMediaActionProvider;

  public DeleteTagAction_Factory deleteTagActionProvider;

  public DirectShareAction_Factory directShareActionProvider;

  public DownloadAction_Factory downloadActionProvider;

  public EditMediaItemAction_Factory editMediaItemActionProvider;

  public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;

  public EditTagsMetricsHelper_Factory editTagsMetricsHelperProvider;

  public FTUEPromptAction_Factory fTUEPromptActionProvider;

  public FaceMergeAction_Factory faceMergeActionProvider;

  public FamilyAddAction_Factory familyAddActionProvider;

  public FamilyRemoveAction_Factory familyRemoveActionProvider;

  public FamilySharedPrefs_Factory familySharedPrefsProvider;

  /**
   * Each field of this family exposes one appComponent getter as a provider, so activity-level
   * factories can depend on app-wide services.
   */
  public com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences getAccountPreferencesProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager getAccountStateManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager getAuthManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager getAutoSaveManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getCdsManager getCdsManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDataManager getDataManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager getDbConnectionManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager getDemoManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager getDialogManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager getDownloadManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao getLocalTagDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao getMediaItemDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper getPrepareMediaItemsHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper
      getPrintsLaunchHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer getReactInitializerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager getRemovableStorageManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getShareStore getShareStoreProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider
      getUpgradeTypeProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager getUploadManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker getUploadStatusTrackerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager getWeblabManagerProvider;

  public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;

  public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;

  public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;

  public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;

  public GroupImplicitLinkHelper_Factory groupImplicitLinkHelperProvider;

  public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;

  public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;

  public GroupSendShareAction_Factory groupSendShareActionProvider;

  public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;

  public GroupShareLandingViewModel_Factory groupShareLandingViewModelProvider;

  /**
   * Declared as the Provider interface rather than a concrete factory type, so any Provider
   * implementation can be assigned here.
   */
  public Provider<GroupShareLandingView> groupShareLandingViewProvider;

  public GroupUploadHelper_Factory groupUploadHelperProvider;

  public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;

  public GroupViewMetricsHelper_Factory groupViewMetricsHelperProvider;

  public HideAction_Factory hideActionProvider;

  public ImageRewindAction_Factory imageRewindActionProvider;

  public InfoAction_Factory infoActionProvider;

  public LaunchCreateAlbumAction_Factory launchCreateAlbumActionProvider;

  public LaunchCreateSlideshowAction_Factory launchCreateSlideshowActionProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_launchImgly launchImglyProvider;

  public LocalMediaItemDaoSqliteImpl_Factory localMediaItemDaoSqliteImplProvider;

  public LockscreenAction_Factory lockscreenActionProvider;

  public ManualUploadHelper_Factory manualUploadHelperProvider;

  public MediaUploadAction_Factory mediaUploadActionProvider;

  public Provider<MessageMailbox> messageMailboxProvider;

  public NodeFaceAddAction_Factory nodeFaceAddActionProvider;

  public NodeFaceMoveAction_Factory nodeFaceMoveActionProvider;

  public NodeFaceRemoveAction_Factory nodeFaceRemoveActionProvider;

  public OrderPrintsAction_Factory orderPrintsActionProvider;

  /**
   * One of several Provider-typed bindings; callers see only get(), not how or whether the value
   * is cached.
   */
  public Provider<ActionFactory> provideActionFactoryProvider;

  public Provider<Activity> provideActivityProvider;

  public Provider<AppCompatActivity> provideAppCompatActivityProvider;

  public Provider<AutoSaveDialogContainer> provideAutoSaveDialogContainerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache
      provideFamilyMembersCacheProvider;

  public ActivityModule_ProvideFragmentManagerFactory provideFragmentManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper
      provideGroupMemberHelperProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO
      provideGroupsDAOProvider;

  /**
   * Held as a Provider, so each consumer asks for the manager through get() rather than holding a
   * fixed instance.
   */
  public Provider<PermissionsManager> providePermissionManagerProvider;

  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  public Provider<Toaster> provideToasterProvider;

  public Provider<UpsellHelper> provideUpsellHelperProvider;

  public LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory queryExecutorProvider;

  public Provider<ReactBehavior> reactBehaviorProvider;

  public Provider<ReactErrorView> reactErrorViewProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;

  public com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;

  public RemoveFromGroupAction_Factory removeFromGroupActionProvider;

  public RemoveMediaFromAlbumAction_Factory removeMediaFromAlbumActionProvider;

  public RemoveTagFromGroupAction_Factory removeTagFromGroupActionProvider;

  public RenameAction_Factory renameActionProvider;

  public ReportAbuseAction_Factory reportAbuseActionProvider;

  public SaveAction_Factory saveActionProvider;

  public SendShareActionDelegate_Factory sendShareActionDelegateProvider;

  public SendShareAction_Factory sendShareActionProvider;

  public SetCoverPhotoAction_Factory setCoverPhotoActionProvider;

  public ShareAlbumAction_Factory shareAlbumActionProvider;

  public ShareLinkAppSelectionListener_Factory shareLinkAppSelectionListenerProvider;

  public ShareStoryVideoWeblabHelper_Factory shareStoryVideoWeblabHelperProvider;

  public ShareToEmailAction_Factory shareToEmailActionProvider;

  public ShowGroupToAddAction_Factory showGroupToAddActionProvider;

  public ShowGroupToAddTagAction_Factory showGroupToAddTagActionProvider;

  public SimpleChooserAction_Factory simpleChooserActionProvider;

  public SocialDevicePersonalizationMetricsHelper_Factory
      socialDevicePersonalizationMetricsHelperProvider;

  public StartSlideshowAction_Factory startSlideshowActionProvider;

  public TagUploadAction_Factory tagUploadActionProvider;

  public ThisDayCollageDeselectAllAction_Factory thisDayCollageDeselectAllActionProvider;

  public ThisDayCollageDoneAction_Factory thisDayCollageDoneActionProvider;

  /**
   * Module kept alongside activityModule; both come in through the Builder.
   */
  public ThreadModule threadModule;

  public UnHideAction_Factory unHideActionProvider;

  /**
   * Private, so Builder is the only way to create this class. Both initialize steps read the same
   * Builder. initialize2 runs after initialize, so keep this order when moving wiring between the
   * two.
   */
  private DaggerActivityComponent(Builder builder) {
    // Provider wiring is split over two methods.
    initialize(builder);
    // Every provider field is assigned by the time the constructor returns. The getters below can
    // then use the graph without further setup.
    initialize2(builder);
  }

  /**
   * Each call returns a new Builder. Components built from separate builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new instance on every call; nothing is cached here. Members are injected before the
   * instance is returned, so callers never see a half-filled object.
   */
  public final DetermineCustomerStatusSharedPreferences getDetermineCustomerStatusSharedPreferences() {
    // Built with no arguments; all of its dependencies arrive through the member injection on the
    // next step.
    DetermineCustomerStatusSharedPreferences instance = DetermineCustomerStatusSharedPreferences_Factory.newDetermineCustomerStatusSharedPreferences();
    // Must run before the return; skipping it would hand out an instance whose injected members
    // are still unset.
    injectDetermineCustomerStatusSharedPreferences(instance);
    return instance;
  }

  /**
   * Each call builds a new DAO around the app-wide cloud drive client manager.
   */
  public final Customer3PAppInfoDAO getCustomer3PAppInfoDAO() {
    CloudDriveServiceClientManager cdsManager = appComponent.getCdsManager();
    // Fails fast with a NullPointerException carrying this message when appComponent yields null.
    // A null manager therefore never reaches the DAO constructor.
    Preconditions.checkNotNull(cdsManager, "Cannot return null from a non-@Nullable component method");
    return Customer3PAppInfoDAO_Factory.newCustomer3PAppInfoDAO(cdsManager);
  }

  /**
   * Each call builds a new helper around the app-wide profiler; instances are not shared between
   * calls.
   */
  public final OnboardingSetupMetricsHelper getOnboardingSetupMetricsHelper() {
    Profiler profiler = appComponent.getProfiler();
    // Same null rule as above: a null profiler from appComponent throws here instead of producing
    // a helper without one.
    Preconditions.checkNotNull(profiler, "Cannot return null from a non-@Nullable component method");
    return new OnboardingSetupMetricsHelper(profiler);
  }
}

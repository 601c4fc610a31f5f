package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.sqlite.CursorListFactoryImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_Factory;
import com.amazon.gallery.framework.data.dao.sqlite.mediaitem.LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory;
import com.amazon.gallery.framework.gallery.actions.AlbumInfoAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ConvertFolderToAlbumAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DeleteTagAction_Factory;
import com.amazon.gallery.framework.gallery.actions.DownloadAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FaceMergeAction_Factory;
import com.amazon.gallery.framework.gallery.actions.HideAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ImageRewindAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper_Factory;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceAddAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceMoveAction_Factory;
import com.amazon.gallery.framework.gallery.actions.NodeFaceRemoveAction_Factory;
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
import com.amazon.gallery.framework.kindle.action.BulkEditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.EditTagsMediaItemAction_Factory;
import com.amazon.gallery.framework.kindle.action.InfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.LockscreenAction_Factory;
import com.amazon.gallery.framework.kindle.action.MediaUploadAction_Factory;
import com.amazon.gallery.framework.kindle.action.TagUploadAction_Factory;
import com.amazon.gallery.thor.albums.AddPhotoAction_Factory;
import com.amazon.gallery.thor.albums.AddToAlbumAction_Factory;
import com.amazon.gallery.thor.albums.CreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction_Factory;
import com.amazon.gallery.thor.albums.SetCoverPhotoAction_Factory;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader_Factory;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingViewModel_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper_Factory;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.reactnative.activity.ReactBehavior_Factory;
import com.amazon.reactnative.activity.ReactErrorView_Factory;
import dagger.internal.DoubleCheck;

/**
 * Activity-scoped Dagger component that builds its bindings from an AppComponent and an
 * ActivityModule. Each field holds a provider, not an instance. Only providers wrapped by
 * DoubleCheck give the same object on every get() for this component. Every other provider builds
 * a new object on each request.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Held so later provision methods can reach the module. initialize reads the module only from
     * the Builder, so this field is not set there.
     */
    public ActivityModule activityModule;
    public AddPhotoAction_Factory addPhotoActionProvider;
    public AddToAlbumAction_Factory addToAlbumActionProvider;
    public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;
    public AlbumInfoAction_Factory albumInfoActionProvider;
    public AlbumUploadHelper_Factory albumUploadHelperProvider;
    public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;
    /**
     * Kept so that provision and injection methods can reach app-wide objects after initialize
     * returns. Every AppComponent-backed provider below was given the same instance from the
     * builder.
     */
    public AppComponent appComponent;
    public BulkEditTagsMediaItemAction_Factory bulkEditTagsMediaItemActionProvider;
    public ConvertFolderToAlbumAction_Factory convertFolderToAlbumActionProvider;
    public CreateAlbumAction_Factory createAlbumActionProvider;
    public CreateSlideshowAction_Factory createSlideshowActionProvider;
    public CursorListFactoryImpl_Factory cursorListFactoryImplProvider;
    public DeleteMediaAction_Factory deleteMediaActionProvider;
    public DeleteTagAction_Factory deleteTagActionProvider;
    public DownloadAction_Factory downloadActionProvider;
    public EditMediaItemAction_Factory editMediaItemActionProvider;
    public EditTagsMediaItemAction_Factory editTagsMediaItemActionProvider;
    public EditTagsMetricsHelper_Factory editTagsMetricsHelperProvider;
    public FaceMergeAction_Factory faceMergeActionProvider;
    public FamilyAddAction_Factory familyAddActionProvider;
    public FamilyRemoveAction_Factory familyRemoveActionProvider;
    public FamilySharedPrefs_Factory familySharedPrefsProvider;
    /**
     * The provider classes named com_amazon_gallery_thor_dagger_AppComponent_* forward each get()
     * to the matching method on the AppComponent they were built with. Objects from them therefore
     * follow whatever scoping the app component applies, not this component's scoping.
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
    public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer getReactInitializerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager getRemovableStorageManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getShareStore getShareStoreProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider getUpgradeTypeProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getUploadManager getUploadManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker getUploadStatusTrackerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager getWeblabManagerProvider;
    public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;
    public HideAction_Factory hideActionProvider;

    /**
     * Wires every provider once, in dependency order. A factory's create() takes the provider
     * fields it needs by value at the moment it is called. If a line were moved above the
     * assignment of a field it passes, that factory would hold null and fail on its first get().
     * Calling this twice would replace every DoubleCheck, so activity-scoped objects made earlier
     * would no longer be shared with later requests.
     */
    public final void initialize(final Builder builder) {
      // This is assigned before any provider so that later methods on this component can read
      // appComponent. The providers themselves take builder.appComponent directly.
      this.appComponent = builder.appComponent;
      this.getProfilerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getProfiler(builder.appComponent);
      this.getGlobalBusHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(builder.appComponent);
      // The permission manager depends on the profiler and the global bus helper, so both must be
      // assigned above this line. DoubleCheck makes it one instance for the life of this
      // component.
      this.providePermissionManagerProvider = DoubleCheck.provider(ActivityModule_ProvidePermissionManagerFactory.create(builder.activityModule, getProfilerProvider, getGlobalBusHelperProvider));
      this.provideAutoSaveDialogContainerProvider = DoubleCheck.provider(ActivityModule_ProvideAutoSaveDialogContainerFactory.create(builder.activityModule));
      // Many activity-level objects below take this provider. Making it a DoubleCheck singleton
      // means they all resolve the same activity object.
      this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
      this.getAutoSaveManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(builder.appComponent);
      this.getAccountPreferencesProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(builder.appComponent);
      this.getUpgradeTypeProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(builder.appComponent);
      this.getAccountStateManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(builder.appComponent);
      this.getCdsManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(builder.appComponent);
      this.getLoggerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLogger(builder.appComponent);
      // This has the most dependencies of any activity-scoped binding, and all eight providers it
      // takes must be assigned above it. Adding a parameter to the module method means adding a
      // field here, in the same order as the factory's create() signature.
      this.provideUpsellHelperProvider = DoubleCheck.provider(ActivityModule_ProvideUpsellHelperFactory.create(builder.activityModule, provideAppCompatActivityProvider, getAutoSaveManagerProvider, getAccountPreferencesProvider, getUpgradeTypeProvider, getAccountStateManagerProvider, getCdsManagerProvider, getProfilerProvider, getLoggerProvider));
      // MessageMailbox is scoped per component through DoubleCheck, so every consumer in this
      // activity shares one mailbox.
      this.messageMailboxProvider = DoubleCheck.provider(MessageMailbox_Factory.create(provideAppCompatActivityProvider, getLoggerProvider, getGlobalBusHelperProvider));
      // This is a separate binding from provideAppCompatActivityProvider. Both come from the
      // module, and each is cached on its own. Actions below take this one, while upload and
      // fragment helpers take the AppCompat one.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
      // The action factory needs the activity provider assigned on the line above.
      this.provideActionFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideActionFactoryFactory.create(builder.activityModule, provideActivityProvider));
      this.getAppContextProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAppContext(builder.appComponent);
      this.provideToasterProvider = DoubleCheck.provider(ActivityModule_ProvideToasterFactory.create(builder.activityModule, getAppContextProvider));
      // create() takes no arguments, so this view depends on nothing in the graph. It is still
      // held as one instance per component.
      this.reactErrorViewProvider = DoubleCheck.provider(ReactErrorView_Factory.create());
      this.getReactInitializerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(builder.appComponent);
      this.reactBehaviorProvider = DoubleCheck.provider(ReactBehavior_Factory.create(provideActivityProvider, getReactInitializerProvider));
      this.provideGroupsDAOProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
      // This is not wrapped in DoubleCheck, so each request builds a new view model. The view
      // model is injected only into the scoped landing view below, which makes it effectively one
      // per component unless something else asks for it.
      this.groupShareLandingViewModelProvider = GroupShareLandingViewModel_Factory.create(provideGroupsDAOProvider);
      this.provideGroupMemberHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(builder.appComponent);
      // GroupImageLoader_Factory.create() is passed inline and not kept in a field, so no other
      // binding here shares it. A new loader is made whenever a new landing view is built, which,
      // because the view is scoped, happens once.
      this.groupShareLandingViewProvider = DoubleCheck.provider(GroupShareLandingView_Factory.create(groupShareLandingViewModelProvider, provideGroupMemberHelperProvider, GroupImageLoader_Factory.create(), getLoggerProvider));
      this.getNetworkConnectivityProvider = new com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(builder.appComponent);
      this.getDemoManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(builder.appComponent);
      this.getPrepareMediaItemsHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(builder.appComponent);
      // This is not cached, so every get() asks the module again. Because the activity provider
      // passed in is scoped, each get() works from the same activity.
      this.provideFragmentManagerProvider = ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule, provideAppCompatActivityProvider);
      this.getDbConnectionManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(builder.appComponent);
      this.cursorListFactoryImplProvider = CursorListFactoryImpl_Factory.create(getDbConnectionManagerProvider);
      this.getLocalTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(builder.appComponent);
      this.familySharedPrefsProvider = FamilySharedPrefs_Factory.create(getAppContextProvider);
      this.queryExecutorProvider = LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory.create(getDbConnectionManagerProvider);
      this.groupUploadsDestinationUtilProvider = GroupUploadsDestinationUtil_Factory.create(getAppContextProvider);
      // This DAO needs seven providers, and all of them must already be assigned above. None of
      // the DAO chain is wrapped in DoubleCheck, so every share-link listener gets its own DAO
      // instance.
      this.localMediaItemDaoSqliteImplProvider = LocalMediaItemDaoSqliteImpl_Factory.create(cursorListFactoryImplProvider, getLocalTagDaoProvider, familySharedPrefsProvider, getAppContextProvider, getDbConnectionManagerProvider, queryExecutorProvider, groupUploadsDestinationUtilProvider);
      // The share-link listener needs both the DAO built above and the action factory from line
      // 137.
      this.shareLinkAppSelectionListenerProvider = ShareLinkAppSelectionListener_Factory.create(localMediaItemDaoSqliteImplProvider, provideActionFactoryProvider);
      // The send-share delegate needs the fragment manager and the share-link listener.
      this.sendShareActionDelegateProvider = SendShareActionDelegate_Factory.create(provideFragmentManagerProvider, shareLinkAppSelectionListenerProvider);
      this.getWeblabManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(builder.appComponent);
      this.getMediaItemDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(builder.appComponent);
      this.groupViewMetricsHelperProvider = GroupViewMetricsHelper_Factory.create(getProfilerProvider);
      // This is shared by the send-share action and the share-to-email action. Because it is
      // unscoped, each of those actions still gets its own helper instance.
      this.groupImplicitLinkHelperProvider = GroupImplicitLinkHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider, provideGroupsDAOProvider, familySharedPrefsProvider, getAccountStateManagerProvider, getMediaItemDaoProvider, groupViewMetricsHelperProvider);
      this.shareStoryVideoWeblabHelperProvider = ShareStoryVideoWeblabHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider);
      // SendShareAction needs the delegate, the implicit-link helper and the weblab helper, so all
      // three must be assigned above this line.
      this.sendShareActionProvider = SendShareAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
      this.launchImglyProvider = new com_amazon_gallery_thor_dagger_AppComponent_launchImgly(builder.appComponent);
      this.editMediaItemActionProvider = EditMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, launchImglyProvider, getProfilerProvider);
      this.getDialogManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(builder.appComponent);
      this.deleteMediaActionProvider = DeleteMediaAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
      this.deleteTagActionProvider = DeleteTagAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.getAuthManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(builder.appComponent);
      this.provideFamilyMembersCacheProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(builder.appComponent);
      this.getDataManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDataManager(builder.appComponent);
      this.addPhotoActionProvider = AddPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.getTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getTagDao(builder.appComponent);
      this.getSyncManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(builder.appComponent);
      this.getUploadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(builder.appComponent);
      // The upload helper is built on the AppCompat activity provider, not the plain activity one.
      // The album upload, group upload, media upload and tag upload helpers all build on it.
      this.manualUploadHelperProvider = ManualUploadHelper_Factory.create(provideAppCompatActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getMediaItemDaoProvider, getAuthManagerProvider, getProfilerProvider, getUploadManagerProvider, getCdsManagerProvider, getUpgradeTypeProvider);
      this.albumUploadsDestinationUtilProvider = AlbumUploadsDestinationUtil_Factory.create(getAppContextProvider);
      // The album upload helper needs manualUploadHelperProvider. It must come before
      // addToAlbumActionProvider and createAlbumActionProvider, which both use it.
      this.albumUploadHelperProvider = AlbumUploadHelper_Factory.create(manualUploadHelperProvider, getMediaItemDaoProvider, albumUploadsDestinationUtilProvider, getSyncManagerProvider);
      this.addToAlbumActionProvider = AddToAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getTagDaoProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getSyncManagerProvider, albumUploadHelperProvider);
      this.createAlbumActionProvider = CreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, albumUploadHelperProvider);
      this.launchCreateAlbumActionProvider = LaunchCreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.createSlideshowActionProvider = CreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.launchCreateSlideshowActionProvider = LaunchCreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.setCoverPhotoActionProvider = SetCoverPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getMediaItemDaoProvider);
      this.shareToEmailActionProvider = ShareToEmailAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
      this.getDownloadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(builder.appComponent);
      this.getRemovableStorageManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(builder.appComponent);
      this.downloadActionProvider = DownloadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getMediaItemDaoProvider, getDownloadManagerProvider, getRemovableStorageManagerProvider, getProfilerProvider);
      this.saveActionProvider = SaveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.removeMediaFromAlbumActionProvider = RemoveMediaFromAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
      this.getUploadStatusTrackerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(builder.appComponent);
      this.mediaUploadActionProvider = MediaUploadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider, getUploadStatusTrackerProvider);
      this.tagUploadActionProvider = TagUploadAction_Factory.create(provideActivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider);
      this.infoActionProvider = InfoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.imageRewindActionProvider = ImageRewindAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.getSearchStoreProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(builder.appComponent);
      this.hideActionProvider = HideAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getTagDaoProvider, getMediaItemDaoProvider, getSearchStoreProvider, getProfilerProvider);
      this.unHideActionProvider = UnHideAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getTagDaoProvider, getMediaItemDaoProvider, getSearchStoreProvider, getProfilerProvider);
      this.shareAlbumActionProvider = ShareAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, getAccountStateManagerProvider);
      this.getShareStoreProvider = new com_amazon_gallery_thor_dagger_AppComponent_getShareStore(builder.appComponent);
      this.lockscreenActionProvider = LockscreenAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getShareStoreProvider, getPrepareMediaItemsHelperProvider, getProfilerProvider);
      this.startSlideshowActionProvider = StartSlideshowAction_Factory.create(provideActivityProvider, getProfilerProvider);
      this.renameActionProvider = RenameAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider);
      this.faceMergeActionProvider = FaceMergeAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider);
      this.convertFolderToAlbumActionProvider = ConvertFolderToAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider);
      this.albumInfoActionProvider = AlbumInfoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider);
      this.familyAddActionProvider = FamilyAddAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.familyRemoveActionProvider = FamilyRemoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
      this.editTagsMediaItemActionProvider = EditTagsMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getCdsManagerProvider, getAccountStateManagerProvider, getSyncManagerProvider);
      this.nodeFaceRemoveActionProvider = NodeFaceRemoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider);
      // This metrics helper is unscoped and is used by both the face-move and face-add actions. It
      // must be assigned before either of them.
      this.editTagsMetricsHelperProvider = EditTagsMetricsHelper_Factory.create(getProfilerProvider);
      this.nodeFaceMoveActionProvider = NodeFaceMoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
      this.nodeFaceAddActionProvider = NodeFaceAddAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
      this.bulkEditTagsMediaItemActionProvider = BulkEditTagsMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getCdsManagerProvider, getAccountStateManagerProvider, getSyncManagerProvider);
      this.simpleChooserActionProvider = SimpleChooserAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
      this.groupLocalCaptionUtilProvider = GroupLocalCaptionUtil_Factory.create(getAppContextProvider);
      // The group-upload chain reuses groupUploadsDestinationUtilProvider from line 156, which the
      // local media DAO also uses. Because that provider is not scoped, each consumer gets its own
      // util instance.
      this.addToGroupsForUploadsHelperProvider = AddToGroupsForUploadsHelper_Factory.create(getAppContextProvider, groupUploadsDestinationUtilProvider, provideGroupsDAOProvider, groupLocalCaptionUtilProvider, getProfilerProvider);
      // This helper needs addToGroupsForUploadsHelperProvider and the caption util from the two
      // lines above.
      this.groupUploadHelperProvider = GroupUploadHelper_Factory.create(manualUploadHelperProvider, getMediaItemDaoProvider, groupUploadsDestinationUtilProvider, groupLocalCaptionUtilProvider, addToGroupsForUploadsHelperProvider, getSyncManagerProvider);
      this.groupAlexaShareHelperProvider = GroupAlexaShareHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider);
    }

}

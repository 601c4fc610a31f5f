package com.amazon.gallery.thor.app.groups.dagger;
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
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingViewModel_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupShareLandingView_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideActionFactoryFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideActivityFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideAppCompatActivityFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideAutoSaveDialogContainerFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideFragmentManagerFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvidePermissionManagerFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideToasterFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideUpsellHelperFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper_Factory;
import com.amazon.gallery.thor.slideshow.CreateSlideshowAction_Factory;
import com.amazon.gallery.thor.slideshow.LaunchCreateSlideshowAction_Factory;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper_Factory;
import com.amazon.reactnative.activity.ReactBehavior_Factory;
import com.amazon.reactnative.activity.ReactErrorView_Factory;
import dagger.internal.DoubleCheck;

/**
 * Dagger component for the group gallery screen. Bindings that come from the parent component are
 * read through AppComponent getter adapters, and bindings local to this component are built from
 * ActivityModule, GalleryModule and the group gallery view module.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    /**
     * Every field below is set once in initialize and never reassigned in the shown code, so a
     * field is null until initialize has run.
     */
    public ActivityModule activityModule;

    public AddPhotoAction_Factory addPhotoActionProvider;

    public AddToAlbumAction_Factory addToAlbumActionProvider;

    public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;

    public AlbumInfoAction_Factory albumInfoActionProvider;

    public AlbumUploadHelper_Factory albumUploadHelperProvider;

    public AlbumUploadsDestinationUtil_Factory albumUploadsDestinationUtilProvider;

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

    public GalleryModule galleryModule;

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

    public com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper getPrintsCheckoutWebViewHelperProvider;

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

    /**
     * Wires every provider for this component from the builder's modules and the parent
     * AppComponent. Each provider is assigned only after all providers it takes as arguments, so
     * moving a line above a provider it uses would pass a null into that factory.
     */
    public final void initialize(Builder builder) {
        // Stored before any provider is built, so code that reaches the parent component through
        // this field can rely on it being set.
        this.appComponent = builder.appComponent;
        // The getter adapters are cheap wrappers that ask the parent component on every get().
        // Whether the same instance comes back each time is up to the parent's own scoping, not
        // this class.
        this.getProfilerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getProfiler(builder.appComponent);
        this.getGlobalBusHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper(builder.appComponent);
        // DoubleCheck.provider memoizes the first instance it creates, so the permission manager
        // is a single instance per component. If the wrapper were dropped, each injection site
        // would get its own manager.
        this.providePermissionManagerProvider = DoubleCheck.provider(ActivityModule_ProvidePermissionManagerFactory.create(builder.activityModule, getProfilerProvider, getGlobalBusHelperProvider));
        this.provideAutoSaveDialogContainerProvider = DoubleCheck.provider(ActivityModule_ProvideAutoSaveDialogContainerFactory.create(builder.activityModule));
        // Shared by the upsell helper, the message mailbox, the fragment manager and the manual
        // upload helper. Memoizing it means all of them see the same activity object.
        this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(builder.activityModule));
        this.getAutoSaveManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAutoSaveManager(builder.appComponent);
        this.getAccountPreferencesProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountPreferences(builder.appComponent);
        this.getUpgradeTypeProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUpgradeTypeProvider(builder.appComponent);
        this.getAccountStateManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager(builder.appComponent);
        this.getCdsManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getCdsManager(builder.appComponent);
        this.getLoggerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLogger(builder.appComponent);
        // Must come after the AppCompatActivity provider and the seven AppComponent getters it
        // takes. All nine arguments are already assigned at this point.
        this.provideUpsellHelperProvider = DoubleCheck.provider(ActivityModule_ProvideUpsellHelperFactory.create(builder.activityModule, provideAppCompatActivityProvider, getAutoSaveManagerProvider, getAccountPreferencesProvider, getUpgradeTypeProvider, getAccountStateManagerProvider, getCdsManagerProvider, getProfilerProvider, getLoggerProvider));
        this.messageMailboxProvider = DoubleCheck.provider(MessageMailbox_Factory.create(provideAppCompatActivityProvider, getLoggerProvider, getGlobalBusHelperProvider));
        // This is the only binding here taken from the group gallery view module. The same
        // memoized metrics helper is later handed to the implicit link helper.
        this.provideViewMetricsHelperProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideViewMetricsHelperFactory.create(builder.groupGalleryViewModule, getProfilerProvider));
        // Most actions below depend on this provider, so it has to be set before the first action
        // factory is created.
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        // The action factory is built from the activity provider. That is why this line sits right
        // after provideActivityProvider is assigned.
        this.provideActionFactoryProvider = DoubleCheck.provider(ActivityModule_ProvideActionFactoryFactory.create(builder.activityModule, provideActivityProvider));
        this.getAppContextProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAppContext(builder.appComponent);
        // The toaster needs the app context. It is memoized, so every injection site gets one
        // toaster per component.
        this.provideToasterProvider = DoubleCheck.provider(ActivityModule_ProvideToasterFactory.create(builder.activityModule, getAppContextProvider));
        // ReactErrorView has no dependencies, but it is still memoized so that one view instance
        // is shared per component.
        this.reactErrorViewProvider = DoubleCheck.provider(ReactErrorView_Factory.create());
        this.getReactInitializerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getReactInitializer(builder.appComponent);
        // The React behavior depends on both the activity and the React initializer from the
        // parent component.
        this.reactBehaviorProvider = DoubleCheck.provider(ReactBehavior_Factory.create(provideActivityProvider, getReactInitializerProvider));
        this.getPrintsCheckoutWebViewHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrintsCheckoutWebViewHelper(builder.appComponent);
        // The prints web view client is taken from GalleryModule and wraps the parent's checkout
        // helper. It is memoized once per component.
        this.providePrintsAuthenticatedWebViewClientProvider = DoubleCheck.provider(GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory.create(builder.galleryModule, getPrintsCheckoutWebViewHelperProvider));
        this.provideGroupsDAOProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupsDAO(builder.appComponent);
        // This provider is not wrapped in DoubleCheck, so each get() builds a new view model. It
        // is captured only once, by the memoized landing view on the next line.
        this.groupShareLandingViewModelProvider = GroupShareLandingViewModel_Factory.create(provideGroupsDAOProvider);
        this.provideGroupMemberHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideGroupMemberHelper(builder.appComponent);
        // The landing view is memoized, so it keeps the single view model instance it received
        // when it was first created. A fresh GroupImageLoader factory is created inline here
        // because no other binding shares it.
        this.groupShareLandingViewProvider = DoubleCheck.provider(GroupShareLandingView_Factory.create(groupShareLandingViewModelProvider, provideGroupMemberHelperProvider, GroupImageLoader_Factory.create(), getLoggerProvider));
        this.getNetworkConnectivityProvider = new com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity(builder.appComponent);
        this.getDemoManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDemoManager(builder.appComponent);
        this.getPrepareMediaItemsHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper(builder.appComponent);
        // The fragment manager provider is not memoized, so each get() asks the memoized activity
        // again.
        this.provideFragmentManagerProvider = ActivityModule_ProvideFragmentManagerFactory.create(builder.activityModule, provideAppCompatActivityProvider);
        this.getDbConnectionManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDbConnectionManager(builder.appComponent);
        // The cursor list factory and the query executor both take the same database connection
        // manager getter.
        this.cursorListFactoryImplProvider = CursorListFactoryImpl_Factory.create(getDbConnectionManagerProvider);
        this.getLocalTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLocalTagDao(builder.appComponent);
        this.familySharedPrefsProvider = FamilySharedPrefs_Factory.create(getAppContextProvider);
        // The query executor, the family prefs and the group upload destination util must all
        // exist before the local media DAO on line 218, which consumes them.
        this.queryExecutorProvider = LocalMediaItemDaoSqliteImpl_QueryExecutor_Factory.create(getDbConnectionManagerProvider);
        this.groupUploadsDestinationUtilProvider = GroupUploadsDestinationUtil_Factory.create(getAppContextProvider);
        // Seven dependencies are taken in exactly this order, matching the factory's create
        // signature. Swapping two arguments of the same type would still compile but would inject
        // them in the wrong places.
        this.localMediaItemDaoSqliteImplProvider = LocalMediaItemDaoSqliteImpl_Factory.create(cursorListFactoryImplProvider, getLocalTagDaoProvider, familySharedPrefsProvider, getAppContextProvider, getDbConnectionManagerProvider, queryExecutorProvider, groupUploadsDestinationUtilProvider);
        // The share link listener depends on the local media DAO and on the action factory. Both
        // are assigned above, which fixes the relative order of these lines.
        this.shareLinkAppSelectionListenerProvider = ShareLinkAppSelectionListener_Factory.create(localMediaItemDaoSqliteImplProvider, provideActionFactoryProvider);
        this.sendShareActionDelegateProvider = SendShareActionDelegate_Factory.create(provideFragmentManagerProvider, shareLinkAppSelectionListenerProvider);
        this.getWeblabManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager(builder.appComponent);
        this.getMediaItemDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao(builder.appComponent);
        // The implicit link helper pulls from both parent getters and the local metrics helper. It
        // is shared by the send share action and the share to email action.
        this.groupImplicitLinkHelperProvider = GroupImplicitLinkHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider, provideGroupsDAOProvider, familySharedPrefsProvider, getAccountStateManagerProvider, getMediaItemDaoProvider, provideViewMetricsHelperProvider);
        this.shareStoryVideoWeblabHelperProvider = ShareStoryVideoWeblabHelper_Factory.create(getWeblabManagerProvider, getProfilerProvider);
        // The send share action is built from the delegate chain above: fragment manager, then
        // listener, then delegate. It also takes the implicit link and story video weblab helpers,
        // so all of those must be assigned earlier.
        this.sendShareActionProvider = SendShareAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, sendShareActionDelegateProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
        this.launchImglyProvider = new com_amazon_gallery_thor_dagger_AppComponent_launchImgly(builder.appComponent);
        this.editMediaItemActionProvider = EditMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, launchImglyProvider, getProfilerProvider);
        this.getDialogManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDialogManager(builder.appComponent);
        this.deleteMediaActionProvider = DeleteMediaAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
        this.deleteTagActionProvider = DeleteTagAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.getAuthManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getAuthManager(builder.appComponent);
        this.provideFamilyMembersCacheProvider = new com_amazon_gallery_thor_dagger_AppComponent_provideFamilyMembersCache(builder.appComponent);
        this.getDataManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDataManager(builder.appComponent);
        // The action factories from here on are not memoized. Each get() creates a new action
        // instance, while the dependencies it receives are memoized only where the field was
        // wrapped in DoubleCheck.
        this.addPhotoActionProvider = AddPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.getTagDaoProvider = new com_amazon_gallery_thor_dagger_AppComponent_getTagDao(builder.appComponent);
        this.getSyncManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSyncManager(builder.appComponent);
        this.getUploadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadManager(builder.appComponent);
        // The manual upload helper is shared by the album upload helper, the media upload action
        // and the tag upload action. Because it is not memoized, each of them creates its own
        // instance.
        this.manualUploadHelperProvider = ManualUploadHelper_Factory.create(provideAppCompatActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getMediaItemDaoProvider, getAuthManagerProvider, getProfilerProvider, getUploadManagerProvider, getCdsManagerProvider, getUpgradeTypeProvider);
        this.albumUploadsDestinationUtilProvider = AlbumUploadsDestinationUtil_Factory.create(getAppContextProvider);
        // Must come after the manual upload helper and the album destination util. The add to
        // album action and the create album action both depend on it.
        this.albumUploadHelperProvider = AlbumUploadHelper_Factory.create(manualUploadHelperProvider, getMediaItemDaoProvider, albumUploadsDestinationUtilProvider, getSyncManagerProvider);
        this.addToAlbumActionProvider = AddToAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getTagDaoProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getSyncManagerProvider, albumUploadHelperProvider);
        this.createAlbumActionProvider = CreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, albumUploadHelperProvider);
        this.launchCreateAlbumActionProvider = LaunchCreateAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.createSlideshowActionProvider = CreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.launchCreateSlideshowActionProvider = LaunchCreateSlideshowAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.setCoverPhotoActionProvider = SetCoverPhotoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getAuthManagerProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider, getMediaItemDaoProvider);
        // Shares the implicit link helper and the story video weblab helper with the send share
        // action. The share actions therefore route through the same helper bindings.
        this.shareToEmailActionProvider = ShareToEmailAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getProfilerProvider, getPrepareMediaItemsHelperProvider, getAccountStateManagerProvider, groupImplicitLinkHelperProvider, shareStoryVideoWeblabHelperProvider);
        this.getDownloadManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getDownloadManager(builder.appComponent);
        this.getRemovableStorageManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getRemovableStorageManager(builder.appComponent);
        // Depends on the removable storage manager, which is fetched from the parent component
        // just above.
        this.downloadActionProvider = DownloadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getMediaItemDaoProvider, getDownloadManagerProvider, getRemovableStorageManagerProvider, getProfilerProvider);
        this.saveActionProvider = SaveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.removeMediaFromAlbumActionProvider = RemoveMediaFromAlbumAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
        this.getUploadStatusTrackerProvider = new com_amazon_gallery_thor_dagger_AppComponent_getUploadStatusTracker(builder.appComponent);
        this.mediaUploadActionProvider = MediaUploadAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider, getUploadStatusTrackerProvider);
        this.tagUploadActionProvider = TagUploadAction_Factory.create(provideActivityProvider, getProfilerProvider, manualUploadHelperProvider, getSyncManagerProvider);
        this.infoActionProvider = InfoAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.imageRewindActionProvider = ImageRewindAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.getSearchStoreProvider = new com_amazon_gallery_thor_dagger_AppComponent_getSearchStore(builder.appComponent);
        // The hide and unhide actions take the same seven dependencies in the same order.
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
        // Must be created before the face move and face add actions, which both take it as their
        // last argument.
        this.editTagsMetricsHelperProvider = EditTagsMetricsHelper_Factory.create(getProfilerProvider);
        this.nodeFaceMoveActionProvider = NodeFaceMoveAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
        this.nodeFaceAddActionProvider = NodeFaceAddAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getDialogManagerProvider, editTagsMetricsHelperProvider);
        this.bulkEditTagsMediaItemActionProvider = BulkEditTagsMediaItemAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, getCdsManagerProvider, getAccountStateManagerProvider, getSyncManagerProvider);
        this.simpleChooserActionProvider = SimpleChooserAction_Factory.create(provideActivityProvider, getNetworkConnectivityProvider, getProfilerProvider, provideFamilyMembersCacheProvider, getDataManagerProvider);
        this.groupLocalCaptionUtilProvider = GroupLocalCaptionUtil_Factory.create(getAppContextProvider);
        // This is the last binding. It reuses the group upload destination util that was created
        // for the local media DAO, so these upload paths share that binding.
        this.addToGroupsForUploadsHelperProvider = AddToGroupsForUploadsHelper_Factory.create(getAppContextProvider, groupUploadsDestinationUtilProvider, provideGroupsDAOProvider, groupLocalCaptionUtilProvider, getProfilerProvider);
    }
}

package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs_Factory;
import com.amazon.gallery.framework.gallery.actions.DirectShareAction_Factory;
import com.amazon.gallery.framework.gallery.actions.FTUEPromptAction_Factory;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper_Factory;
import com.amazon.gallery.framework.gallery.actions.OrderPrintsAction_Factory;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper_Factory;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory_Factory;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Clock_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_Factory;
import com.amazon.gallery.thor.app.groups.DateTextHelper_TextConfig_Factory;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper_Factory;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper_Factory;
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
import com.amazon.gallery.thor.app.groups.actions.RemoveFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ReportAbuseAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddAction_Factory;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction_Factory;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupCoverViewFactory_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagNavigationController_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupLocalCaptionUtil_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper_Factory;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDeselectAllAction_Factory;
import com.amazon.gallery.thor.app.thisday.actions.ThisDayCollageDoneAction_Factory;
import com.amazon.gallery.thor.config.RemoteConfigModule_ProvideRemoteConfigurationViewFactory;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideMosaicCacheFactory;
import com.amazon.gallery.thor.dagger.ActivityModule_ProvideSearchDataSourceProviderFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideActivityFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideGalleryContextBarFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemBadgeCheckerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemSortHelperFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemTimelineSelectionStateFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvidePickerViewControllerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTagBadgeCheckerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTagSelectionStateFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTagSelectionTrackerFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideTimelineRecyclerViewScrollerFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Dagger component for the group gallery screens. Each provider field is created once in the
 * initialize steps and then handed to the factories that depend on it, so one object graph is
 * shared across all injections from this component.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public ActivityModule activityModule;
    public AddTagToGroupAction_Factory addTagToGroupActionProvider;
    public AddToGroupAction_Factory addToGroupActionProvider;
    public AddToGroupFamilyAlertHelper_Factory addToGroupFamilyAlertHelperProvider;
    public AddToGroupsForUploadsHelper_Factory addToGroupsForUploadsHelperProvider;
    public AlbumUploadHelper_Factory albumUploadHelperProvider;
    public AppComponent appComponent;
    public ChooseGroupToAddAction_Factory chooseGroupToAddActionProvider;
    public DateTextHelper_Factory dateTextHelperProvider;
    public DirectShareAction_Factory directShareActionProvider;
    public FTUEPromptAction_Factory fTUEPromptActionProvider;
    public FamilySharedPrefs_Factory familySharedPrefsProvider;
    public GalleryGroupModelModule galleryGroupModelModule;
    public GalleryModule galleryModule;
    public com_amazon_gallery_thor_dagger_AppComponent_getAccountStateManager getAccountStateManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getAppContext getAppContextProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getAuthManager getAuthManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getDataManager getDataManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getDemoManager getDemoManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getDialogManager getDialogManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker getFeatureCheckerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getFreeTime getFreeTimeProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getGlobalBusHelper getGlobalBusHelperProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics getLaunchTimeMetricsProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getLogger getLoggerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getMediaItemDao getMediaItemDaoProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getNetworkConnectivity getNetworkConnectivityProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getPrepareMediaItemsHelper getPrepareMediaItemsHelperProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper getPrintsLaunchHelperProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getProfiler getProfilerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getSearchStore getSearchStoreProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getSyncManager getSyncManagerProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getTagDao getTagDaoProvider;
    public com_amazon_gallery_thor_dagger_AppComponent_getWeblabManager getWeblabManagerProvider;
    public GroupAddToAlbumAction_Factory groupAddToAlbumActionProvider;
    public GroupAlbumRenameAction_Factory groupAlbumRenameActionProvider;
    public GroupAlbumSetCoverPhotoAction_Factory groupAlbumSetCoverPhotoActionProvider;
    public GroupAlexaShareHelper_Factory groupAlexaShareHelperProvider;
    public GroupCoverViewFactory_Factory groupCoverViewFactoryProvider;
    public GroupGalleryViewModule groupGalleryViewModule;
    public GroupImplicitLinkHelper_Factory groupImplicitLinkHelperProvider;
    public GroupLocalCaptionUtil_Factory groupLocalCaptionUtilProvider;
    public GroupMediaSortHelper_Factory groupMediaSortHelperProvider;
    public GroupRemoveMediaFromAlbumAction_Factory groupRemoveMediaFromAlbumActionProvider;
    public GroupSendShareAction_Factory groupSendShareActionProvider;
    public GroupShareAlbumAction_Factory groupShareAlbumActionProvider;
    public GroupTagNavigationController_Factory groupTagNavigationControllerProvider;
    public GroupTagSelectionController_Factory groupTagSelectionControllerProvider;
    public GroupUploadHelper_Factory groupUploadHelperProvider;
    public GroupUploadsDestinationUtil_Factory groupUploadsDestinationUtilProvider;
    public ManualUploadHelper_Factory manualUploadHelperProvider;
    public MediaItemCoverViewFactory_Factory mediaItemCoverViewFactoryProvider;
    public OrderPrintsAction_Factory orderPrintsActionProvider;
    public Provider<ActionFactory> provideActionFactoryProvider;
    public Provider<Activity> provideActivityProvider;
    public ThreadModule threadModule;

    /**
     * Second part of the wiring, split out from the main initializer. It reads provider fields
     * that an earlier step must already have assigned, such as the AppComponent getters,
     * manualUploadHelperProvider and provideGroupMemberHelperProvider. Any of those still null
     * here is captured as null by the factories and fails only when a binding is first requested.
     */
    public final void initialize2(final Builder builder) {
        // The assignment order within this method matters. Each factory captures the provider
        // references it is given at create time, so a provider has to be assigned before any
        // factory that takes it. For example, groupUploadHelperProvider must exist before
        // addToGroupActionProvider and showGroupToAddActionProvider are built.
        this.groupUploadHelperProvider =
                GroupUploadHelper_Factory.create(this.manualUploadHelperProvider, this.getMediaItemDaoProvider,
                        this.groupUploadsDestinationUtilProvider, this.groupLocalCaptionUtilProvider,
                        this.addToGroupsForUploadsHelperProvider, this.getSyncManagerProvider);
        // Created before addToGroupActionProvider and provideAddToGroupContextBarProvider, both of
        // which capture it.
        this.groupAlexaShareHelperProvider = GroupAlexaShareHelper_Factory.create(this.getWeblabManagerProvider,
                this.getProfilerProvider);
        this.socialDevicePersonalizationMetricsHelperProvider =
                SocialDevicePersonalizationMetricsHelper_Factory.create(this.getProfilerProvider);
        // Not wrapped in DoubleCheck, so every request builds a new action instance. The helpers
        // it receives are likewise unscoped.
        this.addToGroupActionProvider =
                AddToGroupAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getProfilerProvider, this.groupUploadHelperProvider, this.groupAlexaShareHelperProvider,
                        this.socialDevicePersonalizationMetricsHelperProvider, this.provideViewMetricsHelperProvider);
        this.showGroupToAddActionProvider = ShowGroupToAddAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider, this.provideViewMetricsHelperProvider,
                this.provideGroupMemberHelperProvider, this.groupUploadHelperProvider);
        // Built before the choose-group and add-tag actions, which both take it as a dependency.
        this.addToGroupFamilyAlertHelperProvider = AddToGroupFamilyAlertHelper_Factory.create(this.getMediaItemDaoProvider, this.getTagDaoProvider, this.familySharedPrefsProvider, this.getLoggerProvider);
        this.chooseGroupToAddActionProvider =
                ChooseGroupToAddAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getProfilerProvider, this.provideViewMetricsHelperProvider, this.addToGroupFamilyAlertHelperProvider);
        this.removeFromGroupActionProvider = RemoveFromGroupAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider, this.provideGroupMemberHelperProvider,
                this.provideViewMetricsHelperProvider);
        this.addTagToGroupActionProvider = AddTagToGroupAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.addToGroupFamilyAlertHelperProvider, this.provideViewMetricsHelperProvider);
        this.showGroupToAddTagActionProvider = ShowGroupToAddTagAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideViewMetricsHelperProvider, this.provideGroupMemberHelperProvider);
        this.removeTagFromGroupActionProvider = RemoveTagFromGroupAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideGroupMemberHelperProvider, this.provideViewMetricsHelperProvider);
        this.groupAddToAlbumActionProvider = GroupAddToAlbumAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getTagDaoProvider,
                this.getProfilerProvider, this.provideFamilyMembersCacheProvider, this.getDataManagerProvider,
                this.getSyncManagerProvider, this.provideGroupMemberHelperProvider, this.albumUploadHelperProvider);
        this.groupRemoveMediaFromAlbumActionProvider = GroupRemoveMediaFromAlbumAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getDialogManagerProvider, this.getMediaItemDaoProvider,
                this.getProfilerProvider, this.provideGroupMemberHelperProvider);
        this.groupAlbumRenameActionProvider =
                GroupAlbumRenameAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getProfilerProvider, this.getDialogManagerProvider, this.provideGroupMemberHelperProvider);
        this.groupShareAlbumActionProvider = GroupShareAlbumAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideGroupMemberHelperProvider, this.getAccountStateManagerProvider);
        this.groupAlbumSetCoverPhotoActionProvider = GroupAlbumSetCoverPhotoAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getAuthManagerProvider, this.getProfilerProvider,
                this.provideFamilyMembersCacheProvider, this.getDataManagerProvider, this.getMediaItemDaoProvider,
                this.provideGroupMemberHelperProvider);
        this.groupSendShareActionProvider = GroupSendShareAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getDemoManagerProvider, this.getProfilerProvider,
                this.getPrepareMediaItemsHelperProvider, this.getAccountStateManagerProvider,
                this.provideGroupMemberHelperProvider, this.sendShareActionDelegateProvider, this.groupImplicitLinkHelperProvider,
                this.shareStoryVideoWeblabHelperProvider);
        this.reportAbuseActionProvider = ReportAbuseAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.directShareActionProvider = DirectShareAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getDemoManagerProvider, this.getProfilerProvider,
                this.getPrepareMediaItemsHelperProvider, this.getAccountStateManagerProvider,
                this.groupImplicitLinkHelperProvider, this.shareStoryVideoWeblabHelperProvider);
        // Assigned here instead of in the earlier step because orderPrintsActionProvider is its
        // first consumer, so it must be in place before the next statement.
        this.getPrintsLaunchHelperProvider = new com_amazon_gallery_thor_dagger_AppComponent_getPrintsLaunchHelper(builder.appComponent);
        this.orderPrintsActionProvider =
                OrderPrintsAction_Factory.create(this.provideActivityProvider, this.getNetworkConnectivityProvider,
                        this.getAuthManagerProvider, this.getProfilerProvider, this.provideFamilyMembersCacheProvider,
                        this.getDataManagerProvider, this.getPrintsLaunchHelperProvider, this.getGlobalBusHelperProvider);
        this.fTUEPromptActionProvider = FTUEPromptAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.thisDayCollageDoneActionProvider = ThisDayCollageDoneAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider, this.provideFamilyMembersCacheProvider,
                this.getDataManagerProvider);
        this.thisDayCollageDeselectAllActionProvider = ThisDayCollageDeselectAllAction_Factory.create(this.provideActivityProvider,
                this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.activityModule = builder.activityModule;
        // DoubleCheck makes the search data source a per-component singleton. All injections
        // through this component share one instance, created lazily on first get.
        this.provideSearchDataSourceProvider =
                DoubleCheck.provider(ActivityModule_ProvideSearchDataSourceProviderFactory.create(
                        builder.activityModule, this.getSearchStoreProvider, this.provideFamilyMembersCacheProvider));
        this.threadModule = builder.threadModule;
        this.remoteConfigurationManagerProvider = new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationManager(builder.appComponent);
        this.remoteConfigurationPrefsProvider = new com_amazon_gallery_thor_dagger_AppComponent_remoteConfigurationPrefs(builder.appComponent);
        this.provideRemoteConfigurationViewProvider =
                DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(
                        builder.remoteConfigModule, this.remoteConfigurationManagerProvider,
                        this.remoteConfigurationPrefsProvider));
        // The returned provider is not stored, so this mosaic cache binding is never reached
        // through this method. The factory call still runs, though.
        DoubleCheck.provider(ActivityModule_ProvideMosaicCacheFactory.create(builder.activityModule));
        // A separate, scoped Activity binding from GalleryModule. The gallery-module and
        // view-module factories below use this one, while the action factories use
        // provideActivityProvider.
        this.provideActivityProvider2 =
                DoubleCheck.provider(GalleryModule_ProvideActivityFactory.create(builder.galleryModule));
        // The launch-time metrics provider is assigned inside this argument, so it is set before
        // groupCoverViewFactoryProvider reads it further down.
        this.mediaItemCoverViewFactoryProvider =
                MediaItemCoverViewFactory_Factory.create(
                        this.getLaunchTimeMetricsProvider = new com_amazon_gallery_thor_dagger_AppComponent_getLaunchTimeMetrics(builder.appComponent));
        this.provideMediaItemBadgeCheckerProvider =
                DoubleCheck.provider(GalleryModule_ProvideMediaItemBadgeCheckerFactory.create(builder.galleryModule));
        this.getFeatureCheckerProvider =
                new com_amazon_gallery_thor_dagger_AppComponent_getFeatureChecker(builder.appComponent);
        // Unscoped sort helper. It is passed only into the group timeline selection tracker, which
        // is scoped, so the tracker holds a single helper.
        this.groupMediaSortHelperProvider = GroupMediaSortHelper_Factory.create(this.getAppContextProvider);
        // The group timeline selection tracker is scoped so that the context bar, view factory,
        // timeline controller and paged adapter all observe the same selection state.
        this.provideGroupMediaItemTimelineSelectionTrackerProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemTimelineSelectionTrackerFactory.create(
                        builder.groupGalleryViewModule, this.groupMediaSortHelperProvider, this.provideActivityProvider2,
                        this.getMediaItemDaoProvider, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        // The context bar depends on the tracker, so the tracker must be assigned first. Otherwise
        // the bar would capture a null provider.
        this.provideGroupMediaItemsViewContextBarProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsViewContextBarFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2, this.getMediaItemDaoProvider,
                        this.getFeatureCheckerProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider));
        this.provideGroupMediaItemsViewFactoryProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsViewFactoryFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2,
                        this.mediaItemCoverViewFactoryProvider, this.provideMediaItemBadgeCheckerProvider,
                        this.provideGroupMediaItemsViewContextBarProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider));
        this.provideGroupMediaItemsTimelineViewControllerProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsTimelineViewControllerFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2,
                        this.provideGroupMediaItemsViewContextBarProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider, this.getProfilerProvider));
        // Unscoped. Each get asks the model module for the group again, and no value is cached
        // here.
        this.provideGroupProvider = GalleryGroupModelModule_ProvideGroupFactory.create(builder.galleryGroupModelModule);
        // The members repository is scoped, so it holds only the group obtained on its first
        // creation for the whole lifetime of this component.
        this.provideGroupMembersRepositoryProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMembersRepositoryFactory.create(
                        builder.groupGalleryViewModule, this.provideGroupsDAOProvider, this.provideGroupProvider));
        this.provideGroupMemberImageLoaderProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMemberImageLoaderFactory.create(
                        builder.groupGalleryViewModule));
        this.getFreeTimeProvider = new com_amazon_gallery_thor_dagger_AppComponent_getFreeTime(builder.appComponent);
        // sendShareActionProvider and shareAlbumActionProvider are not assigned in this method, so
        // they have to be set before it runs. Both paged adapters below and the chooser adapter
        // capture this helper.
        this.shareActionHelperProvider = ShareActionHelper_Factory.create(this.getMediaItemDaoProvider,
                this.sendShareActionProvider, this.shareAlbumActionProvider, this.getProfilerProvider,
                this.getAuthManagerProvider, this.getFreeTimeProvider, this.getDemoManagerProvider);
        // The main group media adapter. It needs every scoped view piece built above, which is why
        // it comes after all of them.
        this.provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupMediaItemsPagedHeaderMediaItemAdapterFactory.create(
                        builder.groupGalleryViewModule, this.provideActivityProvider2,
                        this.provideGroupMediaItemsViewFactoryProvider, this.getMediaItemDaoProvider,
                        this.provideGroupMediaItemsTimelineViewControllerProvider,
                        this.provideGroupMediaItemsViewContextBarProvider, this.getAccountStateManagerProvider,
                        this.provideGroupMediaItemTimelineSelectionTrackerProvider,
                        this.provideGroupMembersRepositoryProvider, this.provideGroupMemberImageLoaderProvider,
                        this.provideGroupProvider, this.shareActionHelperProvider));
        this.searchConfigurationModule = builder.searchConfigurationModule;
        this.galleryGroupModelModule = builder.galleryGroupModelModule;
        this.provideGroupPhotosEmptyViewProvider =
                DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupPhotosEmptyViewFactory.create(
                        builder.groupGalleryViewModule, this.provideGroupProvider, this.provideActivityProvider2,
                        this.provideViewMetricsHelperProvider));
        this.provideTimelineRecyclerViewScrollerProvider =
                DoubleCheck.provider(GalleryModule_ProvideTimelineRecyclerViewScrollerFactory.create(
                        builder.galleryModule));
        this.provideMediaItemSortHelperProvider =
                DoubleCheck.provider(GalleryModule_ProvideMediaItemSortHelperFactory.create(builder.galleryModule,
                        this.getAppContextProvider));
        // A general-gallery selection tracker, separate from the group one. The add-to-group
        // chooser uses this one, so its selection does not mix with the group timeline selection.
        this.provideMediaItemTimelineSelectionTrackerProvider =
                DoubleCheck.provider(GalleryModule_ProvideMediaItemTimelineSelectionTrackerFactory.create(
                        builder.galleryModule, this.provideMediaItemSortHelperProvider, this.provideActivityProvider2,
                        this.getMediaItemDaoProvider, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        this.galleryModule = builder.galleryModule;
        this.groupGalleryViewModule = builder.groupGalleryViewModule;
        // The tag badge checker is created here, but this method passes it to no factory.
        this.provideTagBadgeCheckerProvider = DoubleCheck.provider(GalleryModule_ProvideTagBadgeCheckerFactory.create(builder.galleryModule));
        // A single tag selection tracker is shared by the tag context bar, the selection state,
        // the selection controller and the add-to-group tag bar.
        this.provideTagSelectionTrackerProvider = DoubleCheck.provider(GalleryModule_ProvideTagSelectionTrackerFactory.create(builder.galleryModule, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        this.provideGroupTagContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupTagContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideTagSelectionTrackerProvider));
        this.provideGroupTagImageLoaderProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupTagImageLoaderFactory.create(builder.groupGalleryViewModule));
        this.provideTagSelectionStateProvider = DoubleCheck.provider(GalleryModule_ProvideTagSelectionStateFactory.create(builder.galleryModule, this.provideTagSelectionTrackerProvider));
        this.groupTagSelectionControllerProvider = GroupTagSelectionController_Factory.create(this.provideGroupTagContextBarProvider, this.provideTagSelectionTrackerProvider, this.provideGroupMemberHelperProvider);
        this.groupTagNavigationControllerProvider = GroupTagNavigationController_Factory.create(this.provideActivityProvider, this.provideGroupProvider, this.provideViewMetricsHelperProvider);
        this.provideTagViewControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideTagViewControllerFactory.create(builder.groupGalleryViewModule, this.groupTagSelectionControllerProvider, this.groupTagNavigationControllerProvider));
        // The add-to-group context bar is built on the general tracker and the Alexa share helper.
        // Both must be assigned before this line.
        this.provideAddToGroupContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.getMediaItemDaoProvider, this.provideMediaItemTimelineSelectionTrackerProvider, this.groupAlexaShareHelperProvider));
        this.provideMediaItemTimelineSelectionStateProvider = DoubleCheck.provider(GalleryModule_ProvideMediaItemTimelineSelectionStateFactory.create(builder.galleryModule, this.provideMediaItemTimelineSelectionTrackerProvider));
        this.provideAddToGroupChooserBadgeableItemViewFactoryProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupChooserBadgeableItemViewFactoryFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.mediaItemCoverViewFactoryProvider, this.provideMediaItemBadgeCheckerProvider, this.provideAddToGroupContextBarProvider, this.provideMediaItemTimelineSelectionStateProvider));
        this.provideAddToGroupChooserViewControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupChooserViewControllerFactory.create(builder.groupGalleryViewModule, this.provideAddToGroupContextBarProvider, this.provideMediaItemTimelineSelectionTrackerProvider, this.getProfilerProvider));
        this.provideAddToGroupChooserGalleryMediaItemAdapterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupChooserGalleryMediaItemAdapterFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideAddToGroupChooserBadgeableItemViewFactoryProvider, this.getMediaItemDaoProvider, this.provideAddToGroupChooserViewControllerProvider, this.provideAddToGroupContextBarProvider, this.getAccountStateManagerProvider, this.provideMediaItemTimelineSelectionTrackerProvider, this.shareActionHelperProvider));
        // Each create call here makes its own clock factory, one for the text config and one for
        // the helper itself.
        this.textConfigProvider = DateTextHelper_TextConfig_Factory.create(this.getAppContextProvider, DateTextHelper_Clock_Factory.create());
        this.dateTextHelperProvider = DateTextHelper_Factory.create(this.textConfigProvider, DateTextHelper_Clock_Factory.create());
        this.groupCoverViewFactoryProvider = GroupCoverViewFactory_Factory.create(this.provideGroupMemberHelperProvider, this.provideActivityProvider, this.dateTextHelperProvider, this.getLaunchTimeMetricsProvider);
        // The scoped group tracker is shared by the show-group-to-add context bar, the group state
        // and the controller, so they all agree on which groups are chosen.
        this.provideGroupTrackerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupTrackerFactory.create(builder.groupGalleryViewModule, this.getProfilerProvider, this.getGlobalBusHelperProvider));
        this.provideShowGroupToAddContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideGroupTrackerProvider));
        this.provideGroupStateProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideGroupStateFactory.create(builder.groupGalleryViewModule, this.provideGroupTrackerProvider));
        this.provideShowGroupToAddViewFactoryProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddViewFactoryFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.groupCoverViewFactoryProvider, this.provideShowGroupToAddContextBarProvider, this.provideGroupStateProvider));
        this.provideShowGroupToAddControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddControllerFactory.create(builder.groupGalleryViewModule, this.provideShowGroupToAddContextBarProvider, this.provideGroupTrackerProvider, this.getProfilerProvider));
        this.provideShowGroupToAddAdapterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideShowGroupToAddAdapterFactory.create(builder.groupGalleryViewModule, this.provideShowGroupToAddViewFactoryProvider, this.provideShowGroupToAddControllerProvider, this.provideActivityProvider2));
        this.providePickerViewControllerProvider = DoubleCheck.provider(GalleryModule_ProvidePickerViewControllerFactory.create(builder.galleryModule));
        // The picker variant reuses the group view pieces but swaps in the picker view controller
        // for the timeline controller.
        this.providePickerGroupMediaItemsPagedHeaderMediaItemAdapterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapterFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideGroupMediaItemsViewFactoryProvider, this.getMediaItemDaoProvider, this.providePickerViewControllerProvider, this.provideGroupMediaItemsViewContextBarProvider, this.getAccountStateManagerProvider, this.provideGroupMediaItemTimelineSelectionTrackerProvider, this.provideGroupMembersRepositoryProvider, this.provideGroupMemberImageLoaderProvider, this.provideGroupProvider, this.shareActionHelperProvider));
        // provideActionFactoryProvider is not assigned in this method, so it must already be set
        // by an earlier step.
        this.provideAddToGroupTagContextBarProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupTagContextBarFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider2, this.provideTagSelectionTrackerProvider, this.provideActionFactoryProvider));
        this.provideAddToGroupTagViewControllerProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideAddToGroupTagViewControllerFactory.create(builder.groupGalleryViewModule, this.provideAddToGroupTagContextBarProvider, this.provideTagSelectionTrackerProvider, this.getProfilerProvider));
        this.provideFinisherProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideFinisherFactory.create(builder.groupGalleryViewModule, this.provideActivityProvider));
        this.provideStringInflaterProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideStringInflaterFactory.create(builder.groupGalleryViewModule, this.getAppContextProvider));
        this.provideGalleryContextBarProvider = DoubleCheck.provider(GalleryModule_ProvideGalleryContextBarFactory.create(builder.galleryModule, this.getFeatureCheckerProvider, this.getMediaItemDaoProvider, this.provideMediaItemTimelineSelectionTrackerProvider));
        this.provideDefaultGroupPhotosEmptyViewProvider = DoubleCheck.provider(GroupGalleryViewModule_ProvideDefaultGroupPhotosEmptyViewFactory.create(builder.groupGalleryViewModule, this.provideGroupProvider, this.provideActivityProvider2, this.provideViewMetricsHelperProvider));
        // Unscoped, so each injection receives a new composite disposable instead of one shared
        // instance.
        this.provideCompositeDisposableProvider = RxModule_ProvideCompositeDisposableFactory.create(builder.rxModule);
        // Scoped, which means one navigator per component. It is bound to the Activity provider
        // that the action factories use.
        this.reactionNavigatorProvider = DoubleCheck.provider(ReactionNavigator_Factory.create(this.provideActivityProvider));
    }

}

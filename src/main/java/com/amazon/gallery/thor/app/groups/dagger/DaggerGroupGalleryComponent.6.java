package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter_Factory;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.TagContentViewActivity_TagLoadingPresenter_Factory;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;
import com.amazon.gallery.thor.app.groups.choose.AlbumChooserForGroupView;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView_Factory;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.list.shared.GroupSharedItemViewFactory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupSharedViewFactory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupSharedViewFactory_Factory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedAdapter;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedPresenter;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedPresenter_Factory;
import com.amazon.gallery.thor.app.groups.list.shared.GroupsSharedView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewReactionSummaryPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.ReactionSummaryView;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionGalleryPhotosView;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionGalleryPhotosView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewModel;
import com.amazon.gallery.thor.app.groups.single.group.collections.GroupCollectionViewModel_Factory;
import com.amazon.gallery.thor.app.thisday.metrics.ThisDayCollageMetricsHelper;
import com.amazon.gallery.thor.app.thisday.model.ThisDayCollageDBFetcher;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModelFactory;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideAlbumEmptyViewFactory;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideMediaItemDiffCallbackFactory;
import com.amazon.gallery.thor.metrics.EditTagsMetricsHelper;
import com.amazon.gallery.thor.onboarding.SinglePhotoViewOnboardingHelper;
import com.amazon.gallery.thor.tooltip.FaceTooltipManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for group gallery screens. Every getter builds a new object graph on each call; only
 * what the Provider fields hand out can be shared, depending on how those providers were built.
 * All module and provider fields must be set before any getter runs, or the getters fail with a
 * NullPointerException.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public AppComponent appComponent;

    public GroupGalleryViewModule groupGalleryViewModule;

    public GalleryGroupModelModule galleryGroupModelModule;

    public GalleryModule galleryModule;

    public ThreadModule threadModule;

    /**
     * Held as the factory itself, not a value, and passed on as a Provider to the photos view, so
     * each get() on it is resolved by that view, not here.
     */
    public RxModule_ProvideCompositeDisposableFactory provideCompositeDisposableProvider;

    public Provider<ImageLoader<Tag>> provideGroupTagImageLoaderProvider;

    public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;

    public Provider<GroupPhotosEmptyView> provideDefaultGroupPhotosEmptyViewProvider;

    public Provider<GalleryActivity> provideActivityProvider2;

    public Provider<AddToGroupTagContextBar> provideAddToGroupTagContextBarProvider;

    public Provider<TagBadgeChecker> provideTagBadgeCheckerProvider;

    public Provider<SelectionState<Tag>> provideTagSelectionStateProvider;

    public Provider<ViewController<Tag>> provideAddToGroupTagViewControllerProvider;

    public Provider<ViewFactory<MediaItem>> provideGroupMediaItemsViewFactoryProvider;

    public Provider<TimelineViewController<MediaItem>> provideGroupMediaItemsTimelineViewControllerProvider;

    public Provider<GroupViewMetricsHelper> provideViewMetricsHelperProvider;

    /**
     * The groups reaction DAO is checked on every call, so a null from the app component fails
     * here with NullPointerException and never reaches the presenter.
     */
    public final GroupSingleViewReactionSummaryPresenter getGroupSingleViewReactionSummaryPresenter() {
        return new GroupSingleViewReactionSummaryPresenter(Preconditions
                .checkNotNull(appComponent.provideGroupsReactionDao(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Argument order must match the ReactionSummaryView constructor: group, reaction DAO,
     * activity, metrics helper, connectivity, a fresh ReactionsView, account preferences. Several
     * arguments have distinct types, but reordering any two of the same type would compile and
     * still miswire.
     */
    public final ReactionSummaryView getReactionSummaryView() {
        return new ReactionSummaryView(GalleryGroupModelModule_ProvideGroupFactory
                .proxyProvideGroup(galleryGroupModelModule), Preconditions
                .checkNotNull(appComponent.provideGroupsReactionDao(),
                        "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), provideViewMetricsHelperProvider.get(), Preconditions
                .checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"), ReactionsView_Factory.newReactionsView(), Preconditions.checkNotNull(appComponent.getAccountPreferences(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * getCollectionSortHelper() is called once per presenter, so each TagPresenter gets whatever
     * that method returns on that call.
     */
    public final TagPresenter getTagPresenter() {
        return new TagPresenter(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), getCollectionSortHelper());
    }

    /**
     * Each call makes a new view factory from the module, though the badge checker, context bar,
     * image loader, selection state and activity come from providers. A view factory made by one
     * call may therefore share selection state with one made by a later call.
     */
    public final ViewFactory<Tag> getNamedViewFactoryOfTag2() {
        return GroupGalleryViewModule_ProvideAddToGroupTagViewFactoryFactory
                .proxyProvideAddToGroupTagViewFactory(groupGalleryViewModule, provideTagBadgeCheckerProvider.get(), Preconditions
                        .checkNotNull(appComponent.getMediaItemDao(),
                                "Cannot return null from a non-@Nullable component method"), provideAddToGroupTagContextBarProvider.get(), provideGroupTagImageLoaderProvider.get(), provideTagSelectionStateProvider.get(), provideActivityProvider2.get());
    }

    /**
     * Builds its own view factory through getNamedViewFactoryOfTag2(), so the adapter never reuses
     * a factory that an earlier call handed out.
     */
    public final DividerTagAdapter getNamedDividerTagAdapter() {
        return GroupGalleryViewModule_ProvideAddToGroupTagAdapterFactory
                .proxyProvideAddToGroupTagAdapter(groupGalleryViewModule, getNamedViewFactoryOfTag2(), Preconditions
                        .checkNotNull(appComponent.getTagDao(),
                                "Cannot return null from a non-@Nullable component method"), provideAddToGroupTagViewControllerProvider.get(), Preconditions
                        .checkNotNull(appComponent.getAccountStateManager(),
                                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds the chooser with a new presenter and adapter on each call. The empty view comes
     * straight from the gallery module rather than through a Provider.
     */
    public final AlbumChooserForGroupView getAlbumChooserForGroupView() {
        return new AlbumChooserForGroupView(provideActivityProvider2.get(), getTagPresenter(), getNamedDividerTagAdapter(), GalleryModule_ProvideAlbumEmptyViewFactory.proxyProvideAlbumEmptyView(this.galleryModule));
    }

    /**
     * Needs only the groups DAO; a null DAO throws here.
     */
    public final GroupsSharedPresenter getGroupsSharedPresenter() {
        return GroupsSharedPresenter_Factory
                .newGroupsSharedPresenter(Preconditions
                        .checkNotNull(appComponent.provideGroupsDAO(),
                                "Cannot return null from a non-@Nullable component method"));
    }

    public final GroupSharedViewFactory getGroupSharedViewFactory() {
        return GroupSharedViewFactory_Factory
                .newGroupSharedViewFactory(Preconditions
                        .checkNotNull(appComponent.provideGroupMemberHelper(),
                                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Context first, then a view factory built just for this item factory.
     */
    public final GroupSharedItemViewFactory getGroupSharedItemViewFactory() {
        return new GroupSharedItemViewFactory(Preconditions.checkNotNull(appComponent
                .getAppContext(), "Cannot return null from a non-@Nullable component method"), getGroupSharedViewFactory());
    }

    /**
     * Each adapter gets its own item factory chain: adapter, then item view factory, then shared
     * view factory.
     */
    public final GroupsSharedAdapter getGroupsSharedAdapter() {
        return new GroupsSharedAdapter(getGroupSharedItemViewFactory());
    }

    /**
     * The presenter and the adapter are built separately, so this view does not share them with
     * other GroupsSharedView instances.
     */
    public final GroupsSharedView getGroupsSharedView() {
        return new GroupsSharedView(provideActivityProvider2.get(), getGroupsSharedPresenter(), getGroupsSharedAdapter());
    }

    /**
     * Four app-level dependencies are checked for null before construction. Member injection runs
     * after the constructor, so fields filled by injectGalleryPreloadContentPresenter are not yet
     * set while the constructor runs.
     */
    public final GalleryPreloadContentPresenter getGalleryPreloadContentPresenter() {
        GalleryPreloadContentPresenter instance = GalleryPreloadContentPresenter_Factory
                .newGalleryPreloadContentPresenter(Preconditions
                        .checkNotNull(appComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"));
        // Must run before the instance is returned; callers expect the injected members to be set.
        injectGalleryPreloadContentPresenter(instance);
        return instance;
    }

    public final EditTagsMetricsHelper getEditTagsMetricsHelper() {
        return new EditTagsMetricsHelper(Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each manager gets a new EditTagsMetricsHelper, built around the app profiler.
     */
    public final FaceTooltipManager getFaceTooltipManager() {
        return new FaceTooltipManager(provideActivityProvider2.get(), getEditTagsMetricsHelper());
    }

    public final SinglePhotoViewOnboardingHelper getSinglePhotoViewOnboardingHelper() {
        return new SinglePhotoViewOnboardingHelper(getDetermineCustomerStatus(), getOnboardingSetupMetricsHelper());
    }

    /**
     * A new fetcher is built over the shared data manager on each call.
     */
    public final ThisDayCollageDBFetcher getThisDayCollageDBFetcher() {
        return new ThisDayCollageDBFetcher(Preconditions.checkNotNull(appComponent
                .getDataManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final ThisDayCollageMetricsHelper getThisDayCollageMetricsHelper() {
        return new ThisDayCollageMetricsHelper(Preconditions.checkNotNull(appComponent
                .getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Nine constructor arguments. The fetcher and the metrics helper are built new on each call;
     * the rest come from the app component and are null-checked.
     */
    public final ThisDayCollageViewModelFactory getThisDayCollageViewModelFactory() {
        return new ThisDayCollageViewModelFactory(Preconditions.checkNotNull(appComponent
                .getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideBffClient(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .providesThisDayListCollectionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .providesThisDayGetCollectionContentsStore(), "Cannot return null from a non-@Nullable component method"), getThisDayCollageDBFetcher(), Preconditions.checkNotNull(appComponent
                .getReactInitializer(), "Cannot return null from a non-@Nullable component method"), getThisDayCollageMetricsHelper(), Preconditions
                .checkNotNull(appComponent.getNetworkConnectivity(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Returned as Object, so callers have to cast it to the presenter type they expect.
     */
    public final Object getTagLoadingPresenter() {
        return TagContentViewActivity_TagLoadingPresenter_Factory
                .newTagLoadingPresenter(Preconditions.checkNotNull(appComponent.getTagDao(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Gets two executors: the named one from getNamedExecutor() and a fixed pool from the thread
     * module, in that order. Swapping them would still compile, since both come from the same kind
     * of source. The group and collection id are read from the group model module on each call.
     */
    public final GroupCollectionViewModel getGroupCollectionViewModel() {
        return GroupCollectionViewModel_Factory
                .newGroupCollectionViewModel(getNamedExecutor(), ThreadModule_ProvideFixedThreadPoolExecutorFactory
                        .proxyProvideFixedThreadPoolExecutor(threadModule), Preconditions
                        .checkNotNull(appComponent.provideGroupCollectionStore(),
                                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), GalleryGroupModelModule_ProvideCollectionIdFactory
                        .proxyProvideCollectionId(this.galleryGroupModelModule));
    }

    /**
     * The adapter's DiffUtil callback comes from the gallery module. The view factory and timeline
     * controller come from providers, so whether they are shared depends on how those providers
     * were built.
     */
    public final PagedGalleryMediaItemAdapter getNamedPagedGalleryMediaItemAdapter() {
        return GroupGalleryViewModule_ProvideGroupCollectionMediaItemAdapterFactory
                .proxyProvideGroupCollectionMediaItemAdapter(groupGalleryViewModule, provideActivityProvider2.get(), provideGroupMediaItemsViewFactoryProvider
                        .get(), Preconditions.checkNotNull(appComponent.getMediaItemDao(),
                "Cannot return null from a non-@Nullable component method"), provideGroupMediaItemsTimelineViewControllerProvider
                        .get(), GalleryModule_ProvideMediaItemDiffCallbackFactory
                        .proxyProvideMediaItemDiffCallback(this.galleryModule));
    }

    /**
     * Builds the view model and adapter new on each call, while the selection tracker and empty
     * view come from providers. The CompositeDisposable provider is passed as a Provider, not a
     * value.
     */
    public final GroupCollectionGalleryPhotosView getGroupCollectionGalleryPhotosView() {
        return GroupCollectionGalleryPhotosView_Factory
                .newGroupCollectionGalleryPhotosView(Preconditions
                        .checkNotNull(appComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method"), getGroupCollectionViewModel(), getNamedPagedGalleryMediaItemAdapter(), provideGroupMediaItemTimelineSelectionTrackerProvider
                        .get(), provideDefaultGroupPhotosEmptyViewProvider.get(), getGroupContentErrorView(), provideCompositeDisposableProvider);
    }
}

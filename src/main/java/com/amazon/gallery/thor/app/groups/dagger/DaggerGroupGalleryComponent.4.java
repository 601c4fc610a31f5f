package com.amazon.gallery.thor.app.groups.dagger;

import androidx.appcompat.app.AppCompatActivity;
import com.amazon.gallery.framework.data.SortMetrics;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.adapter.PagedAdapterDelegate;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.base.view.SearchResultsView;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.framework.ui.utils.SearchFacetsThumbnailLoadHelper;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.empty.GroupAlbumsEmptyView;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView;
import com.amazon.gallery.thor.app.groups.empty.GroupContentErrorView_Factory;
import com.amazon.gallery.thor.app.groups.empty.GroupPhotosEmptyView;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter_Factory;
import com.amazon.gallery.thor.app.groups.search.GroupSearchFacetsPresenter;
import com.amazon.gallery.thor.app.groups.search.GroupSearchFacetsPresenter_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupFacetsView;
import com.amazon.gallery.thor.app.groups.single.group.GroupFacetsView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosView;
import com.amazon.gallery.thor.app.groups.single.group.GroupGalleryPhotosView_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaItemSortTypePresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumSortHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupGalleryAlbumsView;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagCoverViewFactory;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagPresenter;
import com.amazon.gallery.thor.app.groups.single.group.albums.PagedHeaderDividerTagAdapter;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.dagger.AppComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.dagger.GalleryModule_ProvideGalleryFacePresenterFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-style component for a single group's gallery screens. Each getter builds a fresh object
 * graph on every call; only the Provider fields can hand back shared instances, depending on how
 * they were created. The public fields must all be set before any getter runs, or the first
 * dereference throws a NullPointerException.
 */
public final class DaggerGroupGalleryComponent implements GroupGalleryComponent {
    public GalleryModule galleryModule;
    public GroupGalleryViewModule groupGalleryViewModule;
    public AppComponent appComponent;
    public SearchConfigurationModule searchConfigurationModule;
    public GalleryGroupModelModule galleryGroupModelModule;
    public Provider<GroupMembersRepository> provideGroupMembersRepositoryProvider;
    public Provider<GroupMemberImageLoader> provideGroupMemberImageLoaderProvider;
    public Provider<TagBadgeChecker> provideTagBadgeCheckerProvider;
    public Provider<TagContextBar> provideGroupTagContextBarProvider;
    public Provider<ImageLoader<Tag>> provideGroupTagImageLoaderProvider;
    public Provider<SelectionState<Tag>> provideTagSelectionStateProvider;
    /**
     * The "2" suffix only keeps this name apart from the AppCompatActivity provider below. Views
     * that take a GalleryActivity read from here, while the thumbnail helper reads from
     * provideAppCompatActivityProvider.
     */
    public Provider<GalleryActivity> provideActivityProvider2;
    public Provider<ViewController<Tag>> provideTagViewControllerProvider;
    public Provider<AppCompatActivity> provideAppCompatActivityProvider;
    public Provider<GroupPagedHeaderMediaItemAdapter> provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider;
    public Provider<GroupTimelineSelectionTracker> provideGroupMediaItemTimelineSelectionTrackerProvider;
    public Provider<GroupPhotosEmptyView> provideGroupPhotosEmptyViewProvider;

    /**
     * Builds a new presenter on each call, so callers that need one shared presenter must hold on
     * to the result. Every AppComponent value is null-checked, so a null from the app graph fails
     * here with that message rather than inside the presenter.
     */
    public final GroupGalleryContentPresenter getGroupGalleryContentPresenter() {
        GroupGalleryContentPresenter presenter =
                GroupGalleryContentPresenter_Factory.newGroupGalleryContentPresenter(
                        Preconditions.checkNotNull(
                                appComponent.getAppContext(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.getDataManager(),
                                "Cannot return null from a non-@Nullable component method"),
                        getGroupMediaSortHelper(),
                        Preconditions.checkNotNull(
                                appComponent.getSearchStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.provideFamilyMembersCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(
                                appComponent.provideGroupCollectionStore(),
                                "Cannot return null from a non-@Nullable component method")
                );
        // Member injection must run after construction and before the presenter is returned, so
        // callers never see it with its injected fields unset.
        injectGroupGalleryContentPresenter(presenter);
        return presenter;
    }

    public final GroupContentErrorView getGroupContentErrorView() {
        return GroupContentErrorView_Factory.newGroupContentErrorView(provideActivityProvider2.get());
    }

    /**
     * Calls getGroupGalleryContentPresenter(), so each photos view gets its own presenter, not one
     * shared with other views. It also makes its own error view and scroll-state helper, and
     * getGroupMediaSortHelper() is called again here, apart from the call inside the presenter.
     */
    public final GroupGalleryPhotosView getGroupGalleryPhotosView() {
        GroupGalleryPhotosView view = GroupGalleryPhotosView_Factory.newGroupGalleryPhotosView(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), getGroupGalleryContentPresenter(), provideGroupMediaItemsPagedHeaderMediaItemAdapterProvider.get(), SearchConfigurationModule_ProvideSearchConfigurationFactory.proxyProvideSearchConfiguration(searchConfigurationModule), new SearchResultsView.PagesScrollStateRestorationHelper(), provideGroupMediaItemTimelineSelectionTrackerProvider.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), provideGroupPhotosEmptyViewProvider.get(), Preconditions.checkNotNull(appComponent.provideGroupsDAO(),
                "Cannot return null from a non-@Nullable component method"), getGroupContentErrorView(), getGroupMediaSortHelper(), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
        // The view's injected members are only set after all its constructor arguments, including
        // the nested presenter, have been built.
        injectGroupGalleryPhotosView(view);
        return view;
    }

    /**
     * Uses a new media sort helper from getGroupMediaSortHelper(), not the one held by the content
     * presenter.
     */
    public final GroupSearchFacetsPresenter getGroupSearchFacetsPresenter() {
        return GroupSearchFacetsPresenter_Factory.newGroupSearchFacetsPresenter(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), getGroupMediaSortHelper());
    }

    /**
     * The face presenter comes from GalleryModule, not from a group module, so group screens get
     * the same face search wiring as the main gallery. The five stores are null-checked in
     * argument order, so the first null one gives the failure.
     */
    public final SearchableContentCollectionPresenter<GalleryFace> getSearchableContentCollectionPresenterOfGalleryFace() {
        return GalleryModule_ProvideGalleryFacePresenterFactory.proxyProvideGalleryFacePresenter(galleryModule, Preconditions.checkNotNull(appComponent.getAggregationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getHeroImageMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
    }

    public final SearchFacetsThumbnailLoadHelper.GetFamilyResponsePresenter getGetFamilyResponsePresenter() {
        return new SearchFacetsThumbnailLoadHelper.GetFamilyResponsePresenter(Preconditions.checkNotNull(appComponent.getCdsManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The activity comes from the AppCompatActivity provider, not provideActivityProvider2. A new
     * face presenter and family response presenter are built on each call.
     */
    public final SearchFacetsThumbnailLoadHelper getSearchFacetsThumbnailLoadHelper() {
        return new SearchFacetsThumbnailLoadHelper(provideAppCompatActivityProvider.get(), getSearchableContentCollectionPresenterOfGalleryFace(),
                getGetFamilyResponsePresenter(), Preconditions.checkNotNull(appComponent.provideGalleryFacesCache(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes only the profiler. getSortMetrics() takes the same single argument but builds a
     * different type.
     */
    public final SearchMetrics getSearchMetrics() {
        return new SearchMetrics(Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

    public final GroupMediaItemSortTypePresenter getGroupMediaItemSortTypePresenter() {
        return new GroupMediaItemSortTypePresenter(getGroupMediaSortHelper());
    }

    /**
     * Brings in the facet presenter, thumbnail helper and sort type presenter, each newly built.
     * The group comes from galleryGroupModelModule through the same proxy the photos and albums
     * views use, so all three are built for one group.
     */
    public final GroupFacetsView getGroupFacetsView() {
        GroupFacetsView view = GroupFacetsView_Factory.newGroupFacetsView(getGroupSearchFacetsPresenter(), getSearchFacetsThumbnailLoadHelper(), Preconditions.checkNotNull(appComponent.provideFamilyMembersCache(),
                "Cannot return null from a non-@Nullable component method"), getGroupMediaItemSortTypePresenter(), Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"), provideGroupMembersRepositoryProvider.get(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule),
                                                                                                                          provideGroupMemberImageLoaderProvider.get());
        // Member injection runs last, after every constructor dependency exists.
        injectGroupFacetsView(view);
        return view;
    }

    public final SortMetrics getSortMetrics() {
        return new SortMetrics(Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The albums screen sorts with GroupAlbumSortHelper, which needs a context and a profiler,
     * while the photos screen sorts through getGroupMediaSortHelper().
     */
    public final GroupAlbumSortHelper getGroupAlbumSortHelper() {
        return new GroupAlbumSortHelper(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

    public final GroupTagPresenter getGroupTagPresenter() {
        return new GroupTagPresenter(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getDataManager(),
                "Cannot return null from a non-@Nullable component method"), getGroupAlbumSortHelper());
    }

    public final GroupTagCoverViewFactory getGroupTagCoverViewFactory() {
        return new GroupTagCoverViewFactory(GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), provideGroupMembersRepositoryProvider.get(), provideGroupMemberImageLoaderProvider.get(), Preconditions.checkNotNull(appComponent.getLaunchTimeMetrics(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Argument order must follow the module method's parameter list exactly. Several arguments are
     * providers of different types, so a swap of two same-typed ones would not be caught by the
     * compiler.
     */
    public final ViewFactory<Tag> getNamedViewFactoryOfTag() {
        return GroupGalleryViewModule_ProvideGroupTagViewFactoryFactory.proxyProvideGroupTagViewFactory(groupGalleryViewModule, getGroupTagCoverViewFactory(),
                                                                                                        provideTagBadgeCheckerProvider.get(), Preconditions.checkNotNull(appComponent.getMediaItemDao(),
                        "Cannot return null from a non-@Nullable component method"), provideGroupTagContextBarProvider.get(), provideGroupTagImageLoaderProvider.get(), provideTagSelectionStateProvider.get(), provideActivityProvider2.get());
    }

    /**
     * Each adapter gets a new PagedAdapterDelegate and a new tag view factory, so no paging state
     * is shared between adapters.
     */
    public final PagedHeaderDividerTagAdapter getPagedHeaderDividerTagAdapter() {
        return new PagedHeaderDividerTagAdapter(getNamedViewFactoryOfTag(), Preconditions.checkNotNull(appComponent.getTagDao(),
                "Cannot return null from a non-@Nullable component method"), provideTagViewControllerProvider.get(), new PagedAdapterDelegate(), Preconditions.checkNotNull(appComponent.getAccountStateManager(),
                "Cannot return null from a non-@Nullable component method"));
    }

    public final GroupAlbumsEmptyView getGroupAlbumsEmptyView() {
        return new GroupAlbumsEmptyView(provideActivityProvider2.get());
    }

    public final CollectionSortHelper getCollectionSortHelper() {
        return new CollectionSortHelper(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Unlike the photos and facets views, no member injection step follows construction here;
     * everything is passed through the constructor. getContentErrorView() is called again, so this
     * view gets its own error view instance.
     */
    public final GroupGalleryAlbumsView getGroupGalleryAlbumsView() {
        return new GroupGalleryAlbumsView(Preconditions.checkNotNull(appComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"), provideActivityProvider2.get(), getGroupTagPresenter(), getPagedHeaderDividerTagAdapter(), GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule), new SearchResultsView.PagesScrollStateRestorationHelper(), getGroupAlbumsEmptyView(), getGroupContentErrorView(), getCollectionSortHelper(), Preconditions.checkNotNull(appComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    }

}

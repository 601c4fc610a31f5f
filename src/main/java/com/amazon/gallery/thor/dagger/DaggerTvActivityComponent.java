/*
 * Builds and hands out the object graph for the TV screens: a Builder collects three required
 * inputs and two optional modules, and the private constructor runs initialize, which wires a
 * chain of providers in dependency order. Providers wrapped in DoubleCheck.provider build their
 * value on first use and then return that same instance for the life of one component, while the
 * plain getters and the unscoped action factories create a new object on every call. App-wide
 * services are fetched from the parent TvAppComponent each time they are needed and null-checked,
 * so a missing service fails with a NullPointerException at injection time. Each public inject
 * overload forwards to an injectX method that sets the common TvActivity fields first and then the
 * fields of the subclass. The TvActionFactory receives its actions as Lazy wrappers, so each
 * action is built only when first asked for.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.bueller.photos.activity.BaseGalleryPhotosActivity;
import com.amazon.bueller.photos.activity.BaseGalleryPhotosActivity_MembersInjector;
import com.amazon.bueller.photos.activity.BaseTagActivity;
import com.amazon.bueller.photos.activity.BaseTagActivity_MembersInjector;
import com.amazon.bueller.photos.activity.BaseTvActivity_MembersInjector;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.bueller.photos.activity.DebugActivity;
import com.amazon.bueller.photos.activity.DebugActivity_MembersInjector;
import com.amazon.bueller.photos.activity.HomeActivity;
import com.amazon.bueller.photos.activity.HomeActivity_MembersInjector;
import com.amazon.bueller.photos.activity.LauncherActivity;
import com.amazon.bueller.photos.activity.LauncherActivity_MembersInjector;
import com.amazon.bueller.photos.activity.ListGroupsActivity;
import com.amazon.bueller.photos.activity.ListGroupsActivity_MembersInjector;
import com.amazon.bueller.photos.activity.PeopleActivity;
import com.amazon.bueller.photos.activity.PeopleActivity_MembersInjector;
import com.amazon.bueller.photos.activity.PeopleDetailsActivity;
import com.amazon.bueller.photos.activity.PlaceDetailsActivity;
import com.amazon.bueller.photos.activity.PlacesActivity;
import com.amazon.bueller.photos.activity.PlacesActivity_MembersInjector;
import com.amazon.bueller.photos.activity.SearchResultsPhotosActivity;
import com.amazon.bueller.photos.activity.SearchResultsPhotosActivity_MembersInjector;
import com.amazon.bueller.photos.activity.SearchableContentActivity_MembersInjector;
import com.amazon.bueller.photos.activity.ThisDayActivity;
import com.amazon.bueller.photos.activity.ThisDayActivity_MembersInjector;
import com.amazon.bueller.photos.activity.TvActivity;
import com.amazon.bueller.photos.activity.TvActivity_MembersInjector;
import com.amazon.bueller.photos.activity.TvBaseSingleViewActivity_MembersInjector;
import com.amazon.bueller.photos.activity.TvOnboardingActivity;
import com.amazon.bueller.photos.activity.TvOnboardingActivity_MembersInjector;
import com.amazon.bueller.photos.activity.TvSingleViewActivity;
import com.amazon.bueller.photos.activity.TvSingleViewActivity_MembersInjector;
import com.amazon.bueller.photos.activity.WhisperPlayActivity;
import com.amazon.bueller.photos.activity.WhisperPlayActivity_MembersInjector;
import com.amazon.bueller.photos.activity.UpsellActivity;
import com.amazon.bueller.photos.activity.UpsellActivity_MembersInjector;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.kindle.action.TvActionFactory_MembersInjector;
import com.amazon.gallery.framework.kindle.action.TvAddToFavoritesAction_Factory;
import com.amazon.gallery.framework.kindle.action.TvDeleteMediaAction_Factory;
import com.amazon.gallery.framework.kindle.action.TvHideAction_Factory;
import com.amazon.gallery.framework.kindle.action.TvHideInfoAction_Factory;
import com.amazon.gallery.framework.kindle.action.TvRemoveFromFavoritesAction_Factory;
import com.amazon.gallery.framework.kindle.action.TvShowInfoAction_Factory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;
import com.amazon.gallery.framework.network.bff.operations.SendNotificationMetricsHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.base.presenter.FamilyMembersPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter_Factory;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter_MembersInjector;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsPresenter;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel_MembersInjector;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction_Factory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideFixedThreadPoolExecutorFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideMainThreadExecutorFactory;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.threads.MainThreadExecutor_Factory;
import com.amazon.gallery.thor.app.ui.menu.MediaItemTvMenu;
import com.amazon.gallery.thor.app.ui.menu.MediaItemTvMenu_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.DashboardRowManager;
import com.amazon.gallery.thor.app.ui.widget.DashboardRowManager_Factory;
import com.amazon.gallery.thor.app.ui.widget.DashboardRowManager_MembersInjector;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager_Factory;
import com.amazon.gallery.thor.app.ui.widget.heroimage.HeroViewManager_MembersInjector;
import com.amazon.gallery.thor.config.RemoteConfigModule;
import com.amazon.gallery.thor.config.RemoteConfigModule_ProvideRemoteConfigurationViewFactory;
import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.view.SingleViewInfoOverlayView;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * Activity-level graph that depends on a TvAppComponent for every app-wide object; it caches only
 * what its DoubleCheck providers hold, so two components built from two builders never share those
 * cached instances.
 */
public final class DaggerTvActivityComponent
implements TvActivityComponent {

    /**
     * Parent component read by almost every getter and inject method; values are requested from it
     * on each use and never stored here, so whatever caching applies to them lives in the parent.
     */
    public TvAppComponent tvAppComponent;
    /**
     * Adapter that turns tvAppComponent.remoteConfigurationManager() into a Provider; it is only
     * read when the memoized remote configuration view is first built.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;
    /**
     * Adapter for the remote configuration prefs, the second input to the remote configuration
     * view factory; the activities' own prefs fields are filled by calling the app component
     * directly, not through this adapter.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;
    /**
     * Memoized: the first get() builds the view from the module, manager and prefs, and every
     * later get() on this component returns that one view, so every activity injected by the same
     * component shares it.
     */
    public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;
    /**
     * Memoized Activity taken from TvActivityModule; the dashboard row manager and all seven
     * action factories read it, so they act on the activity the module was created with rather
     * than on the object being injected.
     */
    public Provider<Activity> provideTvActivityProvider;
    /**
     * Adapter for the app's search Store; it feeds the two prefetch listeners, the hide action and
     * the search data source, and fetches the store from the parent again on each get().
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore getSearchStoreProvider;
    /**
     * Adapter for the family members cache; read by the two prefetch listeners and the search data
     * source, each of which receives the adapter itself rather than a fetched value.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache provideFamilyMembersCacheProvider;
    /**
     * Memoized prefetch count from the image loader module; the people and places prefetch
     * listeners receive this same provider, so both see the one Integer the module produced on
     * first use.
     */
    public Provider<Integer> provideThumbnailPrefetchCountProvider;
    /**
     * Memoized listener for face thumbnails, built from the search store, family members cache and
     * prefetch count; it is the only input the face image loader receives besides the module.
     */
    public Provider<ExtendedRequestListener<GalleryFace, Bitmap>> providePeopleDetailsPrefetchListenerProvider;
    /**
     * Memoized face image loader; the dashboard row manager and PeopleActivity get this same
     * loader from one component, and it is created on the first of those injections.
     */
    public Provider<ImageLoader<GalleryFace>> provideFaceImageLoaderProvider;
    /**
     * Memoized listener for location thumbnails, built from the same three inputs as the people
     * listener but through a separate module method, so the two listeners are distinct objects.
     */
    public Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> providePlacesDetailsPrefetchListenerProvider;
    /**
     * Memoized location image loader built on the places listener; shared by the dashboard row
     * manager and PlacesActivity.
     */
    public Provider<ImageLoader<GalleryLocation>> provideLocationImageLoaderProvider;
    /**
     * Memoized tag image loader, built from the module alone with no prefetch listener; the
     * dashboard row manager and BaseTagActivity receive the same instance.
     */
    public Provider<ImageLoader<Tag>> provideTagImageLoaderProvider;
    /**
     * Memoized TvActionFactory taken from TvActivityModule; every activity and menu given an
     * action factory by this component gets this one object.
     */
    public Provider<TvActionFactory> provideTvActionFactoryProvider;
    /**
     * Profiler adapter passed to all seven action factories; each action asks it for the profiler
     * when the action itself is built.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler getProfilerProvider;
    /**
     * Unscoped factory: every get() builds a new slideshow action from the memoized activity and
     * the profiler adapter; it is only reached through a Lazy in injectTvActionFactory.
     */
    public StartTvSlideshowAction_Factory startTvSlideshowActionProvider;
    /**
     * Connectivity adapter shared by the show and hide info, favorites, hide and delete action
     * factories; the slideshow action does not take it.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity getNetworkConnectivityProvider;
    /**
     * Unscoped factory for the show-info action, taking activity, connectivity and profiler; each
     * Lazy made from it holds its own instance.
     */
    public TvShowInfoAction_Factory tvShowInfoActionProvider;
    /**
     * Unscoped factory for the hide-info action with the same three inputs as the show-info
     * action.
     */
    public TvHideInfoAction_Factory tvHideInfoActionProvider;
    /**
     * Unscoped factory for the add-to-favorites action; activity, connectivity and profiler are
     * its only inputs.
     */
    public TvAddToFavoritesAction_Factory tvAddToFavoritesActionProvider;
    /**
     * Unscoped factory for the remove-from-favorites action, mirroring the add-to-favorites one.
     */
    public TvRemoveFromFavoritesAction_Factory tvRemoveFromFavoritesActionProvider;
    /**
     * Demo manager adapter; within this class only the hide action factory reads it.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager getDemoManagerProvider;
    /**
     * Tag DAO adapter; likewise only the hide action factory reads it.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao getTagDaoProvider;
    /**
     * Media item DAO adapter, read by both the hide and the delete action factories; the
     * activities' own media item DAO fields are filled directly from the parent instead.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao getMediaItemDaoProvider;
    /**
     * Unscoped factory for the hide action, which has the widest input list here: activity,
     * connectivity, demo manager, tag DAO, media item DAO, search store and profiler.
     */
    public TvHideAction_Factory tvHideActionProvider;
    /**
     * Dialog manager adapter; only the delete action factory reads it.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager getDialogManagerProvider;
    /**
     * Unscoped factory for the delete action, built from activity, connectivity, dialog manager,
     * media item DAO and profiler.
     */
    public TvDeleteMediaAction_Factory tvDeleteMediaActionProvider;
    /**
     * Memoized search data source built from the search store and family members cache; every
     * SearchResultsViewModel injected by the same component receives the same object.
     */
    public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;
    /**
     * Taken from the builder at the end of initialize; read only by getNamedExecutor and
     * injectSearchResultsViewModel, both of which run after construction has finished.
     */
    public ThreadModule threadModule;

    /**
     * Private so that only Builder.build reaches it, which guarantees the three required inputs
     * were checked before initialize reads them.
     */
    private DaggerTvActivityComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Each call returns a new, empty builder; nothing is shared between builders.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new helper on every call from the app context and profiler; there is no cache, so
     * HeroViewManager and each TagPresenter get their own instance.
     */
    public final CollectionSortHelper getCollectionSortHelper() {
        Context context = Preconditions.checkNotNull(this.tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new CollectionSortHelper(context, profiler);
    }

    /**
     * The no-argument factory creates the object and injectHeroViewManager then sets its eleven
     * fields, so none of them is set yet while the HeroViewManager constructor runs; the result is
     * new on each call.
     */
    public final HeroViewManager getHeroViewManager() {
        HeroViewManager heroViewManager = HeroViewManager_Factory.newHeroViewManager();
        this.injectHeroViewManager(heroViewManager);
        return heroViewManager;
    }

    /**
     * The memoized activity is passed to the constructor and the remaining nine fields are set
     * afterwards by injectDashboardRowManager; a new manager is made on each call, but its three
     * image loaders are the shared memoized ones.
     */
    public final DashboardRowManager getDashboardRowManager() {
        DashboardRowManager dashboardRowManager = DashboardRowManager_Factory.newDashboardRowManager(this.provideTvActivityProvider.get());
        this.injectDashboardRowManager(dashboardRowManager);
        return dashboardRowManager;
    }

    /**
     * The four constructor inputs are each fetched and null-checked before construction, then the
     * removable storage manager is set as a field; each call yields a new presenter, so
     * BaseGalleryPhotosActivity and ThisDayActivity never share one.
     */
    public final GalleryPreloadContentPresenter getGalleryPreloadContentPresenter() {
        Context context = Preconditions.checkNotNull(this.tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        DataManager dataManager = Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        Store<SearchKeyResponse, StoreSearchKey> store = Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method");
        FamilyMembersCache familyMembersCache = Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method");
        GalleryPreloadContentPresenter galleryPreloadContentPresenter = GalleryPreloadContentPresenter_Factory.newGalleryPreloadContentPresenter(context, dataManager, store, familyMembersCache);
        this.injectGalleryPreloadContentPresenter(galleryPreloadContentPresenter);
        return galleryPreloadContentPresenter;
    }

    /**
     * New helper per call, wrapping the app profiler; each gallery and single view injection gets
     * its own.
     */
    public final ViewMetricsHelper getViewMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new ViewMetricsHelper(profiler);
    }

    /**
     * The tag presenter receives a freshly built CollectionSortHelper from
     * getCollectionSortHelper, so each tag screen has its own sort helper as well as its own
     * presenter.
     */
    public final TagPresenter getTagPresenter() {
        Context context = Preconditions.checkNotNull(this.tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        DataManager dataManager = Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        CollectionSortHelper collectionSortHelper = this.getCollectionSortHelper();
        return new TagPresenter(context, dataManager, collectionSortHelper);
    }

    /**
     * New presenter per call on top of the app data manager; getSingleViewInfoOverlayView is its
     * only caller here.
     */
    public final FamilyMembersPresenter getFamilyMembersPresenter() {
        DataManager dataManager = Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        return new FamilyMembersPresenter(dataManager);
    }

    /**
     * The overlay view is built with the app context and a new FamilyMembersPresenter, so each
     * TvSingleViewActivity gets a new view and a new presenter.
     */
    public final SingleViewInfoOverlayView getSingleViewInfoOverlayView() {
        Context context = Preconditions.checkNotNull(this.tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        FamilyMembersPresenter familyMembersPresenter = this.getFamilyMembersPresenter();
        return new SingleViewInfoOverlayView(context, familyMembersPresenter);
    }

    /**
     * New presenter per call over the app data manager, used only for SearchResultsPhotosActivity.
     */
    public final SearchResultsPresenter getSearchResultsPresenter() {
        DataManager dataManager = Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        return new SearchResultsPresenter(dataManager);
    }

    /**
     * New helper around the app profiler, used only for UpsellActivity.
     */
    public final SendNotificationMetricsHelper getSendNotificationMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new SendNotificationMetricsHelper(profiler);
    }

    /**
     * New helper around the app profiler, used only for TvOnboardingActivity.
     */
    public final OnBoardingMetricsHelper getOnBoardingMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new OnBoardingMetricsHelper(profiler);
    }

    /**
     * New helper around the app profiler, set on ThisDayActivity in addition to the gallery view
     * metrics helper.
     */
    public final ThisDayMetricsHelper getThisDayMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new ThisDayMetricsHelper(profiler);
    }

    /**
     * A new MainThreadExecutor is created on each call and passed through the thread module's
     * provide method, which decides the returned Executor; injectSearchResultsViewModel uses it as
     * the view model's main thread executor.
     */
    public final Executor getNamedExecutor() {
        return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(this.threadModule, MainThreadExecutor_Factory.newMainThreadExecutor());
    }

    /**
     * New group sort helper from app context and profiler; getGroupPresenter builds one for each
     * presenter it makes.
     */
    public final GroupSortHelper getGroupSortHelper() {
        Context context = Preconditions.checkNotNull(this.tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method");
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return GroupSortHelper_Factory.newGroupSortHelper(context, profiler);
    }

    /**
     * Fetches the groups DAO from the parent and pairs it with a fresh GroupSortHelper, giving a
     * new presenter per ListGroupsActivity.
     */
    public final GroupPresenter getGroupPresenter() {
        GroupsDAO groupsDAO = Preconditions.checkNotNull(this.tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method");
        GroupSortHelper groupSortHelper = this.getGroupSortHelper();
        return GroupPresenter_Factory.newGroupPresenter(groupsDAO, groupSortHelper);
    }

    /**
     * New helper around the app profiler for ListGroupsActivity.
     */
    public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
        Profiler profiler = Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        return new GroupViewMetricsHelper(profiler);
    }

    /**
     * Wires the provider graph in dependency order: each create() call receives the provider
     * objects held in fields at that moment, so a field must be assigned before any line that
     * passes it on. Moving, for example, the face image loader line above the people prefetch
     * listener line would pass null into the loader factory. Only the DoubleCheck entries cache
     * their values; adapters and action factories produce a value on every get().
     */
    public final void initialize(Builder builder) {
        // Stored first because the getters and inject methods read this field rather than the
        // builder; the adapters below receive the builder's reference directly.
        this.tvAppComponent = builder.tvAppComponent;
        this.remoteConfigurationManagerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager(builder.tvAppComponent);
        this.remoteConfigurationPrefsProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs(builder.tvAppComponent);
        // Needs the manager and prefs adapters from the two lines above; DoubleCheck keeps the
        // built view for later calls.
        this.provideRemoteConfigurationViewProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(builder.remoteConfigModule, this.remoteConfigurationManagerProvider, this.remoteConfigurationPrefsProvider));
        // Assigned early because the dashboard row manager and every action factory below capture
        // this provider.
        this.provideTvActivityProvider = DoubleCheck.provider(TvActivityModule_ProvideTvActivityFactory.create(builder.tvActivityModule));
        this.getSearchStoreProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore(builder.tvAppComponent);
        this.provideFamilyMembersCacheProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache(builder.tvAppComponent);
        // The prefetch count must exist before the two prefetch listeners, which both capture this
        // same provider.
        this.provideThumbnailPrefetchCountProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory.create(builder.tvImageLoaderModule));
        // People listener: search store, family members cache and prefetch count must already be
        // assigned, which the three lines above and the two before them ensure.
        this.providePeopleDetailsPrefetchListenerProvider = DoubleCheck.provider(TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory.create(builder.tvImageLoaderModule, this.getSearchStoreProvider, this.provideFamilyMembersCacheProvider, this.provideThumbnailPrefetchCountProvider));
        // The face loader wraps the listener assigned on the previous line; reversing the two
        // lines would pass null into the loader factory.
        this.provideFaceImageLoaderProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideFaceImageLoaderFactory.create(builder.tvImageLoaderModule, this.providePeopleDetailsPrefetchListenerProvider));
        this.providePlacesDetailsPrefetchListenerProvider = DoubleCheck.provider(TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory.create(builder.tvImageLoaderModule, this.getSearchStoreProvider, this.provideFamilyMembersCacheProvider, this.provideThumbnailPrefetchCountProvider));
        this.provideLocationImageLoaderProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideLocationImageLoaderFactory.create(builder.tvImageLoaderModule, this.providePlacesDetailsPrefetchListenerProvider));
        // The tag loader depends on nothing else in this graph, so its position is free.
        this.provideTagImageLoaderProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideTagImageLoaderFactory.create(builder.tvImageLoaderModule));
        this.provideTvActionFactoryProvider = DoubleCheck.provider(TvActivityModule_ProvideTvActionFactoryFactory.create(builder.tvActivityModule));
        // The profiler adapter has to exist before the slideshow action factory on the next line
        // captures it.
        this.getProfilerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler(builder.tvAppComponent);
        this.startTvSlideshowActionProvider = StartTvSlideshowAction_Factory.create(this.provideTvActivityProvider, this.getProfilerProvider);
        // Connectivity adapter assigned before the four action factories that follow and read it.
        this.getNetworkConnectivityProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity(builder.tvAppComponent);
        this.tvShowInfoActionProvider = TvShowInfoAction_Factory.create(this.provideTvActivityProvider, this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.tvHideInfoActionProvider = TvHideInfoAction_Factory.create(this.provideTvActivityProvider, this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.tvAddToFavoritesActionProvider = TvAddToFavoritesAction_Factory.create(this.provideTvActivityProvider, this.getNetworkConnectivityProvider, this.getProfilerProvider);
        this.tvRemoveFromFavoritesActionProvider = TvRemoveFromFavoritesAction_Factory.create(this.provideTvActivityProvider, this.getNetworkConnectivityProvider, this.getProfilerProvider);
        // The demo manager, tag DAO and media item DAO adapters are created just before the hide
        // action factory, the only one that needs all three.
        this.getDemoManagerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager(builder.tvAppComponent);
        this.getTagDaoProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao(builder.tvAppComponent);
        this.getMediaItemDaoProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao(builder.tvAppComponent);
        // Hide action: captures the activity, connectivity, the three adapters above, the search
        // store adapter and the profiler adapter, all assigned by this point.
        this.tvHideActionProvider = TvHideAction_Factory.create(this.provideTvActivityProvider, this.getNetworkConnectivityProvider, this.getDemoManagerProvider, this.getTagDaoProvider, this.getMediaItemDaoProvider, this.getSearchStoreProvider, this.getProfilerProvider);
        this.getDialogManagerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager(builder.tvAppComponent);
        // The delete action needs the dialog manager adapter from the line above together with the
        // media item DAO adapter.
        this.tvDeleteMediaActionProvider = TvDeleteMediaAction_Factory.create(this.provideTvActivityProvider, this.getNetworkConnectivityProvider, this.getDialogManagerProvider, this.getMediaItemDaoProvider, this.getProfilerProvider);
        // Reuses the search store and family members cache adapters created near the start;
        // memoized, so one data source exists per component.
        this.provideSearchDataSourceProvider = DoubleCheck.provider(TvActivityModule_ProvideSearchDataSourceProviderFactory.create(builder.tvActivityModule, this.getSearchStoreProvider, this.provideFamilyMembersCacheProvider));
        // Stored last; no provider above reads it, and it is used only by methods called once
        // construction is done.
        this.threadModule = builder.threadModule;
    }

    /**
     * The overload is chosen at compile time from the argument's static type, so the caller must
     * pass a reference typed as HomeActivity to get the hero view manager, dashboard row manager
     * and other home fields.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
        this.injectHomeActivity(homeActivity);
    }

    /**
     * Sets only the twelve common TvActivity fields; a subclass instance passed with static type
     * TvActivity comes here and gets none of its own fields.
     */
    @Override
    public void inject(TvActivity tvActivity) {
        this.injectTvActivity(tvActivity);
    }

    /**
     * ColdBootActivity has no fields beyond the common set, so this injection matches
     * injectTvActivity in effect.
     */
    @Override
    public void inject(ColdBootActivity coldBootActivity) {
        this.injectColdBootActivity(coldBootActivity);
    }

    /**
     * A subclass such as ThisDayActivity passed with this static type lands here and does not
     * receive its ThisDay metrics helper.
     */
    @Override
    public void inject(BaseGalleryPhotosActivity baseGalleryPhotosActivity) {
        this.injectBaseGalleryPhotosActivity(baseGalleryPhotosActivity);
    }

    /**
     * Common fields plus the shared action factory.
     */
    @Override
    public void inject(PeopleDetailsActivity peopleDetailsActivity) {
        this.injectPeopleDetailsActivity(peopleDetailsActivity);
    }

    /**
     * Same field set as the people details injection: common fields and the shared action factory.
     */
    @Override
    public void inject(PlaceDetailsActivity placeDetailsActivity) {
        this.injectPlaceDetailsActivity(placeDetailsActivity);
    }

    /**
     * Adds the tag presenter and the shared tag image loader on top of the common fields and
     * action factory.
     */
    @Override
    public void inject(BaseTagActivity baseTagActivity) {
        this.injectBaseTagActivity(baseTagActivity);
    }

    /**
     * Fills common fields, the single view base fields, the shared action factory and a new info
     * overlay view.
     */
    @Override
    public void inject(TvSingleViewActivity tvSingleViewActivity) {
        this.injectTvSingleViewActivity(tvSingleViewActivity);
    }

    /**
     * Uses the single view base fields but, unlike TvSingleViewActivity, no action factory or
     * overlay.
     */
    @Override
    public void inject(WhisperPlayActivity whisperPlayActivity) {
        this.injectWhisperPlayActivity(whisperPlayActivity);
    }

    /**
     * Gives a TvActionFactory seven lazily built actions; the memoized factory from the module is
     * not passed through this method by any code in this class.
     */
    @Override
    public void inject(TvActionFactory tvActionFactory) {
        this.injectTvActionFactory(tvActionFactory);
    }

    /**
     * The menu receives the memoized action factory and the app connectivity object.
     */
    @Override
    public void inject(MediaItemTvMenu mediaItemTvMenu) {
        this.injectMediaItemTvMenu(mediaItemTvMenu);
    }

    /**
     * Common fields, action factory and a new search results presenter.
     */
    @Override
    public void inject(SearchResultsPhotosActivity searchResultsPhotosActivity) {
        this.injectSearchResultsPhotosActivity(searchResultsPhotosActivity);
    }

    /**
     * Common fields plus the debug-specific account state manager and cleanup scheduler.
     */
    @Override
    public void inject(DebugActivity debugActivity) {
        this.injectDebugActivity(debugActivity);
    }

    /**
     * Common fields plus eight upsell fields.
     */
    @Override
    public void inject(UpsellActivity upsellActivity) {
        this.injectUpsellActivity(upsellActivity);
    }

    /**
     * Common fields plus customer metrics, launch source metrics and the authentication manager.
     */
    @Override
    public void inject(LauncherActivity launcherActivity) {
        this.injectLauncherActivity(launcherActivity);
    }

    /**
     * Common fields plus a new onboarding metrics helper.
     */
    @Override
    public void inject(TvOnboardingActivity tvOnboardingActivity) {
        this.injectTvOnboardingActivity(tvOnboardingActivity);
    }

    /**
     * Common fields, action factory, searchable-content connectivity, search key store and the
     * shared face image loader.
     */
    @Override
    public void inject(PeopleActivity peopleActivity) {
        this.injectPeopleActivity(peopleActivity);
    }

    /**
     * Places counterpart of the people injection, using the location image loader.
     */
    @Override
    public void inject(PlacesActivity placesActivity) {
        this.injectPlacesActivity(placesActivity);
    }

    /**
     * Gallery photo fields plus the ThisDay metrics helper; the reference must be typed as
     * ThisDayActivity to reach this path.
     */
    @Override
    public void inject(ThisDayActivity thisDayActivity) {
        this.injectThisDayActivity(thisDayActivity);
    }

    /**
     * Sets the shared data source and two executors on a view model; no activity fields are
     * involved.
     */
    @Override
    public void inject(SearchResultsViewModel searchResultsViewModel) {
        this.injectSearchResultsViewModel(searchResultsViewModel);
    }

    /**
     * Common fields, action factory, a new group presenter and a new group view metrics helper.
     */
    @Override
    public void inject(ListGroupsActivity listGroupsActivity) {
        this.injectListGroupsActivity(listGroupsActivity);
    }

    /**
     * Fills eleven fields in order, each from the parent except the collection sort helper, which
     * is built new here. A null from any parent getter throws a NullPointerException at that step,
     * leaving the fields before it already set and those after it unset.
     */
    public final HeroViewManager injectHeroViewManager(HeroViewManager heroViewManager) {
        HeroViewManager_MembersInjector.injectContext(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectDataManager(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectMediaItemDao(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectFamilyMembersCache(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // A fresh sort helper, not one shared with tag presenters, because getCollectionSortHelper
        // never caches.
        HeroViewManager_MembersInjector.injectCollectionSortHelper(heroViewManager, this.getCollectionSortHelper());
        HeroViewManager_MembersInjector.injectAggregationMetadataStoreProvider(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getAggregationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectHeroImageMetadataStoreProvider(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getHeroImageMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectLocationMetadataStoreProvider(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getLocationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectSearchKeyStore(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectAuthenticationManager(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectGroupsDAO(heroViewManager, Preconditions.checkNotNull(this.tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return heroViewManager;
    }

    /**
     * Sets nine fields; the face, location and tag loaders come from the memoized providers, so
     * the first injection here may be what builds them, along with the prefetch listeners they
     * wrap.
     */
    public final DashboardRowManager injectDashboardRowManager(DashboardRowManager dashboardRowManager) {
        DashboardRowManager_MembersInjector.injectAuthenticationManager(dashboardRowManager, Preconditions.checkNotNull(this.tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectSharedPreferences(dashboardRowManager, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        // Reaching the face loader for the first time also builds the people prefetch listener and
        // reads the prefetch count, since those providers are chained.
        DashboardRowManager_MembersInjector.injectFaceImageLoader(dashboardRowManager, this.provideFaceImageLoaderProvider.get());
        DashboardRowManager_MembersInjector.injectLocationImageLoader(dashboardRowManager, this.provideLocationImageLoaderProvider.get());
        DashboardRowManager_MembersInjector.injectTagImageLoader(dashboardRowManager, this.provideTagImageLoaderProvider.get());
        DashboardRowManager_MembersInjector.injectAggregationMetadataStoreProvider(dashboardRowManager, Preconditions.checkNotNull(this.tvAppComponent.getAggregationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectLocationMetadataStoreProvider(dashboardRowManager, Preconditions.checkNotNull(this.tvAppComponent.getLocationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectHeroImageMetadataStoreProvider(dashboardRowManager, Preconditions.checkNotNull(this.tvAppComponent.getHeroImageMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectSearchKeyStore(dashboardRowManager, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        return dashboardRowManager;
    }

    /**
     * Common TvActivity fields are set first, then six HomeActivity fields; the hero view manager
     * and dashboard row manager are built during this call, so their own null checks run in the
     * middle of the activity's injection.
     */
    public final HomeActivity injectHomeActivity(HomeActivity homeActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        // The remote configuration view is the memoized one, so the home screen and any other
        // activity from this component hold the same view.
        TvActivity_MembersInjector.injectRemoteConfigurationView(homeActivity, this.provideRemoteConfigurationViewProvider.get());
        // A new HeroViewManager per injection, with all its eleven fields filled before it is set
        // on the activity.
        HomeActivity_MembersInjector.injectHeroViewManager(homeActivity, this.getHeroViewManager());
        HomeActivity_MembersInjector.injectNavigationMetricsHelper(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getNavigationMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        // Launch time metrics and remote configuration prefs are also passed through the
        // HomeActivity injector, each fetched again from the same parent getter as in the common
        // block.
        HomeActivity_MembersInjector.injectLaunchTimeMetrics(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        HomeActivity_MembersInjector.injectPrefetchManager(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.providePrefetchManager(), "Cannot return null from a non-@Nullable component method"));
        HomeActivity_MembersInjector.injectRemoteConfigurationPrefs(homeActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        // The dashboard row manager is constructed with the module's memoized activity, not with
        // the homeActivity argument, so the two are the same object only if the module was given
        // this activity.
        HomeActivity_MembersInjector.injectDashboardRowManager(homeActivity, this.getDashboardRowManager());
        return homeActivity;
    }

    /**
     * Only the twelve common fields; each comes from the parent except the remote configuration
     * view, which is the memoized one.
     */
    public final TvActivity injectTvActivity(TvActivity tvActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(tvActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(tvActivity, this.provideRemoteConfigurationViewProvider.get());
        return tvActivity;
    }

    /**
     * The same twelve fields as injectTvActivity and nothing more.
     */
    public final ColdBootActivity injectColdBootActivity(ColdBootActivity coldBootActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(coldBootActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(coldBootActivity, this.provideRemoteConfigurationViewProvider.get());
        return coldBootActivity;
    }

    /**
     * Sets just the removable storage manager; the presenter's constructor inputs were supplied in
     * getGalleryPreloadContentPresenter before this runs.
     */
    public final GalleryPreloadContentPresenter injectGalleryPreloadContentPresenter(GalleryPreloadContentPresenter galleryPreloadContentPresenter) {
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(galleryPreloadContentPresenter, Preconditions.checkNotNull(this.tvAppComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method"));
        return galleryPreloadContentPresenter;
    }

    /**
     * Common fields, then the base TV activity's action factory, then a new presenter and a new
     * view metrics helper for this screen.
     */
    public final BaseGalleryPhotosActivity injectBaseGalleryPhotosActivity(BaseGalleryPhotosActivity baseGalleryPhotosActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(baseGalleryPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(baseGalleryPhotosActivity, this.provideRemoteConfigurationViewProvider.get());
        // Every activity that takes an action factory shares the one memoized instance, so state
        // kept in the factory is visible across those screens.
        BaseTvActivity_MembersInjector.injectActionFactory(baseGalleryPhotosActivity, this.provideTvActionFactoryProvider.get());
        // Building the presenter here fetches the context, data manager, search store and family
        // members cache and null-checks each, so a missing one fails this injection.
        BaseGalleryPhotosActivity_MembersInjector.injectPresenter(baseGalleryPhotosActivity, this.getGalleryPreloadContentPresenter());
        BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(baseGalleryPhotosActivity, this.getViewMetricsHelper());
        return baseGalleryPhotosActivity;
    }

    /**
     * Only the common fields and the shared action factory; no presenter or image loader is set
     * for this screen here.
     */
    public final PeopleDetailsActivity injectPeopleDetailsActivity(PeopleDetailsActivity peopleDetailsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(peopleDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(peopleDetailsActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(peopleDetailsActivity, this.provideTvActionFactoryProvider.get());
        return peopleDetailsActivity;
    }

    /**
     * Identical field set to the people details screen: common fields and action factory.
     */
    public final PlaceDetailsActivity injectPlaceDetailsActivity(PlaceDetailsActivity placeDetailsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(placeDetailsActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(placeDetailsActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(placeDetailsActivity, this.provideTvActionFactoryProvider.get());
        return placeDetailsActivity;
    }

    /**
     * Common fields and action factory, then a new tag presenter and the memoized tag image
     * loader.
     */
    public final BaseTagActivity injectBaseTagActivity(BaseTagActivity baseTagActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(baseTagActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(baseTagActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(baseTagActivity, this.provideTvActionFactoryProvider.get());
        // Each injection builds a new TagPresenter, which in turn builds its own
        // CollectionSortHelper.
        BaseTagActivity_MembersInjector.injectPresenter(baseTagActivity, this.getTagPresenter());
        BaseTagActivity_MembersInjector.injectImageLoader(baseTagActivity, this.provideTagImageLoaderProvider.get());
        return baseTagActivity;
    }

    /**
     * Common fields, then six single view base fields, then the shared action factory and a newly
     * built info overlay view.
     */
    public final TvSingleViewActivity injectTvSingleViewActivity(TvSingleViewActivity tvSingleViewActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(tvSingleViewActivity, this.provideRemoteConfigurationViewProvider.get());
        // The single view base fields read the media item DAO, data manager, search store and
        // family members cache straight from the parent, not through the adapters used by the
        // actions.
        TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectDataManager(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        // The family members cache and profiler are also passed through the base single view
        // injector, each fetched again from the same parent getter as in the common block.
        TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(tvSingleViewActivity, this.getViewMetricsHelper());
        TvBaseSingleViewActivity_MembersInjector.injectProfiler(tvSingleViewActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvSingleViewActivity_MembersInjector.injectTvActionFactory(tvSingleViewActivity, this.provideTvActionFactoryProvider.get());
        // A new overlay view, with its own FamilyMembersPresenter, is made for each injection.
        TvSingleViewActivity_MembersInjector.injectSingleViewInfoOverlayView(tvSingleViewActivity, this.getSingleViewInfoOverlayView());
        return tvSingleViewActivity;
    }

    /**
     * The single view fields, then the WhisperPlay screen's own profiler and connectivity.
     */
    public final WhisperPlayActivity injectWhisperPlayActivity(WhisperPlayActivity whisperPlayActivity) {
        // Unlike injectTvSingleViewActivity, no action factory or info overlay view is set here.
        TvActivity_MembersInjector.injectAccountSharedPref(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(whisperPlayActivity, this.provideRemoteConfigurationViewProvider.get());
        TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectDataManager(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // A new view metrics helper for this screen, separate from any other single view screen's
        // helper.
        TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(whisperPlayActivity, this.getViewMetricsHelper());
        TvBaseSingleViewActivity_MembersInjector.injectProfiler(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        // Profiler and connectivity come from the same parent getters used in the common block,
        // fetched again for these fields.
        WhisperPlayActivity_MembersInjector.injectProfiler(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        WhisperPlayActivity_MembersInjector.injectNetworkConnectivity(whisperPlayActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        return whisperPlayActivity;
    }

    /**
     * Each action is wrapped in a DoubleCheck.lazy over its unscoped factory: the action is built
     * on the first get() of its Lazy and then kept by that Lazy. An action that is never asked for
     * is never built, so its inputs are not fetched or null-checked until then; a second
     * TvActionFactory injected here gets its own separate actions.
     */
    public final TvActionFactory injectTvActionFactory(TvActionFactory tvActionFactory) {
        TvActionFactory_MembersInjector.injectStartSlideshowAction(tvActionFactory, DoubleCheck.lazy(this.startTvSlideshowActionProvider));
        TvActionFactory_MembersInjector.injectShowInfoAction(tvActionFactory, DoubleCheck.lazy(this.tvShowInfoActionProvider));
        TvActionFactory_MembersInjector.injectHideInfoAction(tvActionFactory, DoubleCheck.lazy(this.tvHideInfoActionProvider));
        TvActionFactory_MembersInjector.injectAddToFavoritesAction(tvActionFactory, DoubleCheck.lazy(this.tvAddToFavoritesActionProvider));
        TvActionFactory_MembersInjector.injectRemoveFromFavoritesAction(tvActionFactory, DoubleCheck.lazy(this.tvRemoveFromFavoritesActionProvider));
        // The hide action has seven inputs; all of them are fetched when this Lazy is first read,
        // not when the factory is injected.
        TvActionFactory_MembersInjector.injectHideAction(tvActionFactory, DoubleCheck.lazy(this.tvHideActionProvider));
        TvActionFactory_MembersInjector.injectDeleteMediaItemAction(tvActionFactory, DoubleCheck.lazy(this.tvDeleteMediaActionProvider));
        return tvActionFactory;
    }

    /**
     * The menu gets the memoized action factory, so it triggers the same cached actions as the
     * activities from this component.
     */
    public final MediaItemTvMenu injectMediaItemTvMenu(MediaItemTvMenu mediaItemTvMenu) {
        MediaItemTvMenu_MembersInjector.injectActionFactory(mediaItemTvMenu, this.provideTvActionFactoryProvider.get());
        MediaItemTvMenu_MembersInjector.injectNetworkConnectivity(mediaItemTvMenu, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        return mediaItemTvMenu;
    }

    /**
     * Common fields, the shared action factory and a new search results presenter for each
     * injection.
     */
    public final SearchResultsPhotosActivity injectSearchResultsPhotosActivity(SearchResultsPhotosActivity searchResultsPhotosActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(searchResultsPhotosActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(searchResultsPhotosActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(searchResultsPhotosActivity, this.provideTvActionFactoryProvider.get());
        SearchResultsPhotosActivity_MembersInjector.injectSearchResultsPresenter(searchResultsPhotosActivity, this.getSearchResultsPresenter());
        return searchResultsPhotosActivity;
    }

    /**
     * Common fields, then two debug fields; the account state manager is fetched again for the
     * debug field rather than reused from the common block.
     */
    public final DebugActivity injectDebugActivity(DebugActivity debugActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(debugActivity, this.provideRemoteConfigurationViewProvider.get());
        DebugActivity_MembersInjector.injectAccountStateManager(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        // The cleanup scheduler comes from the parent and is null-checked like the other services.
        DebugActivity_MembersInjector.injectCleanupScheduler(debugActivity, Preconditions.checkNotNull(this.tvAppComponent.getCleanupScheduler(), "Cannot return null from a non-@Nullable component method"));
        return debugActivity;
    }

    /**
     * Common fields followed by eight upsell fields; only the send notification metrics helper is
     * built here, the other seven come from the parent.
     */
    public final UpsellActivity injectUpsellActivity(UpsellActivity upsellActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(upsellActivity, this.provideRemoteConfigurationViewProvider.get());
        UpsellActivity_MembersInjector.injectBffClient(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectAuthenticationManager(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        // New helper per injection, wrapping the app profiler.
        UpsellActivity_MembersInjector.injectSendNotificationMetricsHelper(upsellActivity, this.getSendNotificationMetricsHelper());
        UpsellActivity_MembersInjector.injectUpsellMetricsHelper(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getTvUpsellMetrics(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectDataManager(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectSearchDataStore(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectFamilyMembersCache(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // Fetched from the parent and null-checked like the other upsell fields.
        UpsellActivity_MembersInjector.injectPandaCalls(upsellActivity, Preconditions.checkNotNull(this.tvAppComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
        return upsellActivity;
    }

    /**
     * Common fields, then customer metrics info, launch source metrics and the authentication
     * manager, all from the parent.
     */
    public final LauncherActivity injectLauncherActivity(LauncherActivity launcherActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(launcherActivity, this.provideRemoteConfigurationViewProvider.get());
        LauncherActivity_MembersInjector.injectCustomerMetricsInfo(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectLaunchSourceMetrics(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAuthenticationManager(launcherActivity, Preconditions.checkNotNull(this.tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        return launcherActivity;
    }

    /**
     * Common fields plus one new onboarding metrics helper.
     */
    public final TvOnboardingActivity injectTvOnboardingActivity(TvOnboardingActivity tvOnboardingActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(tvOnboardingActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(tvOnboardingActivity, this.provideRemoteConfigurationViewProvider.get());
        TvOnboardingActivity_MembersInjector.injectOnboardingMetricsHelper(tvOnboardingActivity, this.getOnBoardingMetricsHelper());
        return tvOnboardingActivity;
    }

    /**
     * Common fields, the shared action factory, the searchable-content connectivity field, the
     * search key store and the memoized face image loader.
     */
    public final PeopleActivity injectPeopleActivity(PeopleActivity peopleActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(peopleActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(peopleActivity, this.provideTvActionFactoryProvider.get());
        // The searchable-content connectivity field gets the same parent object already set in the
        // common block, fetched again.
        SearchableContentActivity_MembersInjector.injectNetworkConnectivity(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        PeopleActivity_MembersInjector.injectSearchKeyStore(peopleActivity, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        // Same face loader instance as the dashboard row manager from this component; the first of
        // the two injections builds it.
        PeopleActivity_MembersInjector.injectFaceImageLoader(peopleActivity, this.provideFaceImageLoaderProvider.get());
        return peopleActivity;
    }

    /**
     * Common fields, action factory, searchable-content connectivity, search key store and the
     * memoized location image loader.
     */
    public final PlacesActivity injectPlacesActivity(PlacesActivity placesActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(placesActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(placesActivity, this.provideTvActionFactoryProvider.get());
        SearchableContentActivity_MembersInjector.injectNetworkConnectivity(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        PlacesActivity_MembersInjector.injectSearchKeyStore(placesActivity, Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        // The location loader is shared with the dashboard row manager and wraps the places
        // prefetch listener.
        PlacesActivity_MembersInjector.injectLocationImageLoader(placesActivity, this.provideLocationImageLoaderProvider.get());
        return placesActivity;
    }

    /**
     * Everything injectBaseGalleryPhotosActivity sets, then the ThisDay metrics helper; the
     * presenter and both helpers are new per injection.
     */
    public final ThisDayActivity injectThisDayActivity(ThisDayActivity thisDayActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(thisDayActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(thisDayActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(thisDayActivity, this.provideTvActionFactoryProvider.get());
        // A new GalleryPreloadContentPresenter, separate from the one any
        // BaseGalleryPhotosActivity receives.
        BaseGalleryPhotosActivity_MembersInjector.injectPresenter(thisDayActivity, this.getGalleryPreloadContentPresenter());
        BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(thisDayActivity, this.getViewMetricsHelper());
        ThisDayActivity_MembersInjector.injectThisDayMetricsHelper(thisDayActivity, this.getThisDayMetricsHelper());
        return thisDayActivity;
    }

    /**
     * The data source is the memoized one shared across view models, the main thread executor
     * comes from getNamedExecutor, and the background executor is requested from the thread module
     * on every injection with no caching in this class.
     */
    public final SearchResultsViewModel injectSearchResultsViewModel(SearchResultsViewModel searchResultsViewModel) {
        SearchResultsViewModel_MembersInjector.injectDataSourceProvider(searchResultsViewModel, this.provideSearchDataSourceProvider.get());
        SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(searchResultsViewModel, this.getNamedExecutor());
        // Whether repeated injections share one thread pool depends on what the thread module's
        // provide method returns.
        SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(searchResultsViewModel, ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(this.threadModule));
        return searchResultsViewModel;
    }

    /**
     * Common fields, action factory, then a new group presenter, which carries its own new
     * GroupSortHelper, and a new group view metrics helper.
     */
    public final ListGroupsActivity injectListGroupsActivity(ListGroupsActivity listGroupsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(listGroupsActivity, Preconditions.checkNotNull(this.tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(listGroupsActivity, this.provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(listGroupsActivity, this.provideTvActionFactoryProvider.get());
        ListGroupsActivity_MembersInjector.injectPresenter(listGroupsActivity, this.getGroupPresenter());
        ListGroupsActivity_MembersInjector.injectGroupViewMetricsHelper(listGroupsActivity, this.getGroupViewMetricsHelper());
        return listGroupsActivity;
    }

    /**
     * Collects the inputs for one component; the builder is read only while build constructs the
     * component.
     */
    public static final class Builder {
        /**
         * No setter fills this; build puts a new RemoteConfigModule here when the field is still
         * null.
         */
        public RemoteConfigModule remoteConfigModule;
        /**
         * Likewise defaulted by build to a new ThreadModule when left null.
         */
        public ThreadModule threadModule;
        /**
         * Required; build throws IllegalStateException if it is null.
         */
        public TvActivityModule tvActivityModule;
        /**
         * Required; build throws IllegalStateException if it is null.
         */
        public TvImageLoaderModule tvImageLoaderModule;
        /**
         * Required; build throws IllegalStateException if it is null.
         */
        public TvAppComponent tvAppComponent;

        /**
         * Private so builders come only from DaggerTvActivityComponent.builder().
         */
        private Builder() {
        }

        /**
         * A null argument throws a NullPointerException here, at the call, rather than later in
         * build; calling again replaces the earlier module.
         */
        public Builder tvActivityModule(TvActivityModule tvActivityModule) {
            this.tvActivityModule = Preconditions.checkNotNull(tvActivityModule);
            return this;
        }

        /**
         * Same null handling as the other setters; the module given here supplies the prefetch
         * count, listeners and image loaders.
         */
        public Builder tvImageLoaderModule(TvImageLoaderModule tvImageLoaderModule) {
            this.tvImageLoaderModule = Preconditions.checkNotNull(tvImageLoaderModule);
            return this;
        }

        /**
         * Null is rejected immediately; the adapters and getters all read the component stored
         * here.
         */
        public Builder tvAppComponent(TvAppComponent tvAppComponent) {
            this.tvAppComponent = Preconditions.checkNotNull(tvAppComponent);
            return this;
        }

        /**
         * Defaults the two optional modules, checks the three required inputs, then constructs. A
         * missing image loader module, for example, fails with a message of the module's canonical
         * class name followed by " must be set". A failed check leaves the defaults already placed
         * on this builder, which does no harm to a later retry.
         */
        public TvActivityComponent build() {
            if (this.remoteConfigModule == null) {
                this.remoteConfigModule = new RemoteConfigModule();
            }
            if (this.tvActivityModule == null) {
                throw new IllegalStateException(TvActivityModule.class.getCanonicalName() + " must be set");
            }
            if (this.tvImageLoaderModule == null) {
                throw new IllegalStateException(TvImageLoaderModule.class.getCanonicalName() + " must be set");
            }
            if (this.threadModule == null) {
                this.threadModule = new ThreadModule();
            }
            if (this.tvAppComponent == null) {
                throw new IllegalStateException(TvAppComponent.class.getCanonicalName() + " must be set");
            }
            // Each call creates a new component with its own memoized instances, even from the
            // same builder, though the module objects themselves are shared.
            return new DaggerTvActivityComponent(this);
        }
    }

    /**
     * Provider adapter over one parent getter: every get() calls the parent again, with no caching
     * in the adapter.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager
    implements Provider<RemoteConfigurationManager> {
        public final TvAppComponent tvAppComponent;

        /**
         * Stores the reference without a check; the builder's setter already rejected null.
         */
        public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public RemoteConfigurationManager get() {
            // A null from the parent throws a NullPointerException here, on the first get(), which
            // for this adapter happens when the remote configuration view is built.
            return Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's remote configuration prefs, feeding only the remote configuration
     * view factory.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs
    implements Provider<RemoteConfigurationPrefs> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public RemoteConfigurationPrefs get() {
            // Fetched again on each get(); the memoized view means this is normally called once
            // per component.
            return Preconditions.checkNotNull(this.tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's search Store; several providers hold it, and each of their builds
     * calls get() again.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore
    implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get() {
            // A null store fails here with a NullPointerException when any provider that depends
            // on it is first built.
            return Preconditions.checkNotNull(this.tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's family members cache, used by the prefetch listeners and the
     * search data source.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache
    implements Provider<FamilyMembersCache> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public FamilyMembersCache get() {
            // Returns whatever the parent returns on that call; the adapter holds no copy.
            return Preconditions.checkNotNull(this.tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's profiler; each action built through a factory calls get() once.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler
    implements Provider<Profiler> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public Profiler get() {
            // Null from the parent fails the action's construction, which happens on the first
            // get() of that action's Lazy.
            return Preconditions.checkNotNull(this.tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's network connectivity, read by five of the action factories.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity
    implements Provider<NetworkConnectivity> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public NetworkConnectivity get() {
            // Fetched on each get(); each newly built action gets whatever the parent returns at
            // that time.
            return Preconditions.checkNotNull(this.tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's demo manager, needed only by the hide action.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager
    implements Provider<PhotosDemoManager> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public PhotosDemoManager get() {
            // Reached only when the hide action's Lazy is first read.
            return Preconditions.checkNotNull(this.tvAppComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's tag DAO, used only by the hide action.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao
    implements Provider<TagDao> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public TagDao get() {
            // Also reached only when the hide action is first built.
            return Preconditions.checkNotNull(this.tvAppComponent.getTagDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's media item DAO, shared by the hide and delete actions.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao
    implements Provider<MediaItemDao> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public MediaItemDao get() {
            // Called once for each of those actions at the moment it is built.
            return Preconditions.checkNotNull(this.tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Adapter over the parent's dialog manager, used only by the delete action.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager
    implements Provider<DialogManager> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public DialogManager get() {
            // A null dialog manager surfaces as a NullPointerException on the delete action's
            // first use, not when the action factory is injected.
            return Preconditions.checkNotNull(this.tvAppComponent.getDialogManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

}

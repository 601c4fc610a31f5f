/*
 * Builds the objects that the TV activities, views, presenters and action factory need, then sets
 * them as fields on those targets. Builder collects the parent TvAppComponent and the modules, and
 * build() either supplies a default module or rejects a missing one before calling the private
 * constructor. The constructor runs initialize(), which wires the Provider fields in dependency
 * order. Each inject override hands its target to a matching injectX method, which sets fields
 * through *_MembersInjector calls and asks tvAppComponent for app-wide objects on every call.
 * Providers wrapped in DoubleCheck.provider give one instance for the life of this component,
 * while every getX method builds a new object each time it is called.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.graphics.Bitmap;

import com.amazon.bueller.photos.activity.BaseGalleryPhotosActivity;
import com.amazon.bueller.photos.activity.BaseGalleryPhotosActivity_MembersInjector;
import com.amazon.bueller.photos.activity.BaseTagActivity;
import com.amazon.bueller.photos.activity.BaseTagActivity_MembersInjector;
import com.amazon.bueller.photos.activity.BaseTvActivity_MembersInjector;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.bueller.photos.activity.DebugActivity;
import com.amazon.bueller.photos.activity.DebugActivity_MembersInjector;
import com.amazon.bueller.photos.activity.GroupDetailsActivity;
import com.amazon.bueller.photos.activity.GroupDetailsActivity_MembersInjector;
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
import com.amazon.gallery.framework.ui.view.AbstractGridPhotoContentView_MembersInjector;
import com.amazon.gallery.framework.ui.view.GroupsGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.GroupsGridPhotoContentView_MembersInjector;
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction_Factory;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule_ProvideGroupFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideFixedThreadPoolExecutorFactory;
import com.amazon.gallery.thor.app.groups.dagger.ThreadModule_ProvideMainThreadExecutorFactory;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter_Factory;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper;
import com.amazon.gallery.thor.app.groups.list.GroupSortHelper_Factory;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.search.GroupGalleryContentPresenter_Factory;
import com.amazon.gallery.thor.app.groups.single.group.GroupMediaSortHelper;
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
 * Per-component state: the parent TvAppComponent, two modules kept for use on each call, and the
 * Provider fields. initialize() assigns all of these once, and no method shown here assigns them
 * again. The fields are public, so any outside write to one of them changes what later injections
 * receive.
 */
public final class DaggerGroupsTvActivityComponent implements GroupsTvActivityComponent {
    /**
     * Copied from the builder in initialize(). injectGroupsGridPhotoContentView asks this module
     * for a group on every injection and does not keep the result.
     */
    public GalleryGroupModelModule galleryGroupModelModule;

    /**
     * Adapter that forwards each get() to tvAppComponent.getDemoManager() and caches nothing. Only
     * tvHideActionProvider receives it, in initialize().
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager getDemoManagerProvider;

    /**
     * Adapter around tvAppComponent.getDialogManager(). It is passed only to
     * tvDeleteMediaActionProvider, so it must be assigned before that factory is created.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager getDialogManagerProvider;

    /**
     * Adapter around tvAppComponent.getMediaItemDao(). It feeds both the hide and the delete
     * action factories. The injectX methods do not use it and call
     * tvAppComponent.getMediaItemDao() directly.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao getMediaItemDaoProvider;

    /**
     * Adapter around tvAppComponent.getNetworkConnectivity(). It is handed to the show-info,
     * hide-info, add-favorite, remove-favorite, hide and delete action factories; the slideshow
     * factory does not receive it.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler getProfilerProvider;

    /**
     * Adapter around tvAppComponent.getSearchStore(). It is shared by both prefetch listeners, the
     * hide action factory and the search data source provider.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore getSearchStoreProvider;

    /**
     * Adapter around tvAppComponent.getTagDao(). Its only consumer is tvHideActionProvider.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao getTagDaoProvider;

    /**
     * DoubleCheck-wrapped, so the first get() builds the face image loader and every later get()
     * on this component returns that same instance. DashboardRowManager and PeopleActivity
     * injections therefore share one loader.
     */
    public Provider<ImageLoader<GalleryFace>> provideFaceImageLoaderProvider;

    /**
     * Adapter around tvAppComponent.provideFamilyMembersCache(). It is passed to both prefetch
     * listener factories and to the search data source factory.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache provideFamilyMembersCacheProvider;

    /**
     * One location image loader per component, built from the places prefetch listener.
     * injectDashboardRowManager and injectPlacesActivity share it.
     */
    public Provider<ImageLoader<GalleryLocation>> provideLocationImageLoaderProvider;

    /**
     * Cached people-details prefetch listener. It is built from the search store, the family cache
     * and the prefetch count, and its only consumer is provideFaceImageLoaderProvider.
     */
    public Provider<ExtendedRequestListener<GalleryFace, Bitmap>> providePeopleDetailsPrefetchListenerProvider;

    /**
     * Cached places-details prefetch listener, made from the same three inputs as the people
     * listener. It is consumed only by provideLocationImageLoaderProvider.
     */
    public Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> providePlacesDetailsPrefetchListenerProvider;

    /**
     * Cached remote configuration view. Every activity injected by this component receives the
     * same instance through TvActivity_MembersInjector.injectRemoteConfigurationView.
     */
    public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

    /**
     * Cached search data source provider built from the search store and the family cache. Only
     * injectSearchResultsViewModel reads it.
     */
    public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

    /**
     * Cached tag image loader. tvImageLoaderModule alone supplies it, and DashboardRowManager and
     * BaseTagActivity share it.
     */
    public Provider<ImageLoader<Tag>> provideTagImageLoaderProvider;

    /**
     * Prefetch count taken once from tvImageLoaderModule and cached. The same Integer then goes to
     * both prefetch listener factories.
     */
    public Provider<Integer> provideThumbnailPrefetchCountProvider;

    /**
     * One TvActionFactory per component, supplied by tvActivityModule. Every activity that gets an
     * action factory, and MediaItemTvMenu, receives this same instance.
     */
    public Provider<TvActionFactory> provideTvActionFactoryProvider;

    /**
     * The Activity from tvActivityModule, cached once per component. DashboardRowManager
     * construction and every action factory use this one Activity.
     */
    public Provider<Activity> provideTvActivityProvider;

    /**
     * Adapter around tvAppComponent.remoteConfigurationManager(). It is read only when the remote
     * configuration view provider first builds its value.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;

    /**
     * Adapter around tvAppComponent.remoteConfigurationPrefs() that feeds the remote configuration
     * view factory. The activity injections do not use it and fetch the prefs from tvAppComponent
     * directly.
     */
    public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() may produce a new slideshow action.
     * injectTvActionFactory adds caching for each factory by wrapping this in DoubleCheck.lazy.
     */
    public StartTvSlideshowAction_Factory startTvSlideshowActionProvider;

    /**
     * Taken from the builder, which creates a default ThreadModule when the field is null. The
     * module is passed on every call to getNamedExecutor and to the background executor provider
     * method.
     */
    public ThreadModule threadModule;

    /**
     * Uncached add-to-favorites factory built from the Activity, connectivity and profiler
     * providers. Caching happens only inside each TvActionFactory's Lazy.
     */
    public TvAddToFavoritesAction_Factory tvAddToFavoritesActionProvider;

    /**
     * Parent component. build() refuses a null value, so every method here may call it directly.
     * Each call reaches the parent again, so whether two fields end up holding one object depends
     * on the parent's own scoping.
     */
    public TvAppComponent tvAppComponent;

    /**
     * Uncached delete factory. Besides the Activity, connectivity and profiler it needs the dialog
     * manager and the media item DAO.
     */
    public TvDeleteMediaAction_Factory tvDeleteMediaActionProvider;

    /**
     * Uncached hide factory with the widest inputs: Activity, connectivity, demo manager, tag DAO,
     * media item DAO, search store and profiler.
     */
    public TvHideAction_Factory tvHideActionProvider;

    /**
     * Uncached hide-info factory with the same three inputs as show-info.
     */
    public TvHideInfoAction_Factory tvHideInfoActionProvider;

    /**
     * Uncached remove-from-favorites factory, the counterpart of tvAddToFavoritesActionProvider,
     * with the same inputs.
     */
    public TvRemoveFromFavoritesAction_Factory tvRemoveFromFavoritesActionProvider;

    /**
     * Uncached show-info factory built from the Activity, connectivity and profiler providers.
     */
    public TvShowInfoAction_Factory tvShowInfoActionProvider;

    /**
     * Only Builder.build() reaches this constructor, after the required fields have been checked.
     * Running initialize() here means every Provider field is set before any inject or getX call
     * can run.
     */
    private DaggerGroupsTvActivityComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty Builder on each call. tvActivityModule, tvImageLoaderModule and
     * tvAppComponent must be set on it before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new CollectionSortHelper on every call from the app context and profiler. A null
     * from either getter throws NullPointerException with the shown message. getTagPresenter and
     * injectHeroViewManager each get their own helper.
     */
    public final CollectionSortHelper getCollectionSortHelper() {
        CollectionSortHelper collectionSortHelper = new CollectionSortHelper(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return collectionSortHelper;
    }

    /**
     * Creates a bare HeroViewManager and fills its eleven fields through injectHeroViewManager.
     * Each call yields a separate manager with its own CollectionSortHelper.
     */
    public final HeroViewManager getHeroViewManager() {
        return injectHeroViewManager(HeroViewManager_Factory.newHeroViewManager());
    }

    public final DashboardRowManager getDashboardRowManager() {
        // provideTvActivityProvider is cached, so every DashboardRowManager from this component is
        // built around the same Activity even though each call creates a new manager.
        return injectDashboardRowManager(DashboardRowManager_Factory.newDashboardRowManager(provideTvActivityProvider
                .get()));
    }

    /**
     * Constructs a new presenter from four parent objects, checked left to right, then sets its
     * removable storage manager. BaseGalleryPhotosActivity, ThisDayActivity and
     * GroupDetailsActivity each receive a separate presenter.
     */
    public final GalleryPreloadContentPresenter getGalleryPreloadContentPresenter() {
        return injectGalleryPreloadContentPresenter(GalleryPreloadContentPresenter_Factory
                .newGalleryPreloadContentPresenter(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent
                        .getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method")));
    }

    /**
     * New helper wrapping the parent's profiler on each call. The photo, single-view, ThisDay and
     * group detail injections each get their own helper.
     */
    public final ViewMetricsHelper getViewMetricsHelper() {
        ViewMetricsHelper viewMetricsHelper = new ViewMetricsHelper(Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return viewMetricsHelper;
    }

    /**
     * The third constructor argument comes from getCollectionSortHelper(), so each TagPresenter
     * holds a sort helper that no other object shares.
     */
    public final TagPresenter getTagPresenter() {
        TagPresenter tagPresenter = new TagPresenter(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), getCollectionSortHelper());
        return tagPresenter;
    }

    /**
     * New presenter built from the data manager. getSingleViewInfoOverlayView is the only caller
     * shown.
     */
    public final FamilyMembersPresenter getFamilyMembersPresenter() {
        FamilyMembersPresenter familyMembersPresenter = new FamilyMembersPresenter(Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return familyMembersPresenter;
    }

    /**
     * Builds a new overlay view from the app context and a fresh FamilyMembersPresenter. Only
     * injectTvSingleViewActivity uses it.
     */
    public final SingleViewInfoOverlayView getSingleViewInfoOverlayView() {
        SingleViewInfoOverlayView singleViewInfoOverlayView = new SingleViewInfoOverlayView(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), getFamilyMembersPresenter());
        return singleViewInfoOverlayView;
    }

    /**
     * New presenter on each call, built from the data manager. SearchResultsPhotosActivity is its
     * only consumer.
     */
    public final SearchResultsPresenter getSearchResultsPresenter() {
        SearchResultsPresenter searchResultsPresenter = new SearchResultsPresenter(Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        return searchResultsPresenter;
    }

    /**
     * Each call wraps the parent profiler in a new helper. UpsellActivity injection is the only
     * caller.
     */
    public final SendNotificationMetricsHelper getSendNotificationMetricsHelper() {
        SendNotificationMetricsHelper sendNotificationMetricsHelper = new SendNotificationMetricsHelper(Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return sendNotificationMetricsHelper;
    }

    /**
     * New onboarding metrics helper around the profiler, used by injectTvOnboardingActivity.
     */
    public final OnBoardingMetricsHelper getOnBoardingMetricsHelper() {
        OnBoardingMetricsHelper onBoardingMetricsHelper = new OnBoardingMetricsHelper(Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return onBoardingMetricsHelper;
    }

    /**
     * New ThisDay metrics helper around the profiler, used only when injecting ThisDayActivity.
     */
    public final ThisDayMetricsHelper getThisDayMetricsHelper() {
        ThisDayMetricsHelper thisDayMetricsHelper = new ThisDayMetricsHelper(Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return thisDayMetricsHelper;
    }

    /**
     * Builds a new MainThreadExecutor and passes it, together with threadModule, to the module's
     * provide method, returning whatever that method returns. Nothing here caches the result, so
     * each SearchResultsViewModel injection makes this call again.
     */
    public final Executor getNamedExecutor() {
        return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(threadModule, MainThreadExecutor_Factory.newMainThreadExecutor());
    }

    /**
     * New GroupSortHelper from the app context and profiler on each call. getGroupPresenter is its
     * only caller.
     */
    public final GroupSortHelper getGroupSortHelper() {
        return GroupSortHelper_Factory.newGroupSortHelper(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    }

    public final GroupPresenter getGroupPresenter() {
        // Pairs the parent's groups DAO with a fresh GroupSortHelper. The DAO is checked first, so
        // a null DAO throws before the sort helper is built.
        return GroupPresenter_Factory.newGroupPresenter(Preconditions.checkNotNull(tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"), getGroupSortHelper());
    }

    /**
     * New group view metrics helper around the profiler. ListGroupsActivity and
     * GroupDetailsActivity each receive their own.
     */
    public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
        GroupViewMetricsHelper groupViewMetricsHelper = new GroupViewMetricsHelper(Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        return groupViewMetricsHelper;
    }

    /**
     * New media sort helper that needs only the app context. It feeds
     * getGroupGalleryContentPresenter.
     */
    public final GroupMediaSortHelper getGroupMediaSortHelper() {
        GroupMediaSortHelper groupMediaSortHelper = new GroupMediaSortHelper(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        return groupMediaSortHelper;
    }

    public final GroupGalleryContentPresenter getGroupGalleryContentPresenter() {
        // Arguments are evaluated left to right: context, data manager, a fresh media sort helper,
        // search store, family cache and group collection store. If any one is null,
        // NullPointerException is thrown before the presenter exists, and the removable storage
        // manager is set only after construction succeeds.
        return injectGroupGalleryContentPresenter(GroupGalleryContentPresenter_Factory.newGroupGalleryContentPresenter(Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"), getGroupMediaSortHelper(), Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(tvAppComponent.provideGroupCollectionStore(), "Cannot return null from a non-@Nullable component method")));
    }

    public final void initialize(final Builder builder) {
        // Stored for the getX and injectX methods. The adapters below read builder.tvAppComponent
        // directly, and build() has already checked that it is not null.
        this.tvAppComponent = builder.tvAppComponent;
        this.remoteConfigurationManagerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager(builder.tvAppComponent);
        this.remoteConfigurationPrefsProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs(builder.tvAppComponent);
        // Needs the manager and prefs adapters from the two lines above. DoubleCheck delays
        // building the view until the first get() and reuses it afterwards.
        this.provideRemoteConfigurationViewProvider = DoubleCheck.provider(RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(builder.remoteConfigModule, remoteConfigurationManagerProvider, remoteConfigurationPrefsProvider));
        // build() has already rejected a null tvActivityModule. Wrapping in DoubleCheck gives the
        // one cached Activity that later action factories and DashboardRowManager depend on.
        this.provideTvActivityProvider = DoubleCheck.provider(TvActivityModule_ProvideTvActivityFactory.create(builder.tvActivityModule));
        this.getSearchStoreProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore(builder.tvAppComponent);
        this.provideFamilyMembersCacheProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache(builder.tvAppComponent);
        // Assigned before both prefetch listeners because each listener factory receives this
        // provider.
        this.provideThumbnailPrefetchCountProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory.create(builder.tvImageLoaderModule));
        // Takes the search store, family cache and prefetch count providers, all assigned on the
        // lines above.
        this.providePeopleDetailsPrefetchListenerProvider = DoubleCheck.provider(TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory.create(builder.tvImageLoaderModule, getSearchStoreProvider, provideFamilyMembersCacheProvider, provideThumbnailPrefetchCountProvider));
        // The face loader depends on the people listener provider from the previous line. Swapping
        // the two lines would pass null.
        this.provideFaceImageLoaderProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideFaceImageLoaderFactory.create(builder.tvImageLoaderModule, providePeopleDetailsPrefetchListenerProvider));
        this.providePlacesDetailsPrefetchListenerProvider = DoubleCheck.provider(TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory.create(builder.tvImageLoaderModule, getSearchStoreProvider, provideFamilyMembersCacheProvider, provideThumbnailPrefetchCountProvider));
        // Location loader wired after its places listener, following the same order as the face
        // loader.
        this.provideLocationImageLoaderProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideLocationImageLoaderFactory.create(builder.tvImageLoaderModule, providePlacesDetailsPrefetchListenerProvider));
        this.provideTagImageLoaderProvider = DoubleCheck.provider(TvImageLoaderModule_ProvideTagImageLoaderFactory.create(builder.tvImageLoaderModule));
        // The action factory comes from tvActivityModule alone, so it has no ordering dependency
        // on the other fields.
        this.provideTvActionFactoryProvider = DoubleCheck.provider(TvActivityModule_ProvideTvActionFactoryFactory.create(builder.tvActivityModule));
        this.getProfilerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler(builder.tvAppComponent);
        this.startTvSlideshowActionProvider = StartTvSlideshowAction_Factory.create(provideTvActivityProvider, getProfilerProvider);
        this.getNetworkConnectivityProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity(builder.tvAppComponent);
        this.tvShowInfoActionProvider = TvShowInfoAction_Factory.create(provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.tvHideInfoActionProvider = TvHideInfoAction_Factory.create(provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.tvAddToFavoritesActionProvider = TvAddToFavoritesAction_Factory.create(provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.tvRemoveFromFavoritesActionProvider = TvRemoveFromFavoritesAction_Factory.create(provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
        this.getDemoManagerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager(builder.tvAppComponent);
        this.getTagDaoProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao(builder.tvAppComponent);
        this.getMediaItemDaoProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao(builder.tvAppComponent);
        // The demo manager, tag DAO and media item DAO adapters are created on the three lines
        // above just before this factory receives them.
        this.tvHideActionProvider = TvHideAction_Factory.create(provideTvActivityProvider, getNetworkConnectivityProvider, getDemoManagerProvider, getTagDaoProvider, getMediaItemDaoProvider, getSearchStoreProvider, getProfilerProvider);
        this.getDialogManagerProvider = new com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager(builder.tvAppComponent);
        this.tvDeleteMediaActionProvider = TvDeleteMediaAction_Factory.create(provideTvActivityProvider, getNetworkConnectivityProvider, getDialogManagerProvider, getMediaItemDaoProvider, getProfilerProvider);
        // Cached once per component. It reuses the search store and family cache adapters already
        // assigned for the prefetch listeners.
        this.provideSearchDataSourceProvider = DoubleCheck.provider(TvActivityModule_ProvideSearchDataSourceProviderFactory.create(builder.tvActivityModule, getSearchStoreProvider, provideFamilyMembersCacheProvider));
        // Copied last because nothing in initialize() reads them. Only getNamedExecutor, the
        // background executor call and the grid view injection use them later.
        this.threadModule = builder.threadModule;
        this.galleryGroupModelModule = builder.galleryGroupModelModule;
    }

    /**
     * Each inject override forwards its target to the matching injectX method. That method returns
     * the same object after setting its fields, and the return value is dropped here.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
        injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(TvActivity tvActivity) {
        injectTvActivity(tvActivity);
    }

    @Override
    public void inject(ColdBootActivity coldBootActivity) {
        injectColdBootActivity(coldBootActivity);
    }

    /**
     * Also reached for subclasses when their declared type is BaseGalleryPhotosActivity, so only
     * the fields named in injectBaseGalleryPhotosActivity are set.
     */
    @Override
    public void inject(BaseGalleryPhotosActivity baseGalleryPhotosActivity) {
        injectBaseGalleryPhotosActivity(baseGalleryPhotosActivity);
    }

    @Override
    public void inject(PeopleDetailsActivity peopleDetailsActivity) {
        injectPeopleDetailsActivity(peopleDetailsActivity);
    }

    @Override
    public void inject(PlaceDetailsActivity placeDetailsActivity) {
        injectPlaceDetailsActivity(placeDetailsActivity);
    }

    @Override
    public void inject(BaseTagActivity baseTagActivity) {
        injectBaseTagActivity(baseTagActivity);
    }

    @Override
    public void inject(TvSingleViewActivity tvSingleViewActivity) {
        injectTvSingleViewActivity(tvSingleViewActivity);
    }

    @Override
    public void inject(WhisperPlayActivity whisperPlayActivity) {
        injectWhisperPlayActivity(whisperPlayActivity);
    }

    /**
     * Sets the seven lazy action fields on whichever TvActionFactory is passed in. This path is
     * separate from provideTvActionFactoryProvider.
     */
    @Override
    public void inject(TvActionFactory tvActionFactory) {
        injectTvActionFactory(tvActionFactory);
    }

    @Override
    public void inject(MediaItemTvMenu mediaItemTvMenu) {
        injectMediaItemTvMenu(mediaItemTvMenu);
    }

    @Override
    public void inject(SearchResultsPhotosActivity searchResultsPhotosActivity) {
        injectSearchResultsPhotosActivity(searchResultsPhotosActivity);
    }

    @Override
    public void inject(DebugActivity debugActivity) {
        injectDebugActivity(debugActivity);
    }

    @Override
    public void inject(UpsellActivity upsellActivity) {
        injectUpsellActivity(upsellActivity);
    }

    @Override
    public void inject(LauncherActivity launcherActivity) {
        injectLauncherActivity(launcherActivity);
    }

    @Override
    public void inject(TvOnboardingActivity tvOnboardingActivity) {
        injectTvOnboardingActivity(tvOnboardingActivity);
    }

    @Override
    public void inject(PeopleActivity peopleActivity) {
        injectPeopleActivity(peopleActivity);
    }

    @Override
    public void inject(PlacesActivity placesActivity) {
        injectPlacesActivity(placesActivity);
    }

    @Override
    public void inject(ThisDayActivity thisDayActivity) {
        injectThisDayActivity(thisDayActivity);
    }

    /**
     * SearchResultsViewModel is not an activity, so none of the shared TvActivity fields are set
     * on it.
     */
    @Override
    public void inject(SearchResultsViewModel searchResultsViewModel) {
        injectSearchResultsViewModel(searchResultsViewModel);
    }

    @Override
    public void inject(ListGroupsActivity listGroupsActivity) {
        injectListGroupsActivity(listGroupsActivity);
    }

    @Override
    public void inject(GroupDetailsActivity groupDetailsActivity) {
        injectGroupDetailsActivity(groupDetailsActivity);
    }

    /**
     * Injects a grid view rather than an activity. It sets only the grid view and group fields
     * from injectGroupsGridPhotoContentView.
     */
    @Override
    public void inject(GroupsGridPhotoContentView groupsGridPhotoContentView) {
        injectGroupsGridPhotoContentView(groupsGridPhotoContentView);
    }

    /**
     * Each value is fetched from the parent at the moment it is set. If one getter returns null,
     * NullPointerException stops injection and the fields set before it remain set.
     */
    public final HeroViewManager injectHeroViewManager(HeroViewManager heroViewManager) {
        HeroViewManager_MembersInjector.injectContext(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectDataManager(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectMediaItemDao(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectFamilyMembersCache(heroViewManager, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        // Each HeroViewManager gets its own CollectionSortHelper, because getCollectionSortHelper
        // builds a new one on every call.
        HeroViewManager_MembersInjector.injectCollectionSortHelper(heroViewManager, getCollectionSortHelper());
        HeroViewManager_MembersInjector.injectAggregationMetadataStoreProvider(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getAggregationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectHeroImageMetadataStoreProvider(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getHeroImageMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectLocationMetadataStoreProvider(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getLocationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectSearchKeyStore(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectAuthenticationManager(heroViewManager, Preconditions.checkNotNull(tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        HeroViewManager_MembersInjector.injectGroupsDAO(heroViewManager, Preconditions.checkNotNull(tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return heroViewManager;
    }

    /**
     * The three image loaders come from DoubleCheck providers, so every DashboardRowManager built
     * by this component shares them. The other six fields come from the parent on each injection.
     */
    public final DashboardRowManager injectDashboardRowManager(DashboardRowManager dashboardRowManager) {
        DashboardRowManager_MembersInjector.injectAuthenticationManager(dashboardRowManager, Preconditions.checkNotNull(tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectSharedPreferences(dashboardRowManager, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectFaceImageLoader(dashboardRowManager, provideFaceImageLoaderProvider.get());
        DashboardRowManager_MembersInjector.injectLocationImageLoader(dashboardRowManager, provideLocationImageLoaderProvider.get());
        DashboardRowManager_MembersInjector.injectTagImageLoader(dashboardRowManager, provideTagImageLoaderProvider.get());
        DashboardRowManager_MembersInjector.injectAggregationMetadataStoreProvider(dashboardRowManager, Preconditions.checkNotNull(tvAppComponent.getAggregationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectLocationMetadataStoreProvider(dashboardRowManager, Preconditions.checkNotNull(tvAppComponent.getLocationMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectHeroImageMetadataStoreProvider(dashboardRowManager, Preconditions.checkNotNull(tvAppComponent.getHeroImageMetadataStoreProvider(), "Cannot return null from a non-@Nullable component method"));
        DashboardRowManager_MembersInjector.injectSearchKeyStore(dashboardRowManager, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        return dashboardRowManager;
    }

    /**
     * Sets the twelve TvActivity fields shared by every activity injection here, then the
     * HomeActivity fields, ending with a new HeroViewManager and a new DashboardRowManager.
     */
    public final HomeActivity injectHomeActivity(HomeActivity homeActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(homeActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(homeActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(homeActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(homeActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(homeActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(homeActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(homeActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(homeActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(homeActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(homeActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(homeActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        // The same cached view goes to every activity injected by this component. The first
        // activity injected triggers its creation from the remote configuration manager and prefs.
        TvActivity_MembersInjector.injectRemoteConfigurationView(homeActivity, provideRemoteConfigurationViewProvider.get());
        // Builds a whole HeroViewManager, with eleven parent lookups, on every HomeActivity
        // injection.
        HomeActivity_MembersInjector.injectHeroViewManager(homeActivity, getHeroViewManager());
        HomeActivity_MembersInjector.injectNavigationMetricsHelper(homeActivity, Preconditions.checkNotNull(tvAppComponent.getNavigationMetricsHelper(), "Cannot return null from a non-@Nullable component method"));
        // Launch time metrics are fetched from the parent again for the HomeActivity-level field,
        // separately from the TvActivity-level fetch above. The same happens for the remote
        // configuration prefs two lines below.
        HomeActivity_MembersInjector.injectLaunchTimeMetrics(homeActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        HomeActivity_MembersInjector.injectPrefetchManager(homeActivity, Preconditions.checkNotNull(tvAppComponent.providePrefetchManager(), "Cannot return null from a non-@Nullable component method"));
        HomeActivity_MembersInjector.injectRemoteConfigurationPrefs(homeActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        // The DashboardRowManager is built around the cached Activity from tvActivityModule, not
        // around the HomeActivity being injected, unless the module returns that same activity.
        HomeActivity_MembersInjector.injectDashboardRowManager(homeActivity, getDashboardRowManager());
        return homeActivity;
    }

    /**
     * Sets only the twelve shared TvActivity fields. Any activity injected through this overload
     * gets no action factory or presenter.
     */
    public final TvActivity injectTvActivity(TvActivity tvActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(tvActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(tvActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(tvActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(tvActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(tvActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(tvActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(tvActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(tvActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(tvActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(tvActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(tvActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(tvActivity, provideRemoteConfigurationViewProvider.get());
        return tvActivity;
    }

    /**
     * Sets the same twelve fields as injectTvActivity and nothing more.
     */
    public final ColdBootActivity injectColdBootActivity(ColdBootActivity coldBootActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(coldBootActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(coldBootActivity, provideRemoteConfigurationViewProvider.get());
        return coldBootActivity;
    }

    /**
     * The removable storage manager is the only field set after construction. A null from the
     * parent throws here, after the presenter has already been built.
     */
    public final GalleryPreloadContentPresenter injectGalleryPreloadContentPresenter(GalleryPreloadContentPresenter galleryPreloadContentPresenter) {
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(galleryPreloadContentPresenter, Preconditions.checkNotNull(tvAppComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method"));
        return galleryPreloadContentPresenter;
    }

    /**
     * The twelve shared fields, then the cached action factory, then a new preload presenter and a
     * new view metrics helper for this activity.
     */
    public final BaseGalleryPhotosActivity injectBaseGalleryPhotosActivity(BaseGalleryPhotosActivity baseGalleryPhotosActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(baseGalleryPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(baseGalleryPhotosActivity, provideRemoteConfigurationViewProvider.get());
        // provideTvActionFactoryProvider is cached, so this activity and all others here share one
        // TvActionFactory.
        BaseTvActivity_MembersInjector.injectActionFactory(baseGalleryPhotosActivity, provideTvActionFactoryProvider.get());
        BaseGalleryPhotosActivity_MembersInjector.injectPresenter(baseGalleryPhotosActivity, getGalleryPreloadContentPresenter());
        BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(baseGalleryPhotosActivity, getViewMetricsHelper());
        return baseGalleryPhotosActivity;
    }

    /**
     * The twelve shared fields plus the cached action factory. This method sets no presenter and
     * no image loader.
     */
    public final PeopleDetailsActivity injectPeopleDetailsActivity(PeopleDetailsActivity peopleDetailsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(peopleDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(peopleDetailsActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(peopleDetailsActivity, provideTvActionFactoryProvider.get());
        return peopleDetailsActivity;
    }

    /**
     * Same field set as injectPeopleDetailsActivity: the shared twelve and the action factory.
     */
    public final PlaceDetailsActivity injectPlaceDetailsActivity(PlaceDetailsActivity placeDetailsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(placeDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(placeDetailsActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(placeDetailsActivity, provideTvActionFactoryProvider.get());
        return placeDetailsActivity;
    }

    /**
     * Beyond the shared fields and action factory, it sets a new TagPresenter and the cached tag
     * image loader that DashboardRowManager also uses.
     */
    public final BaseTagActivity injectBaseTagActivity(BaseTagActivity baseTagActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(baseTagActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(baseTagActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(baseTagActivity, provideTvActionFactoryProvider.get());
        BaseTagActivity_MembersInjector.injectPresenter(baseTagActivity, getTagPresenter());
        BaseTagActivity_MembersInjector.injectImageLoader(baseTagActivity, provideTagImageLoaderProvider.get());
        return baseTagActivity;
    }

    /**
     * The twelve shared fields, then six single-view fields, then the cached action factory and a
     * new info overlay view.
     */
    public final TvSingleViewActivity injectTvSingleViewActivity(TvSingleViewActivity tvSingleViewActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(tvSingleViewActivity, provideRemoteConfigurationViewProvider.get());
        // The single-view block reads the media item DAO, data manager, search store and family
        // cache straight from the parent, not from the adapter fields set up in initialize().
        TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectDataManager(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(tvSingleViewActivity, getViewMetricsHelper());
        // The profiler is fetched from the parent a second time for the single-view level field.
        TvBaseSingleViewActivity_MembersInjector.injectProfiler(tvSingleViewActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvSingleViewActivity_MembersInjector.injectTvActionFactory(tvSingleViewActivity, provideTvActionFactoryProvider.get());
        // Each TvSingleViewActivity gets its own overlay view and its own FamilyMembersPresenter
        // through getSingleViewInfoOverlayView.
        TvSingleViewActivity_MembersInjector.injectSingleViewInfoOverlayView(tvSingleViewActivity, getSingleViewInfoOverlayView());
        return tvSingleViewActivity;
    }

    /**
     * The single view fields, then the WhisperPlay screen's own profiler and connectivity.
     */
    public final WhisperPlayActivity injectWhisperPlayActivity(WhisperPlayActivity whisperPlayActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(whisperPlayActivity, provideRemoteConfigurationViewProvider.get());
        // The six single-view fields match injectTvSingleViewActivity, but no
        // TvSingleViewActivity_MembersInjector calls follow, so this activity gets no action
        // factory or overlay view from here.
        TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectDataManager(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(whisperPlayActivity, getViewMetricsHelper());
        TvBaseSingleViewActivity_MembersInjector.injectProfiler(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        // This is the third profiler lookup for this one activity. Whether the three fields share
        // an object depends on what the parent returns.
        WhisperPlayActivity_MembersInjector.injectProfiler(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        WhisperPlayActivity_MembersInjector.injectNetworkConnectivity(whisperPlayActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        return whisperPlayActivity;
    }

    /**
     * Each action is wrapped in DoubleCheck.lazy, so it is built only on the first get() of that
     * Lazy and reused afterwards. A factory that only ever shows info builds one show-info action
     * and none of the other six. A second TvActionFactory injected here gets new Lazy wrappers and
     * so new actions.
     */
    public final TvActionFactory injectTvActionFactory(TvActionFactory tvActionFactory) {
        TvActionFactory_MembersInjector.injectStartSlideshowAction(tvActionFactory, DoubleCheck.lazy(startTvSlideshowActionProvider));
        TvActionFactory_MembersInjector.injectShowInfoAction(tvActionFactory, DoubleCheck.lazy(tvShowInfoActionProvider));
        TvActionFactory_MembersInjector.injectHideInfoAction(tvActionFactory, DoubleCheck.lazy(tvHideInfoActionProvider));
        TvActionFactory_MembersInjector.injectAddToFavoritesAction(tvActionFactory, DoubleCheck.lazy(tvAddToFavoritesActionProvider));
        TvActionFactory_MembersInjector.injectRemoveFromFavoritesAction(tvActionFactory, DoubleCheck.lazy(tvRemoveFromFavoritesActionProvider));
        TvActionFactory_MembersInjector.injectHideAction(tvActionFactory, DoubleCheck.lazy(tvHideActionProvider));
        TvActionFactory_MembersInjector.injectDeleteMediaItemAction(tvActionFactory, DoubleCheck.lazy(tvDeleteMediaActionProvider));
        return tvActionFactory;
    }

    /**
     * The menu shares the component's cached TvActionFactory. Connectivity is fetched from the
     * parent on each injection.
     */
    public final MediaItemTvMenu injectMediaItemTvMenu(MediaItemTvMenu mediaItemTvMenu) {
        MediaItemTvMenu_MembersInjector.injectActionFactory(mediaItemTvMenu, provideTvActionFactoryProvider.get());
        MediaItemTvMenu_MembersInjector.injectNetworkConnectivity(mediaItemTvMenu, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        return mediaItemTvMenu;
    }

    /**
     * The twelve shared fields, the cached action factory, then a new SearchResultsPresenter.
     */
    public final SearchResultsPhotosActivity injectSearchResultsPhotosActivity(SearchResultsPhotosActivity searchResultsPhotosActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(searchResultsPhotosActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(searchResultsPhotosActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(searchResultsPhotosActivity, provideTvActionFactoryProvider.get());
        SearchResultsPhotosActivity_MembersInjector.injectSearchResultsPresenter(searchResultsPhotosActivity, getSearchResultsPresenter());
        return searchResultsPhotosActivity;
    }

    /**
     * The twelve shared fields plus two debug-level fields.
     */
    public final DebugActivity injectDebugActivity(DebugActivity debugActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(debugActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(debugActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(debugActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(debugActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(debugActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(debugActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(debugActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(debugActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(debugActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(debugActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(debugActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(debugActivity, provideRemoteConfigurationViewProvider.get());
        // The account state manager is fetched again for the DebugActivity-level field, on top of
        // the TvActivity-level fetch above.
        DebugActivity_MembersInjector.injectAccountStateManager(debugActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        DebugActivity_MembersInjector.injectCleanupScheduler(debugActivity, Preconditions.checkNotNull(tvAppComponent.getCleanupScheduler(), "Cannot return null from a non-@Nullable component method"));
        return debugActivity;
    }

    /**
     * The twelve shared fields followed by eight upsell fields. Only the notification metrics
     * helper is built here; the other seven come from the parent.
     */
    public final UpsellActivity injectUpsellActivity(UpsellActivity upsellActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(upsellActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(upsellActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(upsellActivity, provideRemoteConfigurationViewProvider.get());
        UpsellActivity_MembersInjector.injectBffClient(upsellActivity, Preconditions.checkNotNull(tvAppComponent.provideBffClient(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectAuthenticationManager(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        // A new SendNotificationMetricsHelper is built for each UpsellActivity injection.
        UpsellActivity_MembersInjector.injectSendNotificationMetricsHelper(upsellActivity, getSendNotificationMetricsHelper());
        UpsellActivity_MembersInjector.injectUpsellMetricsHelper(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getTvUpsellMetrics(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectDataManager(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectSearchDataStore(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectFamilyMembersCache(upsellActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        UpsellActivity_MembersInjector.injectPandaCalls(upsellActivity, Preconditions.checkNotNull(tvAppComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
        return upsellActivity;
    }

    /**
     * The twelve shared fields plus customer metrics info, launch source metrics and the
     * authentication manager, all from the parent.
     */
    public final LauncherActivity injectLauncherActivity(LauncherActivity launcherActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(launcherActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(launcherActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(launcherActivity, provideRemoteConfigurationViewProvider.get());
        LauncherActivity_MembersInjector.injectCustomerMetricsInfo(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getCustomerMetricsInfo(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectLaunchSourceMetrics(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchSourceMetrics(), "Cannot return null from a non-@Nullable component method"));
        LauncherActivity_MembersInjector.injectAuthenticationManager(launcherActivity, Preconditions.checkNotNull(tvAppComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method"));
        return launcherActivity;
    }

    /**
     * The twelve shared fields and a new onboarding metrics helper.
     */
    public final TvOnboardingActivity injectTvOnboardingActivity(TvOnboardingActivity tvOnboardingActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(tvOnboardingActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(tvOnboardingActivity, provideRemoteConfigurationViewProvider.get());
        TvOnboardingActivity_MembersInjector.injectOnboardingMetricsHelper(tvOnboardingActivity, getOnBoardingMetricsHelper());
        return tvOnboardingActivity;
    }

    /**
     * The twelve shared fields, the action factory, connectivity at the searchable-content level,
     * then the search store and the cached face image loader.
     */
    public final PeopleActivity injectPeopleActivity(PeopleActivity peopleActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(peopleActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(peopleActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(peopleActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(peopleActivity, provideTvActionFactoryProvider.get());
        // Network connectivity is set a second time, at the SearchableContentActivity level,
        // through a separate parent lookup.
        SearchableContentActivity_MembersInjector.injectNetworkConnectivity(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        PeopleActivity_MembersInjector.injectSearchKeyStore(peopleActivity, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        // This is the same face loader instance that DashboardRowManager receives, because the
        // provider is DoubleCheck-cached.
        PeopleActivity_MembersInjector.injectFaceImageLoader(peopleActivity, provideFaceImageLoaderProvider.get());
        return peopleActivity;
    }

    /**
     * Mirrors injectPeopleActivity, with the cached location image loader in place of the face
     * loader.
     */
    public final PlacesActivity injectPlacesActivity(PlacesActivity placesActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(placesActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(placesActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(placesActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(placesActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(placesActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(placesActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(placesActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(placesActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(placesActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(placesActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(placesActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(placesActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(placesActivity, provideTvActionFactoryProvider.get());
        SearchableContentActivity_MembersInjector.injectNetworkConnectivity(placesActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        PlacesActivity_MembersInjector.injectSearchKeyStore(placesActivity, Preconditions.checkNotNull(tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method"));
        PlacesActivity_MembersInjector.injectLocationImageLoader(placesActivity, provideLocationImageLoaderProvider.get());
        return placesActivity;
    }

    /**
     * Sets the same fields as injectBaseGalleryPhotosActivity, including a new preload presenter,
     * then adds a new ThisDay metrics helper.
     */
    public final ThisDayActivity injectThisDayActivity(ThisDayActivity thisDayActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(thisDayActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(thisDayActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(thisDayActivity, provideTvActionFactoryProvider.get());
        BaseGalleryPhotosActivity_MembersInjector.injectPresenter(thisDayActivity, getGalleryPreloadContentPresenter());
        BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(thisDayActivity, getViewMetricsHelper());
        ThisDayActivity_MembersInjector.injectThisDayMetricsHelper(thisDayActivity, getThisDayMetricsHelper());
        return thisDayActivity;
    }

    /**
     * Sets three fields on a view model and none of the activity fields.
     */
    public final SearchResultsViewModel injectSearchResultsViewModel(SearchResultsViewModel searchResultsViewModel) {
        // One data source provider per component, so every view model injected here shares it.
        SearchResultsViewModel_MembersInjector.injectDataSourceProvider(searchResultsViewModel, provideSearchDataSourceProvider.get());
        // getNamedExecutor runs again for each view model, building a new MainThreadExecutor
        // before handing it to threadModule.
        SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(searchResultsViewModel, getNamedExecutor());
        // This component does not cache the background executor. Whether repeated injections share
        // one pool depends on what ThreadModule returns.
        SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(searchResultsViewModel, ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(threadModule));
        return searchResultsViewModel;
    }

    /**
     * The twelve shared fields, the action factory, a new GroupPresenter with its own
     * GroupSortHelper, and a new group view metrics helper.
     */
    public final ListGroupsActivity injectListGroupsActivity(ListGroupsActivity listGroupsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(listGroupsActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(listGroupsActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(listGroupsActivity, provideTvActionFactoryProvider.get());
        ListGroupsActivity_MembersInjector.injectPresenter(listGroupsActivity, getGroupPresenter());
        ListGroupsActivity_MembersInjector.injectGroupViewMetricsHelper(listGroupsActivity, getGroupViewMetricsHelper());
        return listGroupsActivity;
    }

    /**
     * Same single post-construction field as injectGalleryPreloadContentPresenter. It runs only
     * after getGroupGalleryContentPresenter has built the presenter from its six arguments.
     */
    public final GroupGalleryContentPresenter injectGroupGalleryContentPresenter(GroupGalleryContentPresenter groupGalleryContentPresenter) {
        MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(groupGalleryContentPresenter, Preconditions.checkNotNull(tvAppComponent.getRemovableStorageManager(), "Cannot return null from a non-@Nullable component method"));
        return groupGalleryContentPresenter;
    }

    /**
     * The base gallery field set, then three group fields. The activity ends up holding two
     * separate presenters: a GalleryPreloadContentPresenter and a GroupGalleryContentPresenter.
     */
    public final GroupDetailsActivity injectGroupDetailsActivity(GroupDetailsActivity groupDetailsActivity) {
        TvActivity_MembersInjector.injectAccountSharedPref(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountPreferences(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectFamilyMembersCache(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.provideFamilyMembersCache(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectSyncManager(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectAccountStateManager(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getAccountStateManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectImageRecFeaturesManager(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getImageRecFeaturesManager(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationPrefs(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.remoteConfigurationPrefs(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectProfiler(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectNetworkConnectivity(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getNetworkConnectivity(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectLaunchTimeMetrics(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getLaunchTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectGridViewNavigationMetrics(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectActivityTracker(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.getResumedActivityTracker(), "Cannot return null from a non-@Nullable component method"));
        TvActivity_MembersInjector.injectRemoteConfigurationView(groupDetailsActivity, provideRemoteConfigurationViewProvider.get());
        BaseTvActivity_MembersInjector.injectActionFactory(groupDetailsActivity, provideTvActionFactoryProvider.get());
        BaseGalleryPhotosActivity_MembersInjector.injectPresenter(groupDetailsActivity, getGalleryPreloadContentPresenter());
        BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(groupDetailsActivity, getViewMetricsHelper());
        GroupDetailsActivity_MembersInjector.injectGroupPresenter(groupDetailsActivity, getGroupGalleryContentPresenter());
        // The groups DAO is fetched from the parent here independently of any fetch made while
        // building the presenters.
        GroupDetailsActivity_MembersInjector.injectGroupsDAO(groupDetailsActivity, Preconditions.checkNotNull(tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        GroupDetailsActivity_MembersInjector.injectGroupViewMetricsHelper(groupDetailsActivity, getGroupViewMetricsHelper());
        return groupDetailsActivity;
    }

    /**
     * Two grid fields from the parent, a group from galleryGroupModelModule, then the groups DAO.
     * This method sets none of the activity fields.
     */
    public final GroupsGridPhotoContentView injectGroupsGridPhotoContentView(GroupsGridPhotoContentView groupsGridPhotoContentView) {
        AbstractGridPhotoContentView_MembersInjector.injectMediaItemDao(groupsGridPhotoContentView, Preconditions.checkNotNull(tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method"));
        AbstractGridPhotoContentView_MembersInjector.injectGridViewNavigationMetrics(groupsGridPhotoContentView, Preconditions.checkNotNull(tvAppComponent.getGridViewNavigationLoadTimeMetrics(), "Cannot return null from a non-@Nullable component method"));
        // The group comes from the module on every injection, so every grid view injected here
        // gets whatever that provide method returns at that moment.
        GroupsGridPhotoContentView_MembersInjector.injectGroup(groupsGridPhotoContentView, GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
        GroupsGridPhotoContentView_MembersInjector.injectGroupsDAO(groupsGridPhotoContentView, Preconditions.checkNotNull(tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));
        return groupsGridPhotoContentView;
    }

    /**
     * Public fields plus chaining setters. build() checks the fields, fills defaults into this
     * same builder, then hands the builder to the component constructor.
     */
    public static final class Builder {
        /**
         * Optional; build() creates a default module when this is null.
         */
        public GalleryGroupModelModule galleryGroupModelModule;

        /**
         * Optional; build() creates a default RemoteConfigModule when this is null.
         */
        public RemoteConfigModule remoteConfigModule;

        /**
         * Optional and defaulted by build(). There is no setter for it, so it can be set only by
         * assigning the public field.
         */
        public ThreadModule threadModule;

        /**
         * Required; build() throws IllegalStateException when this is still null.
         */
        public TvActivityModule tvActivityModule;

        /**
         * Required; every parent lookup in the component goes through this object.
         */
        public TvAppComponent tvAppComponent;

        /**
         * Required; it supplies the prefetch count, both prefetch listeners and all three image
         * loaders.
         */
        public TvImageLoaderModule tvImageLoaderModule;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Defaults and checks run in the order written. Suppose only tvActivityModule and
         * tvAppComponent are set: remoteConfigModule is defaulted first, and then
         * IllegalStateException names TvImageLoaderModule, before threadModule or
         * galleryGroupModelModule are touched.
         */
        public GroupsTvActivityComponent build() {
            if (remoteConfigModule == null) {
                // The default is written back into the builder, so a later build() on the same
                // builder reuses this module instance.
                this.remoteConfigModule = new RemoteConfigModule();
            }
            if (tvActivityModule == null) {
                // The message is the module's canonical class name followed by " must be set". Any
                // defaults assigned above stay in place after the throw.
                throw new IllegalStateException(TvActivityModule.class.getCanonicalName() + " must be set");
            }
            if (tvImageLoaderModule == null) {
                throw new IllegalStateException(TvImageLoaderModule.class.getCanonicalName() + " must be set");
            }
            if (threadModule == null) {
                this.threadModule = new ThreadModule();
            }
            if (galleryGroupModelModule == null) {
                this.galleryGroupModelModule = new GalleryGroupModelModule();
            }
            // Checked last, so a builder missing both this and a module reports the module first.
            if (tvAppComponent == null) {
                throw new IllegalStateException(TvAppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build() makes a new component from the builder's current fields. Two builds
            // from one builder share module instances but get separate cached Provider values.
            return new DaggerGroupsTvActivityComponent(this);
        }

        /**
         * Rejects null at once with a NullPointerException carrying no message, replaces any
         * earlier value, and returns this for chaining.
         */
        public Builder tvActivityModule(TvActivityModule tvActivityModule) {
            this.tvActivityModule = Preconditions.checkNotNull(tvActivityModule);
            return this;
        }

        /**
         * Same null rule as the other setters. Leaving this unset, rather than passing null, is
         * what build() reports.
         */
        public Builder tvImageLoaderModule(TvImageLoaderModule tvImageLoaderModule) {
            this.tvImageLoaderModule = Preconditions.checkNotNull(tvImageLoaderModule);
            return this;
        }

        /**
         * Overrides the default that build() would otherwise create. Null is rejected here instead
         * of being defaulted.
         */
        public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
            this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
            return this;
        }

        /**
         * Supplies the module that hands a group to each grid view. Null throws at once.
         */
        public Builder galleryGroupModelModule(GalleryGroupModelModule galleryGroupModelModule) {
            this.galleryGroupModelModule = Preconditions.checkNotNull(galleryGroupModelModule);
            return this;
        }

        /**
         * Stores the parent component, rejecting null immediately rather than waiting for build().
         */
        public Builder tvAppComponent(TvAppComponent tvAppComponent) {
            this.tvAppComponent = Preconditions.checkNotNull(tvAppComponent);
            return this;
        }
    }

    /**
     * Each adapter class below forwards get() to one parent method, keeps no result, and turns a
     * null return into NullPointerException with the shown message. The caching seen elsewhere
     * comes only from DoubleCheck wrappers around them.
     */
    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager implements Provider<PhotosDemoManager> {
        public final TvAppComponent tvAppComponent;

        /**
         * Keeps the parent reference without checking it. initialize() passes
         * builder.tvAppComponent, which build() has already required.
         */
        public com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public PhotosDemoManager get() {
            // The parent is asked on every get(), so the hide action factory sees whatever the
            // parent returns at that moment.
            PhotosDemoManager photosDemoManager = this.tvAppComponent.getDemoManager();
            if (photosDemoManager != null) {
                return photosDemoManager;
            }
            // Null fails here, at get() time, rather than when the adapter is created.
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager implements Provider<DialogManager> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public DialogManager get() {
            // Called on each get(). The delete action factory is the only caller wired in
            // initialize().
            DialogManager dialogManager = this.tvAppComponent.getDialogManager();
            if (dialogManager != null) {
                return dialogManager;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache implements Provider<FamilyMembersCache> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public FamilyMembersCache get() {
            // Each get() reaches the parent. The prefetch listeners and the search data source
            // call this only once each, because their own providers are DoubleCheck-cached.
            FamilyMembersCache familyMembersCache = this.tvAppComponent.provideFamilyMembersCache();
            if (familyMembersCache != null) {
                return familyMembersCache;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao implements Provider<MediaItemDao> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public MediaItemDao get() {
            // Fetched on each get(). The hide and delete action factories both read through this
            // adapter.
            MediaItemDao mediaItemDao = this.tvAppComponent.getMediaItemDao();
            if (mediaItemDao != null) {
                return mediaItemDao;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity implements Provider<NetworkConnectivity> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public NetworkConnectivity get() {
            // Fetched on each get(). Six of the seven action factories read connectivity through
            // this adapter.
            NetworkConnectivity networkConnectivity = this.tvAppComponent.getNetworkConnectivity();
            if (networkConnectivity != null) {
                return networkConnectivity;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler implements Provider<Profiler> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public Profiler get() {
            // Read by all seven action factories. Because they are uncached, each new action
            // fetches the profiler again.
            Profiler profiler = this.tvAppComponent.getProfiler();
            if (profiler != null) {
                return profiler;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager implements Provider<RemoteConfigurationManager> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public RemoteConfigurationManager get() {
            // Read only while building the cached remote configuration view, so in practice it is
            // called at most once per component through that path.
            RemoteConfigurationManager remoteConfigurationManager = this.tvAppComponent.remoteConfigurationManager();
            if (remoteConfigurationManager != null) {
                return remoteConfigurationManager;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs implements Provider<RemoteConfigurationPrefs> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public RemoteConfigurationPrefs get() {
            // Feeds only the remote configuration view factory. The activity injections call
            // remoteConfigurationPrefs() on the parent directly.
            RemoteConfigurationPrefs remoteConfigurationPrefs = this.tvAppComponent.remoteConfigurationPrefs();
            if (remoteConfigurationPrefs != null) {
                return remoteConfigurationPrefs;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public Store<SearchKeyResponse, StoreSearchKey> get() {
            // Typed as a Store from SearchKeyResponse to StoreSearchKey. A null store throws here
            // for the prefetch listeners, the hide action and the search data source alike.
            Store<SearchKeyResponse, StoreSearchKey> searchStore = this.tvAppComponent.getSearchStore();
            if (searchStore != null) {
                return searchStore;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    public static class com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao implements Provider<TagDao> {
        public final TvAppComponent tvAppComponent;

        public com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao(TvAppComponent tvAppComponent) {
            this.tvAppComponent = tvAppComponent;
        }

        @Override
        public TagDao get() {
            // Consulted only by the hide action factory. A null tag DAO surfaces when a hide
            // action is built, not when the component is created.
            TagDao tagDao = this.tvAppComponent.getTagDao();
            if (tagDao != null) {
                return tagDao;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }
}

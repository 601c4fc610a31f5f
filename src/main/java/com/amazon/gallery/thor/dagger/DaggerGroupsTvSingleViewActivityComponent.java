/*
 * Supplies dependencies to the TV photo screens and their menus, view models, presenters and group
 * views. Builder collects the modules and the parent TvAppComponent. initialize() then wires a
 * graph of Provider objects once, and each inject(...) overload sets an object's fields through
 * its MembersInjector helpers, superclass levels first. Values owned by the parent are fetched and
 * null-checked on every request. Providers wrapped by DoubleCheck keep one instance for the life
 * of this component, so the image loaders, action factory, Activity, remote configuration view and
 * search data source are shared by everything it injects, while the get... methods build a new
 * object on each call.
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
import com.amazon.bueller.photos.activity.GroupTvSingleContentView;
import com.amazon.bueller.photos.activity.GroupTvSingleViewActivity;
import com.amazon.bueller.photos.activity.GroupTvSingleViewActivity_MembersInjector;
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
import com.amazon.gallery.thor.app.actions.StartTvSlideshowAction_Factory;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule_ProvideGroupFactory;
import com.amazon.gallery.thor.app.groups.dagger.SearchConfigurationModule;
import com.amazon.gallery.thor.app.groups.dagger.SearchConfigurationModule_ProvideSearchConfigurationFactory;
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
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView_MembersInjector;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper_Factory;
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
 * The private constructor means an instance only comes from Builder.build(), after the required
 * modules and the parent have been checked. Within this class, only initialize() assigns the
 * public fields, and the constructor calls it once; the get... and inject... methods only read
 * them.
 */
public final class DaggerGroupsTvSingleViewActivityComponent implements GroupsTvSingleViewActivityComponent {
  /**
   * Copied from the builder at the end of initialize(); build() supplies a new module when none
   * was set. It is read only when a GroupTvSingleContentView is injected, to obtain the group that
   * view receives.
   */
  public GalleryGroupModelModule galleryGroupModelModule;

  /**
   * Adapter over tvAppComponent.remoteConfigurationManager(). Its only consumer in this class is
   * the remote configuration view factory, together with the prefs adapter below.
   */
  public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager remoteConfigurationManagerProvider;

  public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs remoteConfigurationPrefsProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the view from RemoteConfigModule and the two
   * adapters, and every later get() returns that same object. For example, injecting HomeActivity
   * and then DebugActivity hands both activities the one instance.
   */
  public Provider<RemoteConfigurationView> provideRemoteConfigurationViewProvider;

  /**
   * The Activity from TvActivityModule, cached so that DashboardRowManager and all seven tv action
   * factories see the same Activity for as long as this component lives.
   */
  public Provider<Activity> provideTvActivityProvider;

  /**
   * Asks the parent for the Store keyed by StoreSearchKey on every get(). It is a shared input to
   * both prefetch listeners, the hide action and the search data source provider.
   */
  public com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore getSearchStoreProvider;

  /**
   * Same forwarding pattern for the family members cache; it feeds both prefetch listeners and the
   * search data source provider.
   */
  public com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache provideFamilyMembersCacheProvider;

  /**
   * Cached Integer from TvImageLoaderModule, passed to both the people and the places prefetch
   * listeners, so they use one count for the component's lifetime and the module is asked only
   * once.
   */
  public Provider<Integer> provideThumbnailPrefetchCountProvider;

  /**
   * Face thumbnail listener built once from the search store, the family cache and the prefetch
   * count; in this class only the face image loader consumes it.
   */
  public Provider<ExtendedRequestListener<GalleryFace, Bitmap>> providePeopleDetailsPrefetchListenerProvider;

  /**
   * Cached face loader. DashboardRowManager and PeopleActivity receive the same ImageLoader
   * object, so any state it keeps is shared between the dashboard and the people screen.
   */
  public Provider<ImageLoader<GalleryFace>> provideFaceImageLoaderProvider;

  /**
   * Places counterpart of the people listener, built from the same three providers; only the
   * location loader consumes it.
   */
  public Provider<ExtendedRequestListener<GalleryLocation, Bitmap>> providePlacesDetailsPrefetchListenerProvider;

  /**
   * Cached location loader, shared by DashboardRowManager and PlacesActivity in the same way the
   * face loader is shared.
   */
  public Provider<ImageLoader<GalleryLocation>> provideLocationImageLoaderProvider;

  /**
   * Cached tag loader built from TvImageLoaderModule alone, with no prefetch listener; shared by
   * DashboardRowManager and every BaseTagActivity this component injects.
   */
  public Provider<ImageLoader<Tag>> provideTagImageLoaderProvider;

  /**
   * Cached TvActionFactory from TvActivityModule. The BaseTvActivity level, TvSingleViewActivity,
   * GroupTvSingleViewActivity and MediaItemTvMenu all get this same factory object.
   */
  public Provider<TvActionFactory> provideTvActionFactoryProvider;

  /**
   * Profiler adapter used only as an input to the action factories; the direct get... and
   * inject... methods call tvAppComponent.getProfiler() themselves instead.
   */
  public com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler getProfilerProvider;

  /**
   * The action factories are not cached at component level. injectTvActionFactory wraps each in a
   * new DoubleCheck.lazy, so each action is reused per Lazy, not per component.
   */
  public StartTvSlideshowAction_Factory startTvSlideshowActionProvider;

  public com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity getNetworkConnectivityProvider;

  /**
   * The show-info, hide-info, add-favorite and remove-favorite factories take the same three
   * inputs: the cached Activity, the connectivity adapter and the profiler adapter.
   */
  public TvShowInfoAction_Factory tvShowInfoActionProvider;

  public TvHideInfoAction_Factory tvHideInfoActionProvider;

  public TvAddToFavoritesAction_Factory tvAddToFavoritesActionProvider;

  public TvRemoveFromFavoritesAction_Factory tvRemoveFromFavoritesActionProvider;

  /**
   * The demo manager and tag DAO adapters are read only by the hide action; the media item DAO
   * adapter feeds both the hide and the delete action.
   */
  public com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager getDemoManagerProvider;

  public com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao getTagDaoProvider;

  public com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao getMediaItemDaoProvider;

  /**
   * The factory with the most inputs: Activity, connectivity, demo manager, tag DAO, media item
   * DAO, search store and profiler.
   */
  public TvHideAction_Factory tvHideActionProvider;

  /**
   * Dialog manager adapter, consumed only by the delete action factory; GroupCommentIngressHelper
   * reads the dialog manager straight from the parent instead.
   */
  public com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager getDialogManagerProvider;

  public TvDeleteMediaAction_Factory tvDeleteMediaActionProvider;

  /**
   * Cached DataSourceProvider built from the search store and family cache adapters; every
   * SearchResultsViewModel injected by this component gets this same object.
   */
  public Provider<DataSourceProvider<MediaItem, StoreSearchKey>> provideSearchDataSourceProvider;

  /**
   * Copied from the builder at the end of initialize(). getNamedExecutor() and the view model's
   * background executor call its provider methods on each request, so nothing from this module is
   * cached here.
   */
  public ThreadModule threadModule;

  /**
   * Read only by injectGroupTvSingleContentView, which asks it for a fresh search configuration on
   * each injection.
   */
  public SearchConfigurationModule searchConfigurationModule;

  /**
   * Parent component. Values not built here are fetched from it at injection time, so a parent
   * method that returns null surfaces as a NullPointerException with the fixed message rather than
   * as a null field.
   */
  public TvAppComponent tvAppComponent;

  /**
   * All wiring happens in initialize(), so every provider field is set before build() returns the
   * instance.
   */
  private DaggerGroupsTvSingleViewActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point; returns an empty Builder whose required setters must be called before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * New CollectionSortHelper per call, built from the app context and the profiler;
   * Preconditions.checkNotNull throws NullPointerException with the shown message if either parent
   * method returns null. HeroViewManager and TagPresenter each get their own copy.
   */
  public final CollectionSortHelper getCollectionSortHelper() {
    CollectionSortHelper result =
        new CollectionSortHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                tvAppComponent.getProfiler(),
                "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * The factory takes no arguments. All eleven dependencies arrive through injectHeroViewManager,
   * so the object is complete only after that call, and each call yields a new manager with its
   * own CollectionSortHelper.
   */
  public final HeroViewManager getHeroViewManager() {
    HeroViewManager result = injectHeroViewManager(HeroViewManager_Factory.newHeroViewManager());
    return result;
  }

  /**
   * The constructor takes the cached Activity, then injectDashboardRowManager sets nine fields. A
   * second call builds a second manager that still shares the same Activity and the same three
   * image loaders.
   */
  public final DashboardRowManager getDashboardRowManager() {
    DashboardRowManager result =
        injectDashboardRowManager(
            DashboardRowManager_Factory.newDashboardRowManager(provideTvActivityProvider.get()));

    return result;
  }

  /**
   * Constructed from context, data manager, search store and family cache, then given the
   * removable storage manager; a new presenter per call, so BaseGalleryPhotosActivity and
   * ThisDayActivity each own theirs.
   */
  public final GalleryPreloadContentPresenter getGalleryPreloadContentPresenter() {
    GalleryPreloadContentPresenter result =
        injectGalleryPreloadContentPresenter(
            GalleryPreloadContentPresenter_Factory.newGalleryPreloadContentPresenter(
                Preconditions.checkNotNull(
                    tvAppComponent.getAppContext(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    tvAppComponent.getDataManager(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    tvAppComponent.getSearchStore(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    tvAppComponent.provideFamilyMembersCache(),
                    "Cannot return null from a non-@Nullable component method")));
    return result;
  }

  /**
   * New helper per call around whatever profiler the parent returns; both single view activities,
   * the gallery photo activities and ThisDayActivity each receive their own.
   */
  public final ViewMetricsHelper getViewMetricsHelper() {
    return new ViewMetricsHelper(
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines context, data manager and a freshly built CollectionSortHelper; used only by
   * injectBaseTagActivity.
   */
  public final TagPresenter getTagPresenter() {
    return new TagPresenter(
        Preconditions.checkNotNull(
            tvAppComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"),
        getCollectionSortHelper());
  }

  /**
   * Created anew inside each getSingleViewInfoOverlayView() call, so each overlay view has its own
   * presenter over the parent's data manager.
   */
  public final FamilyMembersPresenter getFamilyMembersPresenter() {
    return new FamilyMembersPresenter(
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Overlay view built from the context that tvAppComponent.getAppContext() returns and a new
   * FamilyMembersPresenter; TvSingleViewActivity and GroupTvSingleViewActivity each receive a
   * separate view.
   */
  public final SingleViewInfoOverlayView getSingleViewInfoOverlayView() {
    return new SingleViewInfoOverlayView(
        Preconditions.checkNotNull(
            tvAppComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"),
        getFamilyMembersPresenter());
  }

  /**
   * Used only by SearchResultsPhotosActivity; new per call, over the parent's data manager.
   */
  public final SearchResultsPresenter getSearchResultsPresenter() {
    return new SearchResultsPresenter(
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * These three profiler-backed helpers are built once per injection of the screen that uses them:
   * Upsell for this one, onboarding and this-day for the next two.
   */
  public final SendNotificationMetricsHelper getSendNotificationMetricsHelper() {
    SendNotificationMetricsHelper result =
        new SendNotificationMetricsHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  public final OnBoardingMetricsHelper getOnBoardingMetricsHelper() {
    OnBoardingMetricsHelper result =
        new OnBoardingMetricsHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  public final ThisDayMetricsHelper getThisDayMetricsHelper() {
    return new ThisDayMetricsHelper(
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A new MainThreadExecutor is made on each call and passed through ThreadModule's provider
   * method, whose result is returned. Nothing caches it, so each SearchResultsViewModel injection
   * gets whatever the module returns for that fresh instance.
   */
  public final Executor getNamedExecutor() {
    return ThreadModule_ProvideMainThreadExecutorFactory.proxyProvideMainThreadExecutor(
        threadModule, MainThreadExecutor_Factory.newMainThreadExecutor());
  }

  /**
   * New per call from context and profiler; only getGroupPresenter uses it.
   */
  public final GroupSortHelper getGroupSortHelper() {
    GroupSortHelper result =
        GroupSortHelper_Factory.newGroupSortHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));

    return result;
  }

  /**
   * Group list presenter from the parent's groups DAO and a new GroupSortHelper;
   * ListGroupsActivity gets a new one on each injection.
   */
  public final GroupPresenter getGroupPresenter() {
    return GroupPresenter_Factory.newGroupPresenter(
        Preconditions.checkNotNull(
            tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"),
        getGroupSortHelper());
  }

  /**
   * New per call; getGroupCommentIngressHelper builds its own, separate from the one given to
   * ListGroupsActivity.
   */
  public final GroupViewMetricsHelper getGroupViewMetricsHelper() {
    GroupViewMetricsHelper result =
        new GroupViewMetricsHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * Context-only helper, rebuilt for each group gallery presenter.
   */
  public final GroupMediaSortHelper getGroupMediaSortHelper() {
    GroupMediaSortHelper result =
        new GroupMediaSortHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getAppContext(),
                "Cannot return null from a non-@Nullable component method"));
    return result;
  }

  /**
   * Six constructor inputs: context, data manager, a new GroupMediaSortHelper, search store,
   * family cache and the group collection store. The removable storage manager is injected
   * afterwards, and each GroupTvSingleContentView gets a new presenter.
   */
  public final GroupGalleryContentPresenter getGroupGalleryContentPresenter() {
    GroupGalleryContentPresenter result =
        injectGroupGalleryContentPresenter(
            GroupGalleryContentPresenter_Factory.newGroupGalleryContentPresenter(
                Preconditions.checkNotNull(
                    tvAppComponent.getAppContext(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    tvAppComponent.getDataManager(),
                    "Cannot return null from a non-@Nullable component method"),
                getGroupMediaSortHelper(),
                Preconditions.checkNotNull(
                    tvAppComponent.getSearchStore(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    tvAppComponent.provideFamilyMembersCache(),
                    "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(
                    tvAppComponent.provideGroupCollectionStore(),
                    "Cannot return null from a non-@Nullable component method")));
    return result;
  }

  /**
   * Takes the dialog manager and connectivity straight from the parent plus a new
   * GroupViewMetricsHelper; built once per GroupTvSingleContentView injection.
   */
  public final GroupCommentIngressHelper getGroupCommentIngressHelper() {
    GroupCommentIngressHelper result =
        GroupCommentIngressHelper_Factory.newGroupCommentIngressHelper(
            Preconditions.checkNotNull(
                tvAppComponent.getDialogManager(),
                "Cannot return null from a non-@Nullable component method"),
            getGroupViewMetricsHelper(),
            Preconditions.checkNotNull(
                tvAppComponent.getNetworkConnectivity(),
                "Cannot return null from a non-@Nullable component method"));

    return result;
  }

  /**
   * Runs once from the constructor, and its order of assignments is required. Each create() call
   * receives the current value of the provider fields passed to it, so a provider must be assigned
   * before any factory that takes it. Moving provideThumbnailPrefetchCountProvider below the
   * people listener, for example, would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    // Assigned first because the direct get... and inject... methods read this field; the adapters
    // below take builder.tvAppComponent, which is the same reference.
    this.tvAppComponent = builder.tvAppComponent;
    // Both configuration adapters must exist before the view factory just below receives them.
    this.remoteConfigurationManagerProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager(builder.tvAppComponent);
    this.remoteConfigurationPrefsProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs(builder.tvAppComponent);
    // DoubleCheck.provider returns a provider that calls the factory at most once and returns that
    // value afterwards, with locking so that concurrent first calls still yield one object.
    this.provideRemoteConfigurationViewProvider =
        DoubleCheck.provider(
            RemoteConfigModule_ProvideRemoteConfigurationViewFactory.create(
                builder.remoteConfigModule,
                remoteConfigurationManagerProvider,
                remoteConfigurationPrefsProvider));
    // Assigned before the seven action factories that take it; getDashboardRowManager also reads
    // it.
    this.provideTvActivityProvider =
        DoubleCheck.provider(
            TvActivityModule_ProvideTvActivityFactory.create(builder.tvActivityModule));
    // Assigned ahead of the prefetch listeners, the hide action and the search data source
    // provider, all of which take it.
    this.getSearchStoreProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore(builder.tvAppComponent);
    this.provideFamilyMembersCacheProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache(builder.tvAppComponent);
    // Must precede both prefetch listener providers; because the count is cached, the module is
    // asked only once.
    this.provideThumbnailPrefetchCountProvider =
        DoubleCheck.provider(
            TvImageLoaderModule_ProvideThumbnailPrefetchCountFactory.create(
                builder.tvImageLoaderModule));
    // Depends on three earlier providers, and the face loader below depends on it, so this pair
    // cannot swap places.
    this.providePeopleDetailsPrefetchListenerProvider =
        DoubleCheck.provider(
            TvImageLoaderModule_ProvidePeopleDetailsPrefetchListenerFactory.create(
                builder.tvImageLoaderModule,
                getSearchStoreProvider,
                provideFamilyMembersCacheProvider,
                provideThumbnailPrefetchCountProvider));
    // Once cached, later get() calls return the same loader without consulting the listener
    // provider again; PeopleActivity and DashboardRowManager therefore never trigger a second
    // build.
    this.provideFaceImageLoaderProvider =
        DoubleCheck.provider(
            TvImageLoaderModule_ProvideFaceImageLoaderFactory.create(
                builder.tvImageLoaderModule, providePeopleDetailsPrefetchListenerProvider));
    // Same three inputs as the people listener, reusing the providers already assigned above.
    this.providePlacesDetailsPrefetchListenerProvider =
        DoubleCheck.provider(
            TvImageLoaderModule_ProvidePlacesDetailsPrefetchListenerFactory.create(
                builder.tvImageLoaderModule,
                getSearchStoreProvider,
                provideFamilyMembersCacheProvider,
                provideThumbnailPrefetchCountProvider));
    this.provideLocationImageLoaderProvider =
        DoubleCheck.provider(
            TvImageLoaderModule_ProvideLocationImageLoaderFactory.create(
                builder.tvImageLoaderModule, providePlacesDetailsPrefetchListenerProvider));
    // Independent of the other image providers; it depends only on the image loader module.
    this.provideTagImageLoaderProvider =
        DoubleCheck.provider(
            TvImageLoaderModule_ProvideTagImageLoaderFactory.create(builder.tvImageLoaderModule));
    // Cached; the TvActionFactory object comes from TvActivityModule, while in this class its lazy
    // action fields are set only by injectTvActionFactory.
    this.provideTvActionFactoryProvider =
        DoubleCheck.provider(
            TvActivityModule_ProvideTvActionFactoryFactory.create(builder.tvActivityModule));
    // The profiler adapter is needed by every action factory below, so it is assigned before the
    // first of them.
    this.getProfilerProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler(builder.tvAppComponent);
    // The slideshow action takes only the Activity and the profiler, not connectivity.
    this.startTvSlideshowActionProvider =
        StartTvSlideshowAction_Factory.create(provideTvActivityProvider, getProfilerProvider);
    // Connectivity adapter, assigned ahead of the six action factories that take it.
    this.getNetworkConnectivityProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity(builder.tvAppComponent);
    this.tvShowInfoActionProvider =
        TvShowInfoAction_Factory.create(
            provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    this.tvHideInfoActionProvider =
        TvHideInfoAction_Factory.create(
            provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    this.tvAddToFavoritesActionProvider =
        TvAddToFavoritesAction_Factory.create(
            provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    this.tvRemoveFromFavoritesActionProvider =
        TvRemoveFromFavoritesAction_Factory.create(
            provideTvActivityProvider, getNetworkConnectivityProvider, getProfilerProvider);
    // The demo manager, tag DAO and media item DAO adapters must exist before the hide action
    // factory built just after them.
    this.getDemoManagerProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager(builder.tvAppComponent);
    this.getTagDaoProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao(builder.tvAppComponent);
    this.getMediaItemDaoProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao(builder.tvAppComponent);
    // Seven inputs passed by position, so their order must match the parameters of
    // TvHideAction_Factory.create(); adding a dependency means changing both places.
    this.tvHideActionProvider =
        TvHideAction_Factory.create(
            provideTvActivityProvider,
            getNetworkConnectivityProvider,
            getDemoManagerProvider,
            getTagDaoProvider,
            getMediaItemDaoProvider,
            getSearchStoreProvider,
            getProfilerProvider);
    // Assigned just before the delete action, its only consumer here.
    this.getDialogManagerProvider =
        new com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager(builder.tvAppComponent);
    // Delete takes Activity, connectivity, dialog manager, media item DAO and profiler, in that
    // order.
    this.tvDeleteMediaActionProvider =
        TvDeleteMediaAction_Factory.create(
            provideTvActivityProvider,
            getNetworkConnectivityProvider,
            getDialogManagerProvider,
            getMediaItemDaoProvider,
            getProfilerProvider);
    // Cached; built from TvActivityModule with the search store and family cache adapters assigned
    // earlier.
    this.provideSearchDataSourceProvider =
        DoubleCheck.provider(
            TvActivityModule_ProvideSearchDataSourceProviderFactory.create(
                builder.tvActivityModule, getSearchStoreProvider, provideFamilyMembersCacheProvider));
    // These three are stored as modules, not providers; the get... and inject... methods call
    // their provider methods directly on every request, so nothing they produce is cached here.
    this.threadModule = builder.threadModule;
    this.searchConfigurationModule = builder.searchConfigurationModule;
    this.galleryGroupModelModule = builder.galleryGroupModelModule;
  }

  /**
   * Each inject overload forwards to its inject... helper and drops the returned instance. Java
   * chooses the overload from the argument's declared type at compile time, so a screen passed
   * through a variable of a broader type gets only that type's fields.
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

  /**
   * Single view screens get the common activity fields, then the base single view fields, then the
   * shared action factory and a new overlay view.
   */
  @Override
  public void inject(TvSingleViewActivity tvSingleViewActivity) {
    injectTvSingleViewActivity(tvSingleViewActivity);
  }

  @Override
  public void inject(WhisperPlayActivity whisperPlayActivity) {
    injectWhisperPlayActivity(whisperPlayActivity);
  }

  /**
   * Fills the lazy actions of whatever TvActionFactory is passed in; the cached factory from
   * provideTvActionFactoryProvider has its actions set only if that instance is handed to this
   * method.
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
  public void inject(LauncherActivity launchActivity) {
    injectLauncherActivity(launchActivity);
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
   * View models get the shared search data source and two executors, with no activity fields.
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
  public void inject(GroupTvSingleViewActivity groupTvSingleViewActivity) {
    injectGroupTvSingleViewActivity(groupTvSingleViewActivity);
  }

  /**
   * Each call gives the content view a new gallery presenter and a new comment ingress helper.
   */
  @Override
  public void inject(GroupTvSingleContentView groupTvSingleContentView) {
    injectGroupTvSingleContentView(groupTvSingleContentView);
  }

  /**
   * Sets eleven fields in a fixed order, null-checking each parent value as it is fetched. If the
   * parent returns null for the groups DAO, the NullPointerException comes after ten fields were
   * already set, leaving the instance partly filled.
   */
  public final HeroViewManager injectHeroViewManager(HeroViewManager instance) {
    HeroViewManager_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAppContext(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectDataManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectMediaItemDao(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getMediaItemDao(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    // A new CollectionSortHelper, separate from any other caller's copy.
    HeroViewManager_MembersInjector.injectCollectionSortHelper(instance, getCollectionSortHelper());
    HeroViewManager_MembersInjector.injectAggregationMetadataStoreProvider(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAggregationMetadataStoreProvider(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectHeroImageMetadataStoreProvider(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getHeroImageMetadataStoreProvider(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectLocationMetadataStoreProvider(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLocationMetadataStoreProvider(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectSearchKeyStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectAuthenticationManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAuthManager(),
            "Cannot return null from a non-@Nullable component method"));
    HeroViewManager_MembersInjector.injectGroupsDAO(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideGroupsDAO(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Sets nine fields: the three image loaders are the component-wide cached ones, and the other
   * six come from the parent.
   */
  public final DashboardRowManager injectDashboardRowManager(DashboardRowManager instance) {
    DashboardRowManager_MembersInjector.injectAuthenticationManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAuthManager(),
            "Cannot return null from a non-@Nullable component method"));
    DashboardRowManager_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // These get() calls return the cached loaders; the first DashboardRowManager built may be what
    // triggers their creation and that of their prefetch listeners.
    DashboardRowManager_MembersInjector.injectFaceImageLoader(instance, provideFaceImageLoaderProvider.get());
    DashboardRowManager_MembersInjector.injectLocationImageLoader(
        instance, provideLocationImageLoaderProvider.get());
    DashboardRowManager_MembersInjector.injectTagImageLoader(instance, provideTagImageLoaderProvider.get());
    DashboardRowManager_MembersInjector.injectAggregationMetadataStoreProvider(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAggregationMetadataStoreProvider(),
            "Cannot return null from a non-@Nullable component method"));
    DashboardRowManager_MembersInjector.injectLocationMetadataStoreProvider(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLocationMetadataStoreProvider(),
            "Cannot return null from a non-@Nullable component method"));
    DashboardRowManager_MembersInjector.injectHeroImageMetadataStoreProvider(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getHeroImageMetadataStoreProvider(),
            "Cannot return null from a non-@Nullable component method"));
    DashboardRowManager_MembersInjector.injectSearchKeyStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * HomeActivity gets the twelve common activity fields, then six of its own, including a new
   * HeroViewManager and a new DashboardRowManager on every injection.
   */
  public final HomeActivity injectHomeActivity(HomeActivity instance) {
    // The twelve TvActivity_MembersInjector calls from here to the remote configuration view are
    // repeated verbatim in every activity injector in this class, so a new common dependency needs
    // adding to each copy.
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    // Cached view: the same object goes to every activity injected by this component.
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    // getHeroViewManager runs its eleven-field injection before HomeActivity receives the manager.
    HomeActivity_MembersInjector.injectHeroViewManager(instance, getHeroViewManager());
    HomeActivity_MembersInjector.injectNavigationMetricsHelper(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNavigationMetricsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Launch time metrics and remote configuration prefs were already set through
    // TvActivity_MembersInjector above; the parent is asked again for both, and they are set
    // through HomeActivity_MembersInjector too.
    HomeActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    HomeActivity_MembersInjector.injectPrefetchManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.providePrefetchManager(),
            "Cannot return null from a non-@Nullable component method"));
    HomeActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    // Last step, so the dashboard row manager is created after every other HomeActivity field has
    // been set.
    HomeActivity_MembersInjector.injectDashboardRowManager(instance, getDashboardRowManager());
    return instance;
  }

  /**
   * A plain TvActivity receives only the twelve common fields.
   */
  public final TvActivity injectTvActivity(TvActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    return instance;
  }

  /**
   * Same twelve fields as a plain TvActivity; ColdBootActivity has no further injector calls.
   */
  public final ColdBootActivity injectColdBootActivity(ColdBootActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    return instance;
  }

  /**
   * One field beyond the constructor arguments; GroupGalleryContentPresenter gets the same
   * treatment through the same MediaItemGalleryPresenter injector.
   */
  public final GalleryPreloadContentPresenter injectGalleryPreloadContentPresenter(
      GalleryPreloadContentPresenter instance) {
    MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getRemovableStorageManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Common fields, then the cached action factory, then a new preload presenter and a new
   * ViewMetricsHelper.
   */
  public final BaseGalleryPhotosActivity injectBaseGalleryPhotosActivity(
      BaseGalleryPhotosActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    // BaseTvActivity's action factory: the same cached TvActionFactory for every screen that takes
    // one.
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    // New presenter per injection, so two instances of this activity do not share a presenter.
    BaseGalleryPhotosActivity_MembersInjector.injectPresenter(
        instance, getGalleryPreloadContentPresenter());
    BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(instance, getViewMetricsHelper());
    return instance;
  }

  /**
   * Both details screens stop at the BaseTvActivity level: common fields plus the shared action
   * factory, nothing further.
   */
  public final PeopleDetailsActivity injectPeopleDetailsActivity(PeopleDetailsActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    return instance;
  }

  /**
   * Same shape as the people details injector, with no fields of its own.
   */
  public final PlaceDetailsActivity injectPlaceDetailsActivity(PlaceDetailsActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    return instance;
  }

  /**
   * After the action factory comes a new TagPresenter and the cached tag loader.
   */
  public final BaseTagActivity injectBaseTagActivity(BaseTagActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    // New presenter, each with its own CollectionSortHelper.
    BaseTagActivity_MembersInjector.injectPresenter(instance, getTagPresenter());
    BaseTagActivity_MembersInjector.injectImageLoader(instance, provideTagImageLoaderProvider.get());
    return instance;
  }

  /**
   * Twelve common fields, six base single view fields, then the shared action factory and a new
   * overlay view.
   */
  public final TvSingleViewActivity injectTvSingleViewActivity(TvSingleViewActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    // The family members cache is fetched and set again at this level even though the TvActivity
    // level already received one above.
    TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getMediaItemDao(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectDataManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(instance, getViewMetricsHelper());
    TvBaseSingleViewActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvSingleViewActivity_MembersInjector.injectTvActionFactory(instance, provideTvActionFactoryProvider.get());
    // The overlay view is built with the context from tvAppComponent.getAppContext(), not with
    // this activity.
    TvSingleViewActivity_MembersInjector.injectSingleViewInfoOverlayView(
        instance, getSingleViewInfoOverlayView());
    return instance;
  }

  /**
   * The single view fields, then the WhisperPlay screen's own profiler and connectivity.
   */
  public final WhisperPlayActivity injectWhisperPlayActivity(WhisperPlayActivity instance) {
    // Takes the same twelve common and six base single view fields as TvSingleViewActivity, but no
    // action factory or overlay view.
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getMediaItemDao(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectDataManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(instance, getViewMetricsHelper());
    // The profiler is requested from the parent three times in this method, once per injector
    // level.
    TvBaseSingleViewActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    // WhisperPlayActivity's own injector runs last, after every inherited field is set.
    WhisperPlayActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    WhisperPlayActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Each action is wrapped in a new DoubleCheck.lazy, so nothing is built until the factory first
   * calls get() on that Lazy, which then returns the same action every time. Two separate
   * injections get two separate sets of Lazy objects and so two sets of actions.
   */
  public final TvActionFactory injectTvActionFactory(TvActionFactory instance) {
    TvActionFactory_MembersInjector.injectStartSlideshowAction(
        instance, DoubleCheck.lazy(startTvSlideshowActionProvider));
    TvActionFactory_MembersInjector.injectShowInfoAction(
        instance, DoubleCheck.lazy(tvShowInfoActionProvider));
    TvActionFactory_MembersInjector.injectHideInfoAction(
        instance, DoubleCheck.lazy(tvHideInfoActionProvider));
    TvActionFactory_MembersInjector.injectAddToFavoritesAction(
        instance, DoubleCheck.lazy(tvAddToFavoritesActionProvider));
    TvActionFactory_MembersInjector.injectRemoveFromFavoritesAction(
        instance, DoubleCheck.lazy(tvRemoveFromFavoritesActionProvider));
    // The hide action has seven inputs; the Lazy defers creating it until first use.
    TvActionFactory_MembersInjector.injectHideAction(instance, DoubleCheck.lazy(tvHideActionProvider));
    TvActionFactory_MembersInjector.injectDeleteMediaItemAction(
        instance, DoubleCheck.lazy(tvDeleteMediaActionProvider));
    return instance;
  }

  /**
   * The menu shares the component's cached action factory and reads connectivity from the parent.
   */
  public final MediaItemTvMenu injectMediaItemTvMenu(MediaItemTvMenu instance) {
    MediaItemTvMenu_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    MediaItemTvMenu_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Common fields, the action factory, then a new SearchResultsPresenter.
   */
  public final SearchResultsPhotosActivity injectSearchResultsPhotosActivity(
      SearchResultsPhotosActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    SearchResultsPhotosActivity_MembersInjector.injectSearchResultsPresenter(
        instance, getSearchResultsPresenter());
    return instance;
  }

  /**
   * After the common fields, the account state manager is set a second time through
   * DebugActivity's injector, followed by the cleanup scheduler.
   */
  public final DebugActivity injectDebugActivity(DebugActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    DebugActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    DebugActivity_MembersInjector.injectCleanupScheduler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getCleanupScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes the common fields, then eight of its own: client, authentication manager, a new
   * notification metrics helper, upsell metrics, data manager, search store, family cache and the
   * value from getPandaCalls().
   */
  public final UpsellActivity injectUpsellActivity(UpsellActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    UpsellActivity_MembersInjector.injectBffClient(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideBffClient(),
            "Cannot return null from a non-@Nullable component method"));
    UpsellActivity_MembersInjector.injectAuthenticationManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAuthManager(),
            "Cannot return null from a non-@Nullable component method"));
    // The one Upsell field this component builds itself; the others come straight from the parent.
    UpsellActivity_MembersInjector.injectSendNotificationMetricsHelper(
        instance, getSendNotificationMetricsHelper());
    UpsellActivity_MembersInjector.injectUpsellMetricsHelper(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getTvUpsellMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    UpsellActivity_MembersInjector.injectDataManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    UpsellActivity_MembersInjector.injectSearchDataStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    UpsellActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    UpsellActivity_MembersInjector.injectPandaCalls(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getPandaCalls(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * After the common fields, the launcher adds customer metrics info, launch source metrics and
   * the authentication manager, with no action factory.
   */
  public final LauncherActivity injectLauncherActivity(LauncherActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    LauncherActivity_MembersInjector.injectCustomerMetricsInfo(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getCustomerMetricsInfo(),
            "Cannot return null from a non-@Nullable component method"));
    LauncherActivity_MembersInjector.injectLaunchSourceMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchSourceMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    LauncherActivity_MembersInjector.injectAuthenticationManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAuthManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Onboarding adds one new OnBoardingMetricsHelper per injection.
   */
  public final TvOnboardingActivity injectTvOnboardingActivity(TvOnboardingActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    TvOnboardingActivity_MembersInjector.injectOnboardingMetricsHelper(
        instance, getOnBoardingMetricsHelper());
    return instance;
  }

  /**
   * Adds the action factory, connectivity for the SearchableContentActivity level, the search
   * store and the cached face loader.
   */
  public final PeopleActivity injectPeopleActivity(PeopleActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    // Connectivity is fetched again for the SearchableContentActivity level even though the
    // TvActivity level already received it.
    SearchableContentActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    PeopleActivity_MembersInjector.injectSearchKeyStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    // The same loader object DashboardRowManager holds.
    PeopleActivity_MembersInjector.injectFaceImageLoader(instance, provideFaceImageLoaderProvider.get());
    return instance;
  }

  /**
   * Mirror of the people injector, with the cached location loader in place of the face loader.
   */
  public final PlacesActivity injectPlacesActivity(PlacesActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    SearchableContentActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    PlacesActivity_MembersInjector.injectSearchKeyStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    PlacesActivity_MembersInjector.injectLocationImageLoader(
        instance, provideLocationImageLoaderProvider.get());
    return instance;
  }

  /**
   * Same steps as BaseGalleryPhotosActivity, plus a new ThisDayMetricsHelper last.
   */
  public final ThisDayActivity injectThisDayActivity(ThisDayActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    BaseGalleryPhotosActivity_MembersInjector.injectPresenter(
        instance, getGalleryPreloadContentPresenter());
    BaseGalleryPhotosActivity_MembersInjector.injectViewMetricsHelper(instance, getViewMetricsHelper());
    ThisDayActivity_MembersInjector.injectThisDayMetricsHelper(instance, getThisDayMetricsHelper());
    return instance;
  }

  /**
   * Three fields and no activity state. The data source provider is cached, but both executors are
   * requested from ThreadModule on every injection.
   */
  public final SearchResultsViewModel injectSearchResultsViewModel(SearchResultsViewModel instance) {
    SearchResultsViewModel_MembersInjector.injectDataSourceProvider(
        instance, provideSearchDataSourceProvider.get());
    SearchResultsViewModel_MembersInjector.injectMainThreadExecutor(instance, getNamedExecutor());
    // The fixed-pool executor comes straight from the module method, so whether injections share
    // one pool depends on that method, not on this class.
    SearchResultsViewModel_MembersInjector.injectBackgroundThreadExecutor(
        instance,
        ThreadModule_ProvideFixedThreadPoolExecutorFactory.proxyProvideFixedThreadPoolExecutor(
            threadModule));

    return instance;
  }

  /**
   * After the action factory comes a new GroupPresenter with its own sort helper and a new
   * GroupViewMetricsHelper.
   */
  public final ListGroupsActivity injectListGroupsActivity(ListGroupsActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    BaseTvActivity_MembersInjector.injectActionFactory(instance, provideTvActionFactoryProvider.get());
    ListGroupsActivity_MembersInjector.injectPresenter(instance, getGroupPresenter());
    ListGroupsActivity_MembersInjector.injectGroupViewMetricsHelper(instance, getGroupViewMetricsHelper());
    return instance;
  }

  /**
   * Same chain as TvSingleViewActivity plus GroupTvSingleViewActivity's profiler, so the profiler
   * is requested three times here too.
   */
  public final GroupTvSingleViewActivity injectGroupTvSingleViewActivity(
      GroupTvSingleViewActivity instance) {
    TvActivity_MembersInjector.injectAccountSharedPref(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectSyncManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSyncManager(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectAccountStateManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getAccountStateManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectImageRecFeaturesManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getImageRecFeaturesManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationPrefs(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.remoteConfigurationPrefs(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectNetworkConnectivity(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getNetworkConnectivity(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectLaunchTimeMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getLaunchTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectGridViewNavigationMetrics(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getGridViewNavigationLoadTimeMetrics(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectActivityTracker(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getResumedActivityTracker(),
            "Cannot return null from a non-@Nullable component method"));
    TvActivity_MembersInjector.injectRemoteConfigurationView(
        instance, provideRemoteConfigurationViewProvider.get());
    TvBaseSingleViewActivity_MembersInjector.injectMediaItemDao(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getMediaItemDao(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectDataManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectSearchDataStore(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getSearchStore(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectFamilyMembersCache(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.provideFamilyMembersCache(),
            "Cannot return null from a non-@Nullable component method"));
    TvBaseSingleViewActivity_MembersInjector.injectViewMetricsHelper(instance, getViewMetricsHelper());
    TvBaseSingleViewActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    TvSingleViewActivity_MembersInjector.injectTvActionFactory(instance, provideTvActionFactoryProvider.get());
    TvSingleViewActivity_MembersInjector.injectSingleViewInfoOverlayView(
        instance, getSingleViewInfoOverlayView());
    GroupTvSingleViewActivity_MembersInjector.injectProfiler(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mirrors injectGalleryPreloadContentPresenter for the group gallery presenter.
   */
  public final GroupGalleryContentPresenter injectGroupGalleryContentPresenter(
      GroupGalleryContentPresenter instance) {
    MediaItemGalleryPresenter_MembersInjector.injectRemovableStorageManager(
        instance,
        Preconditions.checkNotNull(
            tvAppComponent.getRemovableStorageManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets four fields: search configuration and group straight from modules, then a new gallery
   * presenter and a new comment ingress helper.
   */
  public final GroupTvSingleContentView injectGroupTvSingleContentView(
      GroupTvSingleContentView instance) {
    // The module method is called on every injection; nothing is cached, so each view gets
    // whatever the module returns on that call.
    GroupSingleContentView_MembersInjector.injectSearchConfiguration(
        instance,
        SearchConfigurationModule_ProvideSearchConfigurationFactory.proxyProvideSearchConfiguration(
            searchConfigurationModule));
    GroupSingleContentView_MembersInjector.injectGroupPresenter(
        instance, getGroupGalleryContentPresenter());
    // The group comes from the GalleryGroupModelModule given to the builder, or from the default
    // module build() creates.
    GroupSingleContentView_MembersInjector.injectGroup(
        instance,
        GalleryGroupModelModule_ProvideGroupFactory.proxyProvideGroup(galleryGroupModelModule));
    GroupSingleContentView_MembersInjector.injectGroupCommentIngressHelper(
        instance, getGroupCommentIngressHelper());
    return instance;
  }

  /**
   * Collects modules and the parent. The fields are public and can be set directly, which bypasses
   * the null checks in the setter methods.
   */
  public static final class Builder {
    /**
     * Optional; build() creates a default module when unset.
     */
    public RemoteConfigModule remoteConfigModule;

    /**
     * Required; build() throws IllegalStateException when unset.
     */
    public TvActivityModule tvActivityModule;

    /**
     * Required in the same way, checked right after TvActivityModule.
     */
    public TvImageLoaderModule tvImageLoaderModule;

    /**
     * Optional and defaulted by build(). This Builder has no setter method for it or for
     * searchConfigurationModule, so direct field assignment is the only way to supply one.
     */
    public ThreadModule threadModule;

    public SearchConfigurationModule searchConfigurationModule;

    public GalleryGroupModelModule galleryGroupModelModule;

    /**
     * Required; every parent-backed value flows through it.
     */
    public TvAppComponent tvAppComponent;

    /**
     * Private, so instances come only from DaggerGroupsTvSingleViewActivityComponent.builder().
     */
    private Builder() {}

    /**
     * Defaults four optional modules and checks three required values in a fixed order. With only
     * tvAppComponent set, remoteConfigModule is defaulted, then the tvActivityModule check throws,
     * naming that class's canonical name, and the defaulted module stays in the builder. Calling
     * build() twice yields two components sharing the same module objects.
     */
    public GroupsTvSingleViewActivityComponent build() {
      if (remoteConfigModule == null) {
        this.remoteConfigModule = new RemoteConfigModule();
      }
      if (tvActivityModule == null) {
        throw new IllegalStateException(TvActivityModule.class.getCanonicalName() + " must be set");
      }
      if (tvImageLoaderModule == null) {
        throw new IllegalStateException(
            TvImageLoaderModule.class.getCanonicalName() + " must be set");
      }
      if (threadModule == null) {
        this.threadModule = new ThreadModule();
      }
      if (searchConfigurationModule == null) {
        this.searchConfigurationModule = new SearchConfigurationModule();
      }
      if (galleryGroupModelModule == null) {
        this.galleryGroupModelModule = new GalleryGroupModelModule();
      }
      if (tvAppComponent == null) {
        throw new IllegalStateException(TvAppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor runs initialize(), so every provider is wired before the component is
      // returned as its interface type.
      return new DaggerGroupsTvSingleViewActivityComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException from Preconditions.checkNotNull instead
     * of later in build().
     */
    public Builder tvActivityModule(TvActivityModule tvActivityModule) {
      this.tvActivityModule = Preconditions.checkNotNull(tvActivityModule);
      return this;
    }

    public Builder tvImageLoaderModule(TvImageLoaderModule tvImageLoaderModule) {
      this.tvImageLoaderModule = Preconditions.checkNotNull(tvImageLoaderModule);
      return this;
    }

    /**
     * Replaces the default RemoteConfigModule that build() would otherwise create.
     */
    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }

    public Builder galleryGroupModelModule(GalleryGroupModelModule galleryGroupModelModule) {
      this.galleryGroupModelModule = Preconditions.checkNotNull(galleryGroupModelModule);
      return this;
    }

    /**
     * Required; the same object is kept by the component and by every adapter created in
     * initialize().
     */
    public Builder tvAppComponent(TvAppComponent tvAppComponent) {
      this.tvAppComponent = Preconditions.checkNotNull(tvAppComponent);
      return this;
    }
  }

  /**
   * Adapts one parent method to Provider so the factories built in initialize() can depend on it;
   * each get() calls the parent again and caches nothing.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager
      implements Provider<RemoteConfigurationManager> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationManager(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public RemoteConfigurationManager get() {
      // A null from the parent becomes a NullPointerException with the fixed message here.
      return Preconditions.checkNotNull(
          tvAppComponent.remoteConfigurationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape for the remote configuration prefs; injected activities get the prefs
   * straight from the parent instead.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs
      implements Provider<RemoteConfigurationPrefs> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_remoteConfigurationPrefs(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public RemoteConfigurationPrefs get() {
      return Preconditions.checkNotNull(
          tvAppComponent.remoteConfigurationPrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Typed to the Store keyed by StoreSearchKey; it feeds four consumers in initialize(): both
   * prefetch listeners, the hide action and the search data source provider.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore
      implements Provider<Store<SearchKeyResponse, StoreSearchKey>> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getSearchStore(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public Store<SearchKeyResponse, StoreSearchKey> get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getSearchStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Family cache adapter used by both prefetch listeners and the search data source provider.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache
      implements Provider<FamilyMembersCache> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_provideFamilyMembersCache(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public FamilyMembersCache get() {
      return Preconditions.checkNotNull(
          tvAppComponent.provideFamilyMembersCache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Profiler adapter shared by all seven action factories.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler implements Provider<Profiler> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getProfiler(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public Profiler get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getProfiler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Connectivity adapter shared by six action factories, all except the slideshow action.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity
      implements Provider<NetworkConnectivity> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getNetworkConnectivity(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public NetworkConnectivity get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getNetworkConnectivity(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the hide action factory takes the demo manager.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager
      implements Provider<PhotosDemoManager> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getDemoManager(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public PhotosDemoManager get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getDemoManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only the hide action factory takes the tag DAO.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao implements Provider<TagDao> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getTagDao(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public TagDao get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getTagDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Taken by both the hide and the delete action factories.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao
      implements Provider<MediaItemDao> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getMediaItemDao(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public MediaItemDao get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getMediaItemDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Taken only by the delete action factory.
   */
  public static class com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager
      implements Provider<DialogManager> {
    public final TvAppComponent tvAppComponent;

    public com_amazon_gallery_thor_dagger_TvAppComponent_getDialogManager(TvAppComponent tvAppComponent) {
      this.tvAppComponent = tvAppComponent;
    }

    @Override
    public DialogManager get() {
      return Preconditions.checkNotNull(
          tvAppComponent.getDialogManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

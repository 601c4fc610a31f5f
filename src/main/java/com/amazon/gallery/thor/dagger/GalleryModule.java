/*
 * Builds the collaborators for the gallery screens, each provide method constructing one object
 * around the GalleryActivity held in the activity field. Most media and face screens are assembled
 * from the same kinds of part: a context bar over a selection tracker, a view controller that
 * pairs a selection controller with an optional navigation controller, a badgeable view factory
 * whose selection checker reads the context bar and selection state, and an adapter that takes the
 * factory and the controller. The selection-state providers at the end return the tracker they
 * receive, so a tracker and the state view of it are one instance. Besides provideActivity and
 * those state providers, every method builds new objects on each call, and the module keeps no
 * state except the activity.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.DiffUtil;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.gallery.widget.AddToAlbumTagCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.DefaultGalleryTagCoverHelper;
import com.amazon.gallery.framework.gallery.widget.GalleryBadgeableCoverView;
import com.amazon.gallery.framework.gallery.widget.GalleryFaceCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.GalleryLocationCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.GalleryTagCoverHelper;
import com.amazon.gallery.framework.gallery.widget.GridTagViewFactory;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.RecyclerViewFactory;
import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.TagCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ThisDayBannerCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ThisDayServerSideBannerCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ThisDayBannerPhotoViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ThisDayServerSideBannerPhotoViewFactory;
import com.amazon.gallery.framework.glide.GallerySearchableContentImageLoader;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.TagImageLoader;
import com.amazon.gallery.framework.glide.cache.PeopleSearchConfigTransform;
import com.amazon.gallery.framework.glide.cache.PlacesSearchConfigTransform;
import com.amazon.gallery.framework.glide.cache.SearchableContentPrefetchListener;
import com.amazon.gallery.framework.kindle.KindleNetworkConnectivity;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.AndroidNativeDeleteApiAgent;
import com.amazon.gallery.framework.kindle.activity.BasicListActivity;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.search.FacesRepository;
import com.amazon.gallery.framework.kindle.provider.search.MediaItemDiffCallback;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryNodeFace;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.widget.AlbumBadgePositionHelper;
import com.amazon.gallery.framework.kindle.widget.BadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.CircularBadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.FreeTimeBadgeableItemViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.kindle.widget.badgechecker.SimpleSelectionBadgeChecker;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.ThisDayBannerItem;
import com.amazon.gallery.framework.model.ThisDayServerSideBannerItem;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.adapter.CloudFolderAdapter;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.GalleryFaceAdapter;
import com.amazon.gallery.framework.ui.adapter.GalleryLocationAdapter;
import com.amazon.gallery.framework.ui.adapter.HeaderDividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedHeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PersonPickerAdapter;
import com.amazon.gallery.framework.ui.adapter.ThisDayBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.adapter.ThisDayMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.PersonPickerPresenter;
import com.amazon.gallery.framework.ui.base.presenter.SearchableContentCollectionPresenter;
import com.amazon.gallery.framework.ui.base.presenter.SimpleChooserPresenter;
import com.amazon.gallery.framework.ui.controller.AddToAlbumTagController;
import com.amazon.gallery.framework.ui.controller.AlbumItemSelectionController;
import com.amazon.gallery.framework.ui.controller.CloudFolderViewController;
import com.amazon.gallery.framework.ui.controller.CompositeTimelineViewController;
import com.amazon.gallery.framework.ui.controller.CompositeViewController;
import com.amazon.gallery.framework.ui.controller.FreeTimeMediaItemNavigationController;
import com.amazon.gallery.framework.ui.controller.GalleryFaceViewController;
import com.amazon.gallery.framework.ui.controller.GalleryLocationViewController;
import com.amazon.gallery.framework.ui.controller.ItemSelectionController;
import com.amazon.gallery.framework.ui.controller.MediaItemNavigationController;
import com.amazon.gallery.framework.ui.controller.PersonPickerViewController;
import com.amazon.gallery.framework.ui.controller.PickerSelectionViewController;
import com.amazon.gallery.framework.ui.controller.TagNavigationController;
import com.amazon.gallery.framework.ui.controller.TagSelectionController;
import com.amazon.gallery.framework.ui.controller.ThisDayBannerItemViewController;
import com.amazon.gallery.framework.ui.controller.ThisDayServerSideBannerItemViewController;
import com.amazon.gallery.framework.ui.controller.TimelineNavigationViewController;
import com.amazon.gallery.framework.ui.controller.TimelineSelectionController;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.empty.AlbumContentEmptyView;
import com.amazon.gallery.framework.ui.empty.AlbumEmptyView;
import com.amazon.gallery.framework.ui.empty.CloudFolderEmptyView;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.framework.ui.empty.DeviceEmptyView;
import com.amazon.gallery.framework.ui.empty.HiddenMediaItemEmptyView;
import com.amazon.gallery.framework.ui.selection.ItemSelectionChecker;
import com.amazon.gallery.framework.ui.selection.MediaItemSelectionResolver;
import com.amazon.gallery.framework.ui.selection.MediaItemTimelineConverter;
import com.amazon.gallery.framework.ui.selection.NodeIdContextResolver;
import com.amazon.gallery.framework.ui.selection.PersonPickerChecker;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.app.thisday.cab.ThisDayCollageTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.BulkEditNodeFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.CloudFolderContextBar;
import com.amazon.gallery.thor.app.ui.cab.CreateAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.CreateSlideshowTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.FreeTimeContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.app.ui.cab.GalleryFaceContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.MultiSelectTitleUpdater;
import com.amazon.gallery.thor.app.ui.cab.NoOpContextBar;
import com.amazon.gallery.thor.app.ui.cab.PersonPickerContextBar;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.SimpleChooserTitleUpdater;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.app.ui.cab.UploadPhotosTimelineContextBar;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.widget.TimelineRecyclerViewScroller;
import com.nytimes.android.external.store3.base.impl.Store;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GalleryModule {
    /**
     * The activity every provider builds on. It serves as the Context for views, context bars and
     * adapters, and in the navigation controllers it fills two constructor slots at once. Being
     * final, it ties the module to one activity for its whole life.
     */
    public final GalleryActivity activity;

    /**
     * Only stores the activity, so the module is usable at once. A null activity is stored as
     * given and fails with a NullPointerException at the first provider that calls a method on it,
     * such as getSharedPreferences or getResources.
     */
    public GalleryModule(final GalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands back the stored reference itself, so whoever receives it shares the same activity
     * instance that all the other providers use.
     */
    public GalleryActivity provideActivity() {
        return activity;
    }

    /**
     * Main timeline controller: a TimelineSelectionController built with the flag true, combined
     * with a TimelineNavigationViewController. The gallery, search and video selection controllers
     * pass true, while the choosers, the collage grid, FreeTime, upload and bulk edit pass false.
     * In every composite built in this module the selection controller is the first argument and
     * the navigation controller the second.
     */
    public TimelineViewController<MediaItem> provideGalleryMediaItemViewController(GalleryContextBar contextBar,
                                                                                  TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
        TimelineNavigationViewController navigationController = new TimelineNavigationViewController(activity, activity);
        TimelineSelectionController selectionController = new TimelineSelectionController<>(contextBar,
                selectionTracker, profiler, true);

        return new CompositeTimelineViewController<>(selectionController, navigationController);
    }

    /**
     * Grid item factory for the main timeline. A RecyclerViewFactory draws each MediaItem through
     * the cover view factory, BadgeableItemViewFactory adds badges chosen by the badge checker,
     * and an ItemSelectionChecker links the selected look to the GalleryContextBar and the
     * timeline selection state. The same context bar type is taken by
     * provideGalleryMediaItemViewController and provideGalleryMediaItemAdapter.
     */
    public ViewFactory<MediaItem> provideGridBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            GalleryContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        // The checker is attached after construction because the three-argument constructor takes
        // no selection source; each MediaItem badgeable factory here except the picker one repeats
        // this step.
        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Builds a new checker and turns sync-state badging on only when the boolean readyStatus in
     * the galleryKindleSharedPrefs preferences is true. The preference is read once, here, so a
     * value written later does not change a checker that has already been built.
     */
    public MediaItemBadgeChecker provideMediaItemBadgeChecker() {
        MediaItemBadgeChecker checker = new MediaItemBadgeChecker();
        // Mode 0 is Context.MODE_PRIVATE. Because the default is false, a missing key leaves
        // sync-state badging off.
        checker.setSyncStateBadgingEnabled(activity
                .getSharedPreferences("galleryKindleSharedPrefs", 0)
                .getBoolean("readyStatus", false));
        return checker;
    }

    /**
     * Same layering as the grid factory, but it uses the five-argument BadgeableItemViewFactory
     * constructor so the FamilyMembersCache reaches the badge layer. The last argument is null
     * here, whereas createViewFactoryHelper fills that slot with an AlbumBadgePositionHelper.
     */
    public ViewFactory<MediaItem> provideFamilyBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            FamilyMembersCache familyMembersCache,
            GalleryContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                familyMembersCache,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker,
                null
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Returns a new scroller on each call, so callers never share scroller state through this
     * module.
     */
    public TimelineRecyclerViewScroller provideTimelineRecyclerViewScroller() {
        return new TimelineRecyclerViewScroller();
    }

    /**
     * Header adapter for the main timeline. It receives the view factory, DAO, controller, context
     * bar, account state, tracker and share helper unchanged, plus a date format built here.
     */
    public HeaderMediaItemAdapter provideGalleryMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                 MediaItemDao mediaItemDao,
                                                                 TimelineViewController<MediaItem> viewController,
                                                                 GalleryContextBar contextBar,
                                                                 AccountStateManager accountStateManager,
                                                                 TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                 ShareActionHelper shareActionHelper) {
        // The pattern MMMM d, yyyy gives the full month name, the day without a leading zero, a
        // comma and a four-digit year, in the default locale read at this moment; a later locale
        // change does not reach this adapter. Each adapter gets its own SimpleDateFormat, since
        // that class is not thread-safe and one shared instance would need external locking.
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new HeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * The body matches provideGalleryMediaItemAdapter line for line: the same header adapter
     * class, parameter types and date pattern.
     */
    public HeaderMediaItemAdapter provideFamilyMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                MediaItemDao mediaItemDao,
                                                                TimelineViewController<MediaItem> viewController,
                                                                GalleryContextBar contextBar,
                                                                AccountStateManager accountStateManager,
                                                                TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new HeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Main context bar. Its menu resource comes from FeatureChecker.getContextMenuResource()
     * rather than a fixed menu, and a MultiSelectTitleUpdater on the activity supplies the title.
     * The tracker passed in is the type that provideMediaItemTimelineSelectionState returns as
     * TimelineSelectionState.
     */
    public GalleryContextBar provideGalleryContextBar(FeatureChecker featureChecker,
                                                      MediaItemDao mediaItemDao,
                                                      TimelineSelectionTracker<MediaItem> selectionTracker) {

        return new GalleryContextBar(activity, featureChecker.getContextMenuResource(),
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * Context bar for picking media while creating an album; unlike the gallery bar, its menu is
     * fixed to create_album_context_menu instead of coming from the FeatureChecker.
     */
    public CreateAlbumTimelineContextBar provideCreateAlbumContextBar(MediaItemDao mediaItemDao,
                                                                      TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new CreateAlbumTimelineContextBar(activity, R.menu.create_album_context_menu,
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * Album-creation chooser controller: the TimelineSelectionController with flag false is
     * returned directly, with no navigation controller and no composite around it.
     */
    public TimelineViewController<MediaItem> provideChooserViewController(CreateAlbumTimelineContextBar contextBar,
                                                                          TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                          Profiler profiler) {
        return new TimelineSelectionController<>(contextBar, selectionTracker,
                profiler, false);
    }

    /**
     * Uses DividerMediaItemAdapter rather than the header adapter of the main timeline, with the
     * album-creation context bar; the other arguments and the date pattern match the gallery
     * adapter.
     */
    public DividerMediaItemAdapter provideChooserGalleryMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                         MediaItemDao mediaItemDao,
                                                                         TimelineViewController<MediaItem> viewController,
                                                                         CreateAlbumTimelineContextBar contextBar,
                                                                         AccountStateManager accountStateManager,
                                                                         TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                         ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Same layering as provideGridBadgeableItemViewFactory; only the selection checker's context
     * bar changes, to the album-creation bar.
     */
    public ViewFactory<MediaItem> provideChooserBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            CreateAlbumTimelineContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Slideshow picker context bar: menu create_slideshow_context_menu and a
     * SimpleChooserTitleUpdater, where the album-creation bar uses a MultiSelectTitleUpdater.
     */
    public CreateSlideshowTimelineContextBar provideCreateSlideshowContextBar(MediaItemDao mediaItemDao,
                                                                              TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new CreateSlideshowTimelineContextBar(activity, R.menu.create_slideshow_context_menu,
                new SimpleChooserTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * Selection-only controller for the slideshow picker, flag false, with no navigation
     * controller, in the same form as the album-creation chooser.
     */
    public TimelineViewController<MediaItem> provideSlideshowTimelineViewController(
            CreateSlideshowTimelineContextBar contextBar,
            TimelineSelectionTracker<MediaItem> selectionTracker, Profiler profiler) {
        return new TimelineSelectionController<>(contextBar,
                selectionTracker, profiler, false);
    }

    /**
     * Slideshow adapter; built like the other DividerMediaItemAdapter providers, differing only in
     * the context bar type it receives.
     */
    public DividerMediaItemAdapter provideSlideshowDividerMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                           MediaItemDao mediaItemDao,
                                                                           TimelineViewController<MediaItem> viewController,
                                                                           CreateSlideshowTimelineContextBar contextBar,
                                                                           AccountStateManager accountStateManager,
                                                                           TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                           ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Slideshow item factory; the selection checker reads the slideshow context bar, otherwise
     * identical to the grid factory.
     */
    public ViewFactory<MediaItem> provideSlideshowViewFactory(MediaItemCoverViewFactory mediaItemCoverViewFactory,
                                                              MediaItemBadgeChecker mediaItemBadgeChecker,
                                                              CreateSlideshowTimelineContextBar contextBar,
                                                              TimelineSelectionState<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Context bar for adding media to an album: menu add_to_album_context_menu with a
     * MultiSelectTitleUpdater.
     */
    public AddToAlbumTimelineContextBar provideAddToAlbumContextBar(MediaItemDao mediaItemDao,
                                                                    TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new AddToAlbumTimelineContextBar(activity, R.menu.add_to_album_context_menu,
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * Add-to-album chooser controller: selection only, flag false, returned without a composite.
     */
    public TimelineViewController<MediaItem> provideAddToAlbumChooserViewController(
            AddToAlbumTimelineContextBar contextBar,
            TimelineSelectionTracker<MediaItem> selectionTracker,
            Profiler profiler) {
        return new TimelineSelectionController<>(contextBar, selectionTracker,
                profiler, false);
    }

    /**
     * Add-to-album adapter; the same divider adapter construction with the add-to-album context
     * bar.
     */
    public DividerMediaItemAdapter provideAddToAlbumChooserGalleryMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                                   MediaItemDao mediaItemDao,
                                                                                   TimelineViewController<MediaItem> viewController,
                                                                                   AddToAlbumTimelineContextBar contextBar,
                                                                                   AccountStateManager accountStateManager,
                                                                                   TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                                   ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Add-to-album item factory; its selection checker reads the add-to-album context bar and the
     * timeline selection state.
     */
    public ViewFactory<MediaItem> provideAddToAlbumChooserBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            AddToAlbumTimelineContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Simple chooser context bar: menu simple_chooser_context_menu and a
     * SimpleChooserTitleUpdater, as in the slideshow bar.
     */
    public SimpleChooserTimelineContextBar provideSimpleChooserTimelineContextBar(MediaItemDao mediaItemDao,
                                                                                  TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new SimpleChooserTimelineContextBar(activity, R.menu.simple_chooser_context_menu,
                new SimpleChooserTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * Simple chooser controller: selection only, flag false, returned directly.
     */
    public TimelineViewController<MediaItem> provideSimpleChooserViewController(SimpleChooserTimelineContextBar contextBar,
                                                                                TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                                Profiler profiler) {
        return new TimelineSelectionController<>(contextBar, selectionTracker,
                profiler, false);
    }

    /**
     * Simple chooser adapter; the divider adapter built with the simple chooser context bar.
     */
    public DividerMediaItemAdapter provideSimpleChooserGalleryMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                               MediaItemDao mediaItemDao,
                                                                               TimelineViewController<MediaItem> viewController,
                                                                               SimpleChooserTimelineContextBar contextBar,
                                                                               AccountStateManager accountStateManager,
                                                                               TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                               ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Simple chooser item factory; the selection checker reads the simple chooser context bar.
     */
    public ViewFactory<MediaItem> provideSimpleChooserBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            SimpleChooserTimelineContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Wraps the FamilySharedPrefs in a new resolver on each call; the module keeps no reference to
     * either.
     */
    public NodeIdContextResolver provideNodeIdContextResolver(FamilySharedPrefs familySharedPrefs) {
        return new NodeIdContextResolver(familySharedPrefs);
    }

    /**
     * Picker controller built from the activity alone; no context bar, tracker or profiler is
     * passed, unlike the chooser controllers.
     */
    public TimelineViewController<MediaItem> providePickerViewController() {
        return new PickerSelectionViewController(activity);
    }

    /**
     * The picker factory gets no selection checker, unlike every other MediaItem
     * BadgeableItemViewFactory in this module, so no context bar or selection state is attached to
     * its badges.
     */
    public ViewFactory<MediaItem> providePickerBadgeableItemViewFactory(MediaItemCoverViewFactory mediaItemCoverViewFactory,
                                                                        MediaItemBadgeChecker mediaItemBadgeChecker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker);

        return itemViewFactory;
    }

    /**
     * A new NoOpContextBar on the activity fills the slot where the other divider adapters get an
     * injected context bar, so this adapter takes no shared context bar; the tracker is still
     * injected.
     */
    public DividerMediaItemAdapter providePickerGalleryMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                        MediaItemDao mediaItemDao,
                                                                        TimelineViewController<MediaItem> viewController,
                                                                        AccountStateManager accountStateManager,
                                                                        TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                        ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, new NoOpContextBar(activity),
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Search context bar: the same feature-driven menu as the gallery bar, but no MediaItemDao,
     * and a plain SelectionTracker instead of the timeline tracker.
     */
    public MediaItemContextBar provideSearchContextBar(FeatureChecker featureChecker,
                                                       SelectionTracker<MediaItem> selectionTracker) {
        return new MediaItemContextBar(activity, featureChecker.getContextMenuResource(),
                new MultiSelectTitleUpdater(activity), selectionTracker);
    }

    /**
     * Search results use the non-timeline controllers: an ItemSelectionController with flag true
     * and a MediaItemNavigationController with the activity in both slots, joined by
     * CompositeViewController.
     */
    public ViewController<MediaItem> provideSearchViewController(MediaItemContextBar mediaItemContextBar,
                                                                 SelectionTracker<MediaItem> selectionTracker,
                                                                 Profiler profiler) {
        ViewController<MediaItem> selectionController = new ItemSelectionController<MediaItem>(mediaItemContextBar,
                selectionTracker, profiler, true);

        ViewController<MediaItem> mediaItemNavigationController = new MediaItemNavigationController(activity, activity);

        return new CompositeViewController<MediaItem>(selectionController, mediaItemNavigationController);
    }

    /**
     * Search item factory; the selection checker reads the search context bar and the plain
     * SelectionTracker, the same pair the search controller receives.
     */
    public ViewFactory<MediaItem> provideSearchItemViewFactory(MediaItemCoverViewFactory mediaItemCoverViewFactory,
                                                               MediaItemBadgeChecker mediaItemBadgeChecker,
                                                               MediaItemContextBar mediaItemContextBar,
                                                               SelectionTracker<MediaItem> selectionTracker) {

        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                mediaItemContextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * A new diff callback per call; it is the DiffUtil.ItemCallback that
     * provideSearchMediaItemAdapter takes for the paged list.
     */
    public DiffUtil.ItemCallback<MediaItem> provideMediaItemDiffCallback() {
        return new MediaItemDiffCallback();
    }

    /**
     * Paged search adapter: it takes a plain ViewController and the diff callback, and a hero
     * image bound taken from the display height read when the adapter is built.
     */
    public PagedGalleryMediaItemAdapter provideSearchMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                      MediaItemDao mediaItemDao,
                                                                      ViewController<MediaItem> viewController,
                                                                      DiffUtil.ItemCallback<MediaItem> itemCallback) {
        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // a third of the screen height
        int heroImageBoundSize = displayMetrics.heightPixels / 3;
        // Integer division truncates: a display 1920 pixels tall gives 640, one 2000 pixels tall
        // gives 666. The value is fixed once the adapter exists.
        return new PagedGalleryMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, itemCallback, heroImageBoundSize);
    }

    /**
     * Mixes types: the context bar is the search MediaItemContextBar, while the controller and
     * tracker are the timeline versions; the date format is built as for the other header
     * adapters.
     */
    public PagedHeaderMediaItemAdapter providePagedHeaderMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                          MediaItemDao mediaItemDao,
                                                                          TimelineViewController<MediaItem> viewController,
                                                                          MediaItemContextBar contextBar,
                                                                          AccountStateManager accountStateManager,
                                                                          TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                          ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new PagedHeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * A new tag image loader on each call; it is the ImageLoader<Tag> both tag view factory
     * providers pass on to createViewFactoryHelper.
     */
    public ImageLoader<Tag> provideTagImageLoader() {
        return new TagImageLoader();
    }

    /**
     * Tag screens pair a TagSelectionController, which takes the tag context bar and tracker but
     * no profiler, with a TagNavigationController on the activity.
     */
    public ViewController<Tag> provideTagViewController(TagContextBar tagContextBar, SelectionTracker<Tag> selectionTracker) {
        ViewController<Tag> tagNavigationController = new TagNavigationController(activity);
        ViewController<Tag> tagSelectionController = new TagSelectionController(tagContextBar, selectionTracker);

        return new CompositeViewController<Tag>(tagSelectionController, tagNavigationController);
    }

    /**
     * Add-to-album tag controller built from the activity only; no selection controller or context
     * bar is attached.
     */
    public ViewController<Tag> provideAddToAlbumTagViewController() {
        return new AddToAlbumTagController(activity);
    }

    /**
     * Standard tag grid: covers come from a TagCoverViewFactory with the tag_cover_view layout and
     * the LARGE tag size, and createViewFactoryHelper does the rest.
     */
    public ViewFactory<Tag> provideTagViewFactory(TagBadgeChecker tagBadgeChecker, MediaItemDao mediaItemDao,
                                                  TagContextBar tagContextBar,
                                                  SelectionState<Tag> gallerySelectionTracker,
                                                  ImageLoader<Tag> tagImageLoader) {
        GalleryTagCoverHelper helper = new DefaultGalleryTagCoverHelper(new TagCoverViewFactory(activity,
                R.layout.tag_cover_view));
        return createViewFactoryHelper(tagBadgeChecker, mediaItemDao, tagContextBar, helper,
                GridTagViewFactory.TagSize.LARGE, tagImageLoader, gallerySelectionTracker);
    }

    /**
     * Add-to-album tag grid: only the cover view factory, its add_to_album_tag_cover_view layout
     * and the SMALL tag size differ from provideTagViewFactory.
     */
    public ViewFactory<Tag> provideAddToAlbumTagViewFactory(TagBadgeChecker tagBadgeChecker, MediaItemDao mediaItemDao,
                                                            TagContextBar tagContextBar,
                                                            SelectionState<Tag> gallerySelectionTracker,
                                                            ImageLoader<Tag> tagImageLoader) {
        GalleryTagCoverHelper helper = new DefaultGalleryTagCoverHelper(new AddToAlbumTagCoverViewFactory(activity,
                R.layout.add_to_album_tag_cover_view));
        return createViewFactoryHelper(tagBadgeChecker, mediaItemDao, tagContextBar, helper, GridTagViewFactory.TagSize.SMALL,
                tagImageLoader, gallerySelectionTracker);
    }

    /**
     * Assembles a badgeable tag factory. GridTagViewFactory draws tags using the cover view
     * factory taken from the helper, the tag image loader and the DAO, and
     * BadgeableItemViewFactory adds badges from the tag badge checker, placed by a new
     * AlbumBadgePositionHelper. The caller's tag size sets both the grid factory and the size
     * look-up used for the bounding size. Being final, a subclass of the module cannot change how
     * both tag providers assemble their factories.
     */
    public final BadgeableItemViewFactory<Tag> createViewFactoryHelper(TagBadgeChecker tagBadgeChecker,
                                                                       MediaItemDao mediaItemDao,
                                                                       TagContextBar tagContextBar, GalleryTagCoverHelper helper,
                                                                       GridTagViewFactory.TagSize tagSize, ImageLoader<Tag> tagImageLoader, SelectionState<Tag> gallerySelectionTracker) {
        CoverViewInterface<Tag> superClass = helper.getTagCoverViewFactory();

        ViewFactory<Tag> tagItemViewFactory = new GridTagViewFactory(activity, superClass, tagImageLoader, mediaItemDao,
                tagSize);
        // The null sits in the slot where provideFamilyBadgeableItemViewFactory passes its
        // FamilyMembersCache.
        BadgeableItemViewFactory<Tag> badgeableItemViewFactory = new BadgeableItemViewFactory<Tag>(activity, null,
                tagItemViewFactory, tagBadgeChecker, new AlbumBadgePositionHelper());

        // Set up tag selection checker.
        badgeableItemViewFactory.setSelectionChecker(new ItemSelectionChecker<Tag>(
                tagContextBar,
                gallerySelectionTracker));
        // Items are visibly equal only when a previous item exists and its visiblyEqual accepts
        // the current one; a null previous item always gives false, while a null current item is
        // passed to visiblyEqual as it is.
        badgeableItemViewFactory.setEqualityCheck((ViewFactory.VisibleEqualityCheck<Tag>) (previousVisibleItem, currentVisibleItem) ->
                previousVisibleItem != null && previousVisibleItem.visiblyEqual(currentVisibleItem));

        // One bounding size for the whole factory, taken from position 0 of a look-up built with
        // the same tag size as the grid factory.
        final GridTagViewFactory.TagGridImageSizeLookUp sizeLookUp = new GridTagViewFactory.TagGridImageSizeLookUp(activity, tagSize);
        badgeableItemViewFactory.setBoundingSize(sizeLookUp.getWidth(0), sizeLookUp.getHeight(0));
        return badgeableItemViewFactory;
    }

    /**
     * Each checker gets its own KindleNetworkConnectivity on the activity, not the injected
     * NetworkConnectivity that the face and location providers receive.
     */
    public TagBadgeChecker provideTagBadgeChecker() {
        return new TagBadgeChecker(new KindleNetworkConnectivity(activity));
    }

    /**
     * Returns a HeaderDividerTagAdapter under the DividerTagAdapter type, so this method and
     * provideTagAdapter share a return type and differ only in the class they build.
     */
    public DividerTagAdapter provideHeaderTagAdapter(ViewFactory<Tag> viewFactory, TagDao tagDao,
                                                     ViewController<Tag> viewController,
                                                     AccountStateManager accountStateManager) {
        return new HeaderDividerTagAdapter(viewFactory, tagDao, viewController, accountStateManager);
    }

    public DividerTagAdapter provideTagAdapter(ViewFactory<Tag> viewFactory, TagDao tagDao,
                                               ViewController<Tag> viewController,
                                               AccountStateManager accountStateManager) {
        return new DividerTagAdapter(viewFactory, tagDao, viewController, accountStateManager);
    }

    /**
     * Tag context bar with the collection_cab_list_menu; it takes no title updater, unlike every
     * other context bar here except the NoOpContextBar.
     */
    public TagContextBar provideTagContextBar(SelectionTracker<Tag> selectionTracker) {
        return new TagContextBar(activity, R.menu.collection_cab_list_menu, selectionTracker);
    }

    /**
     * Album contents use the header adapter with the gallery context bar; the body matches
     * provideGalleryMediaItemAdapter apart from the parameter name.
     */
    public HeaderMediaItemAdapter provideAlbumMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                               MediaItemDao mediaItemDao,
                                                               TimelineViewController<MediaItem> viewController,
                                                               GalleryContextBar galleryContextBar,
                                                               AccountStateManager accountStateManager,
                                                               TimelineSelectionTracker<MediaItem> selectionTracker,
                                                               ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());
        return new HeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, galleryContextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Album controller: AlbumItemSelectionController replaces TimelineSelectionController, also
     * receives the activity and takes no flag; navigation is the same timeline navigation
     * controller.
     */
    public TimelineViewController<MediaItem> provideAlbumMediaItemViewController(GalleryContextBar contextBar,
                                                                                TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                                Profiler profiler) {

        TimelineNavigationViewController timelineNavigationController = new TimelineNavigationViewController(activity,
                activity);
        AlbumItemSelectionController selectionController = new AlbumItemSelectionController<>(activity,
                contextBar,
                selectionTracker,
                profiler);

        return new CompositeTimelineViewController<>(selectionController, timelineNavigationController);
    }

    /**
     * Uses the injected Context rather than the activity field, so the sort helper is bound to
     * whichever Context is supplied.
     */
    public SortHelper<MediaItem> provideMediaItemSortHelper(Context context) {
        return new MediaSortHelper(context);
    }

    /**
     * Grid adapter with the gallery context bar, built as a DividerMediaItemAdapter instead of the
     * header adapter.
     */
    public DividerMediaItemAdapter provideGridMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                               MediaItemDao mediaItemDao,
                                                               TimelineViewController<MediaItem> viewController,
                                                               GalleryContextBar contextBar,
                                                               AccountStateManager accountStateManager,
                                                               TimelineSelectionTracker<MediaItem> selectionTracker,
                                                               ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Collage context bar: the feature-driven menu, as in the gallery bar, with a
     * MultiSelectTitleUpdater.
     */
    public ThisDayCollageTimelineContextBar provideThisDayCollageGridTimelineContextBar(FeatureChecker featureChecker,
                                                                                        MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new ThisDayCollageTimelineContextBar(activity, featureChecker.getContextMenuResource(),
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * The collage grid keeps navigation, unlike the choosers, but passes false for the selection
     * flag where the main gallery passes true.
     */
    public TimelineViewController<MediaItem> provideThisDayCollageGridViewController(
            ThisDayCollageTimelineContextBar contextBar, TimelineSelectionTracker<MediaItem> selectionTracker,
            Profiler profiler) {
        TimelineNavigationViewController navigationController = new TimelineNavigationViewController(activity, activity);
        TimelineSelectionController selectionController = new TimelineSelectionController<>(
                contextBar, selectionTracker, profiler, false);

        return new CompositeTimelineViewController<>(selectionController, navigationController);
    }

    /**
     * ThisDay adapter: a ThisDayMetricsHelper follows the arguments the divider adapters take,
     * with the same date pattern.
     */
    public ThisDayMediaItemAdapter provideThisDayCollageGridMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                             MediaItemDao mediaItemDao,
                                                                             TimelineViewController<MediaItem> viewController,
                                                                             ThisDayCollageTimelineContextBar contextBar,
                                                                             AccountStateManager accountStateManager,
                                                                             TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                             ShareActionHelper shareActionHelper,
                                                                             ThisDayMetricsHelper thisDayMetricsHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new ThisDayMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper, thisDayMetricsHelper);
    }

    /**
     * Collage item factory; the selection checker reads the collage context bar.
     */
    public ViewFactory<MediaItem> provideThisDayCollageGridBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker,
            ThisDayCollageTimelineContextBar contextBar, TimelineSelectionState<MediaItem> selectionTracker) {
        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory), mediaItemBadgeChecker);
        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(contextBar, selectionTracker));

        return itemViewFactory;
    }

    /**
     * FreeTime context bar: feature-driven menu and MultiSelectTitleUpdater, like the gallery bar.
     */
    public FreeTimeContextBar provideFreeTimeContextBar(FeatureChecker featureChecker,
                                                        MediaItemDao mediaItemDao,
                                                        TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new FreeTimeContextBar(activity, featureChecker.getContextMenuResource(),
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * The FreeTime navigation controller receives the FreeTime instance and the ActionFactory
     * besides the activity in two slots; the selection controller uses flag false.
     */
    public TimelineViewController<MediaItem> provideFreetimeViewController(FreeTimeContextBar contextBar,
                                                                           FreeTime freeTime,
                                                                           ActionFactory actionFactory,
                                                                           TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                           Profiler profiler) {
        FreeTimeMediaItemNavigationController navigationController = new FreeTimeMediaItemNavigationController(activity,
                activity,
                freeTime,
                actionFactory);
        TimelineSelectionController selectionController = new TimelineSelectionController<>(contextBar,
                selectionTracker,
                profiler,
                false);
        return new CompositeTimelineViewController<>(selectionController, navigationController);
    }

    /**
     * Builds a FreeTimeBadgeableItemViewFactory, held as a BadgeableItemViewFactory, and gives it
     * the same ItemSelectionChecker set-up as the other media factories.
     */
    public ViewFactory<MediaItem> provideFreeTimeBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            FreeTimeContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {
        BadgeableItemViewFactory<MediaItem> itemViewFactory = new FreeTimeBadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory), mediaItemBadgeChecker);
        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(contextBar, selectionTracker));

        return itemViewFactory;
    }

    /**
     * FreeTime adapter; a divider adapter with the FreeTime context bar.
     */
    public DividerMediaItemAdapter provideFreeTimeMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                   MediaItemDao mediaItemDao,
                                                                   TimelineViewController<MediaItem> viewController,
                                                                   FreeTimeContextBar contextBar,
                                                                   AccountStateManager accountStateManager,
                                                                   TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                   ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Face context bar reuses create_album_toolbar_menu, with a custom title string and a plural
     * subtitle for the face count; providePersonPickerContextBar uses the same three resources.
     */
    public GalleryFaceContextBar provideGalleryFaceContextBar(SelectionTracker<GalleryFace> selectionTracker) {
        return new GalleryFaceContextBar(activity, R.menu.create_album_toolbar_menu,
                new MultiSelectTitleUpdater(activity, R.string.adrive_gallery_face_context_bar_title,
                        R.plurals.face_selection_count_subtitle), selectionTracker);
    }

    /**
     * One bounding size shared by people and places: 80 percent of the width
     * BasicListActivity.calculateImageWidth derives from the grid column count and spacing. A
     * computed width of 300 gives 240; 301 gives 240.8, which rounds to 241.
     */
    public SimpleSizeLookUp providePeoplePlaceBoundingSize() {
        Resources resources = activity.getResources();
        int numCols = resources.getInteger(R.integer.GRID_THUMBNAIL_NUM_COLUMNS);
        int columnSpacing = resources.getDimensionPixelSize(R.dimen.aspect_ratio_grid_spacing);
        // Row spacing reads the same dimen as column spacing, so both gaps are equal.
        int rowSpacing = resources.getDimensionPixelSize(R.dimen.aspect_ratio_grid_spacing);
        // Math.round on a double returns a long, hence the cast to int.
        int boundingSize = (int) Math.round(BasicListActivity.calculateImageWidth(activity, numCols, columnSpacing, rowSpacing) * .8);
        return new SimpleSizeLookUp(boundingSize);
    }

    /**
     * Face grid factory: a prefetch listener over the searchable content store and family cache
     * uses the people search transform, the image loader uses one placeholder colour for both
     * colour slots, and ItemViewFactory joins cover view factory, loader and size look-up.
     */
    public ViewFactory<GalleryFace> provideGalleryFaceViewFactory(Store<SearchKeyResponse, StoreSearchKey> searchableContentStore,
                                                                  FamilyMembersCache familyMembersCache,
                                                                  GalleryFaceCoverViewFactory galleryFaceCoverViewFactory,
                                                                  SimpleSizeLookUp sizeLookUp) {
        // The width at position 0 is used both by the image loader and as the factory's bounding
        // size, so the two always agree.
        int imageSize = sizeLookUp.getWidth(0);
        SearchableContentPrefetchListener prefetchListener =
                new SearchableContentPrefetchListener<>(
                        activity, new PeopleSearchConfigTransform(), searchableContentStore, familyMembersCache, 2);
        GallerySearchableContentImageLoader galleryFaceImageLoader = new GallerySearchableContentImageLoader(
                activity,
                imageSize,
                false,
                R.color.placeholder_default_color,
                R.color.placeholder_default_color,
                prefetchListener);

        ViewFactory<GalleryFace> itemViewFactory = new ItemViewFactory<GalleryFace>(activity, galleryFaceCoverViewFactory,
                galleryFaceImageLoader, sizeLookUp);
        itemViewFactory.setBoundingSize(imageSize);
        return itemViewFactory;

    }

    /**
     * Wraps the face factory in a CircularBadgeableItemViewFactory with a new
     * SimpleSelectionBadgeChecker and the selected_circular_badge layout. The view controller is
     * built here from the same context bar and tracker as the selection checker, so badges, bar
     * and controller all work on one tracker.
     */
    public GalleryFaceAdapter provideGalleryFaceAdapter(ViewFactory<GalleryFace> viewFactory,
                                                        SimpleSizeLookUp sizeLookUp,
                                                        GalleryFaceContextBar contextBar,
                                                        NetworkConnectivity networkConnectivity,
                                                        SelectionTracker<GalleryFace> selectionTracker) {
        BadgeableItemViewFactory<GalleryFace> badgeableViewFactory = new CircularBadgeableItemViewFactory<GalleryFace>(activity,
                viewFactory, sizeLookUp, new SimpleSelectionBadgeChecker<GalleryFace>(), R.layout.selected_circular_badge);
        badgeableViewFactory.setSelectionChecker(new ItemSelectionChecker<GalleryFace>(contextBar, selectionTracker));

        ViewController<GalleryFace> viewController =
                new GalleryFaceViewController(contextBar, networkConnectivity, selectionTracker);
        return new GalleryFaceAdapter(activity, badgeableViewFactory, viewController);
    }

    /**
     * Person picker context bar with the same menu, title and plural subtitle resources as the
     * face context bar.
     */
    public PersonPickerContextBar providePersonPickerContextBar(SelectionTracker<GalleryFace> selectionTracker) {
        return new PersonPickerContextBar(activity, R.menu.create_album_toolbar_menu,
                new MultiSelectTitleUpdater(activity, R.string.adrive_gallery_face_context_bar_title,
                        R.plurals.face_selection_count_subtitle), selectionTracker);
    }

    /**
     * Differs from the face adapter in three ways: a PersonPickerChecker with no context bar
     * replaces ItemSelectionChecker, the UNSELECTED badge is disabled, and the selected badge uses
     * person_picker_selected_circular_badge.
     */
    public PersonPickerAdapter providePersonPickerAdapter(ViewFactory<GalleryFace> viewFactory,
                                                          SimpleSizeLookUp sizeLookUp,
                                                          SelectionTracker<GalleryFace> selectionTracker) {
        BadgeableItemViewFactory<GalleryFace> badgeableViewFactory = new CircularBadgeableItemViewFactory<>(activity,
                viewFactory, sizeLookUp, new SimpleSelectionBadgeChecker<GalleryFace>(),
                R.layout.person_picker_selected_circular_badge);
        badgeableViewFactory.setSelectionChecker(new PersonPickerChecker<GalleryFace>(selectionTracker));
        // Called after the checker is set; only the UNSELECTED badge type is turned off.
        badgeableViewFactory.disableBadge(GalleryBadgeableCoverView.BadgeType.UNSELECTED);
        ViewController<GalleryFace> viewController =
                new PersonPickerViewController(selectionTracker);
        return new PersonPickerAdapter(activity, badgeableViewFactory, viewController, sizeLookUp);
    }

    /**
     * Each presenter builds its own FacesRepository from the same five inputs, so the face
     * presenter and the person picker presenter never share a repository instance.
     */
    public SearchableContentCollectionPresenter<GalleryFace> provideGalleryFacePresenter(final AggregationMetadataStoreProvider metadataStoreProvider,
                                                                                         final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                                                                         final Store<SearchKeyResponse, StoreSearchKey> searchKeyResponseStoreSearchKeyStore,
                                                                                         final AuthenticationManager authenticationManager,
                                                                                         final ImageRecFeaturesManager imageRecFeaturesManager) {
        return new SearchableContentCollectionPresenter<GalleryFace>(new FacesRepository(
                metadataStoreProvider, heroImageMetadataStoreProvider, searchKeyResponseStoreSearchKeyStore,
                authenticationManager, imageRecFeaturesManager));
    }

    /**
     * Same FacesRepository construction as provideGalleryFacePresenter, wrapped in a
     * PersonPickerPresenter.
     */
    public PersonPickerPresenter providePersonPickerPresenter(final AggregationMetadataStoreProvider metadataStoreProvider,
                                                              final HeroImageMetadataStoreProvider heroImageMetadataStoreProvider,
                                                              final Store<SearchKeyResponse, StoreSearchKey> searchKeyResponseStoreSearchKeyStore,
                                                              final AuthenticationManager authenticationManager,
                                                              final ImageRecFeaturesManager imageRecFeaturesManager) {
        return new PersonPickerPresenter(new FacesRepository(metadataStoreProvider, heroImageMetadataStoreProvider,
                searchKeyResponseStoreSearchKeyStore, authenticationManager, imageRecFeaturesManager));
    }

    /**
     * Mirrors provideGalleryFaceViewFactory with the places search transform and the location
     * cover view factory; the size comes from the same SimpleSizeLookUp.
     */
    public ViewFactory<GalleryLocation> provideGalleryLocationViewFactory(Store<SearchKeyResponse, StoreSearchKey> searchableContentStore,
                                                                          FamilyMembersCache familyMembersCache,
                                                                          GalleryLocationCoverViewFactory galleryLocationCoverViewFactory,
                                                                          SimpleSizeLookUp sizeLookUp) {
        // Width at position 0 again serves as both the loader's image size and the bounding size.
        int imageSize = sizeLookUp.getWidth(0);
        SearchableContentPrefetchListener prefetchListener =
                new SearchableContentPrefetchListener<>(activity,
                        new PlacesSearchConfigTransform(),
                        searchableContentStore,
                        familyMembersCache,
                        2);
        GallerySearchableContentImageLoader galleryLocationImageLoader = new GallerySearchableContentImageLoader(
                activity,
                imageSize,
                false,
                R.color.placeholder_default_color,
                R.color.placeholder_default_color,
                prefetchListener);

        ViewFactory<GalleryLocation> viewFactory =
                new ItemViewFactory<GalleryLocation>(activity,
                        galleryLocationCoverViewFactory,
                        galleryLocationImageLoader,
                        sizeLookUp);
        viewFactory.setBoundingSize(imageSize);
        return viewFactory;
    }

    /**
     * The view controller is built inline from the injected connectivity and profiler; no
     * selection tracker or context bar is involved, unlike the face adapter.
     */
    public GalleryLocationAdapter provideGalleryLocationAdapter(ViewFactory<GalleryLocation> galleryLocationViewFactory,
                                                                NetworkConnectivity networkConnectivity,
                                                                Profiler profiler) {
        return new GalleryLocationAdapter(activity, galleryLocationViewFactory,
                new GalleryLocationViewController(networkConnectivity, profiler));
    }

    /**
     * Upload context bar: menu upload_photos_context_menu with a MultiSelectTitleUpdater.
     */
    public UploadPhotosTimelineContextBar provideUploadPhotosContextBar(MediaItemDao mediaItemDao,
                                                                        TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new UploadPhotosTimelineContextBar(activity, R.menu.upload_photos_context_menu,
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * The upload flow has selection only: the TimelineSelectionController with flag false is
     * returned without a navigation controller.
     */
    public TimelineViewController<MediaItem> provideUploadPhotosViewController(UploadPhotosTimelineContextBar mediaItemContextBar,
                                                                               TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                               Profiler profiler) {
        TimelineSelectionController selectionController = new TimelineSelectionController<>(mediaItemContextBar,
                selectionTracker,
                profiler,
                false);
        return selectionController;
    }

    /**
     * Upload adapter; a divider adapter with the upload context bar.
     */
    public DividerMediaItemAdapter provideUploadPhotosGalleryMediaItemAdapter(ViewFactory<MediaItem> viewFactory,
                                                                              MediaItemDao mediaItemDao,
                                                                              TimelineViewController<MediaItem> viewController,
                                                                              UploadPhotosTimelineContextBar contextBar,
                                                                              AccountStateManager accountStateManager,
                                                                              TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                              ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Upload item factory; the selection checker reads the upload context bar.
     */
    public ViewFactory<MediaItem> provideUploadPhotosBadgeableItemViewFactory(
            MediaItemCoverViewFactory mediaItemCoverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            UploadPhotosTimelineContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {
        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(
                activity,
                new RecyclerViewFactory(activity, mediaItemCoverViewFactory),
                mediaItemBadgeChecker
        );

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(
                contextBar,
                selectionTracker));

        return itemViewFactory;
    }

    /**
     * Cloud folder bar uses create_album_context_menu, the same menu as the album-creation bar,
     * with a custom title and the folder-count plural.
     */
    public CloudFolderContextBar provideCloudFolderContextBar(SelectionTracker<Tag> selectionTracker) {
        return new CloudFolderContextBar(activity, R.menu.create_album_context_menu,
                new MultiSelectTitleUpdater(activity, R.string.adrive_gallery_album_create_dynamic_album,
                        R.plurals.folder_selection_count_subtitle), selectionTracker);
    }

    /**
     * Cloud folder controller from the folder context bar and the Tag selection tracker.
     */
    public CloudFolderViewController provideCloudFolderViewController(CloudFolderContextBar cloudFolderContextBar,
                                                                      SelectionTracker<Tag> selectionTracker) {
        return new CloudFolderViewController(cloudFolderContextBar, selectionTracker);
    }

    /**
     * The adapter takes no view factory; it receives the TagDao, the controller and the Tag
     * selection state directly.
     */
    public CloudFolderAdapter provideCloudFolderAdapter(TagDao tagDao,
                                                        CloudFolderViewController cloudFolderViewController,
                                                        SelectionState<Tag> gallerySelectionTracker) {
        return new CloudFolderAdapter(activity, tagDao, cloudFolderViewController, gallerySelectionTracker);
    }

    /**
     * Banner cover factory built with the launch-time metrics passed in.
     */
    public ThisDayBannerCoverViewFactory provideThisDayBannerCoverViewFactory(LaunchTimeMetrics launchTimeMetrics) {
        return new ThisDayBannerCoverViewFactory(launchTimeMetrics);
    }

    /**
     * Banner photo factory; unlike the media grid factories it has no badge layer or selection
     * checker.
     */
    public ViewFactory<MediaItem> provideThisDayBannerPhotoViewFactory(
            ThisDayBannerCoverViewFactory thisDayBannerCoverViewFactory) {
        return new ThisDayBannerPhotoViewFactory(activity, thisDayBannerCoverViewFactory);
    }

    /**
     * Server-side banner factory, typed over GalleryCollectionItem rather than MediaItem.
     */
    public ViewFactory<GalleryCollectionItem> provideThisDayServerSideBannerPhotoViewFactory(
            ThisDayServerSideBannerCoverViewFactory thisDayServerSideBannerCoverViewFactory) {
        return new ThisDayServerSideBannerPhotoViewFactory(activity, thisDayServerSideBannerCoverViewFactory);
    }

    /**
     * Banner controller with the activity, profiler and gallery context bar.
     */
    public ViewController<ThisDayBannerItem> provideThisDayBannerItemViewController(Profiler profiler,
                                                                                    GalleryContextBar galleryContextBar) {
        return new ThisDayBannerItemViewController(activity, profiler, galleryContextBar);
    }

    /**
     * Server-side banner controller, built like the local one.
     */
    public ViewController<ThisDayServerSideBannerItem> provideThisDayServerSideBannerItemViewController(
            Profiler profiler, GalleryContextBar galleryContextBar) {
        return new ThisDayServerSideBannerItemViewController(activity, profiler, galleryContextBar);
    }

    /**
     * Banner adapter from the activity, the MediaItem view factory and the banner controller.
     */
    public ThisDayBannerPhotoAdapter provideThisDayBannerPhotoAdapter(ViewFactory<MediaItem> viewFactory,
                                                                      ViewController<ThisDayBannerItem> viewController) {
        return new ThisDayBannerPhotoAdapter(activity, viewFactory, viewController);
    }

    /**
     * Server-side banner adapter from the collection-item factory and its controller.
     */
    public ThisDayServerSideBannerPhotoAdapter provideThisDayServerSideBannerPhotoAdapter(
            ViewFactory<GalleryCollectionItem> viewFactory,
            ViewController<ThisDayServerSideBannerItem> viewController) {
        return new ThisDayServerSideBannerPhotoAdapter(activity, viewFactory, viewController);
    }

    /**
     * Returns the preload presenter under the GalleryContentPresenter type, built from the
     * injected Context rather than the activity field.
     */
    public GalleryContentPresenter providePreloadAwarePresenter(Context context,
                                                                DataManager dataManager,
                                                                Store<SearchKeyResponse, StoreSearchKey> searchableContentStore,
                                                                FamilyMembersCache familyMembersCache) {
        return new GalleryPreloadContentPresenter(context, dataManager, searchableContentStore, familyMembersCache);
    }

    /**
     * Simple chooser presenter: the preload presenter's four inputs plus the TagDao and
     * MediaItemDao.
     */
    public SimpleChooserPresenter provideSimpleChooserPresenter(Context context,
                                                                DataManager dataManager,
                                                                Store<SearchKeyResponse, StoreSearchKey> searchableContentStore,
                                                                FamilyMembersCache familyMembersCache,
                                                                TagDao tagDao,
                                                                MediaItemDao mediaItemDao) {
        return new SimpleChooserPresenter(context, dataManager, searchableContentStore, familyMembersCache, tagDao,
                mediaItemDao);
    }

    /**
     * Each empty-view provider builds a new view on the activity and returns it as
     * ContentEmptyView, so they share a type and differ only in class.
     */
    public ContentEmptyView provideAlbumEmptyView() {
        return new AlbumEmptyView(activity);
    }

    public ContentEmptyView provideCloudFolderEmptyView() {
        return new CloudFolderEmptyView(activity);
    }

    public ContentEmptyView provideAlbumContentEmptyView() {
        return new AlbumContentEmptyView(activity);
    }

    public ContentEmptyView provideDeviceEmptyView() {
        return new DeviceEmptyView(activity);
    }

    public ContentEmptyView provideHiddenEmptyView() {
        return new HiddenMediaItemEmptyView(activity);
    }

    /**
     * Video context bar: menu video_cab_menu with a MultiSelectTitleUpdater.
     */
    public MediaItemTimelineContextBar provideVideoContextBar(MediaItemDao mediaItemDao,
                                                              TimelineSelectionTracker<MediaItem> selectionTracker) {
        return new MediaItemTimelineContextBar(activity, R.menu.video_cab_menu,
                new MultiSelectTitleUpdater(activity), mediaItemDao, selectionTracker);
    }

    /**
     * Video item factory; the selection checker reads the video context bar.
     */
    public ViewFactory<MediaItem> provideVideoBadgeableItemViewFactory(
            MediaItemCoverViewFactory coverViewFactory,
            MediaItemBadgeChecker mediaItemBadgeChecker,
            MediaItemTimelineContextBar contextBar,
            TimelineSelectionState<MediaItem> selectionTracker) {
        BadgeableItemViewFactory<MediaItem> itemViewFactory = new BadgeableItemViewFactory<MediaItem>(activity,
                new RecyclerViewFactory(activity, coverViewFactory), mediaItemBadgeChecker);

        itemViewFactory.setSelectionChecker(new ItemSelectionChecker<MediaItem>(contextBar, selectionTracker));

        return itemViewFactory;
    }

    /**
     * Video controller pairs selection, with flag true like the main gallery, with timeline
     * navigation.
     */
    public TimelineViewController<MediaItem> provideVideoViewController(MediaItemTimelineContextBar videoContextBar,
                                                                        TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                        Profiler profiler) {
        TimelineNavigationViewController navigationController = new TimelineNavigationViewController(activity, activity);
        TimelineSelectionController selectionController =
                new TimelineSelectionController<>(videoContextBar, selectionTracker, profiler, true);

        return new CompositeTimelineViewController<>(selectionController, navigationController);
    }

    /**
     * Video adapter; a divider adapter with the video context bar.
     */
    public DividerMediaItemAdapter provideGridVideoAdapter(ViewFactory<MediaItem> viewFactory,
                                                           MediaItemDao mediaItemDao,
                                                           TimelineViewController<MediaItem> viewController,
                                                           MediaItemTimelineContextBar contextBar,
                                                           AccountStateManager accountStateManager,
                                                           TimelineSelectionTracker<MediaItem> selectionTracker,
                                                           ShareActionHelper shareActionHelper) {
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

        return new DividerMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar,
                accountStateManager, selectionTracker, format, shareActionHelper);
    }

    /**
     * Prints web view client from the activity and the checkout helper.
     */
    public PrintsAuthenticatedWebViewClient providePrintsAuthenticatedWebViewClient(PrintsCheckoutWebViewHelper printsCheckoutWebViewHelper) {
        return new PrintsAuthenticatedWebViewClient(activity, printsCheckoutWebViewHelper);
    }

    /**
     * Builds the timeline tracker from a MediaItemTimelineConverter, the sort helper and a
     * MediaItemSelectionResolver over a content resolver and the DAO. The GalleryActivity
     * parameter shadows the field, so the content resolver comes from the activity passed in, not
     * from this.activity.
     */
    public TimelineSelectionTracker<MediaItem> provideMediaItemTimelineSelectionTracker(final SortHelper<MediaItem> sortHelper,
                                                                                        GalleryActivity activity,
                                                                                        MediaItemDao mediaItemDao,
                                                                                        Profiler profiler,
                                                                                        GlobalBusHelper globalBusHelper) {
        return new TimelineSelectionTracker<>(new MediaItemTimelineConverter(),
                sortHelper,
                new MediaItemSelectionResolver(activity.getContentResolver(), mediaItemDao),
                profiler, globalBusHelper);
    }

    /**
     * Each item type gets its own new SelectionTracker, so selections of media items, tags, faces,
     * locations and node faces are kept apart.
     */
    public SelectionTracker<MediaItem> provideMediaItemSelectionTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        return new SelectionTracker<>(profiler, globalBusHelper);
    }

    public SelectionTracker<Tag> provideTagSelectionTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        return new SelectionTracker<>(profiler, globalBusHelper);
    }

    public SelectionTracker<GalleryFace> provideGalleryFaceTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        return new SelectionTracker<>(profiler, globalBusHelper);
    }

    public SelectionTracker<GalleryLocation> provideGalleryLocationTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        return new SelectionTracker<>(profiler, globalBusHelper);
    }

    public SelectionTracker<GalleryNodeFace> provideGalleryNodeFaceTracker(Profiler profiler, GlobalBusHelper globalBusHelper) {
        return new SelectionTracker<>(profiler, globalBusHelper);
    }

    /**
     * Bulk edit context bar with empty_menu and a MultiSelectTitleUpdater, over the node face
     * tracker.
     */
    public BulkEditNodeFaceContextBar provideBulkEditContextBar(SelectionTracker<GalleryNodeFace> galleryExactMatchesFacesSelectionTracker) {
        return new BulkEditNodeFaceContextBar(activity, R.menu.empty_menu, new MultiSelectTitleUpdater(activity),
                galleryExactMatchesFacesSelectionTracker);
    }

    /**
     * Bulk edit controller: ItemSelectionController with flag false and no navigation controller.
     */
    public ViewController<GalleryNodeFace> provideBulkEditViewController(BulkEditNodeFaceContextBar bulkEditContextBar,
                                                                         SelectionTracker<GalleryNodeFace> galleryExactMatchesFacesSelectionTracker,
                                                                         Profiler profiler) {
        return new ItemSelectionController<GalleryNodeFace>(bulkEditContextBar, galleryExactMatchesFacesSelectionTracker, profiler, false);
    }

    /**
     * A new delete agent on each call.
     */
    public AndroidNativeDeleteApiAgent provideAndroidNativeDeleteApiAgent() {
        return new AndroidNativeDeleteApiAgent();
    }

    /**
     * Returns the tracker itself as its SelectionState, so state reads and tracker changes go
     * through one instance.
     */
    public SelectionState<GalleryFace> provideGalleryFaceState(SelectionTracker<GalleryFace> galleryFaceSelectionTracker) {
        return galleryFaceSelectionTracker;
    }

    public SelectionState<GalleryLocation> provideGalleryLocationState(SelectionTracker<GalleryLocation> galleryLocationSelectionTracker) {
        return galleryLocationSelectionTracker;
    }

    public SelectionState<GalleryNodeFace> provideGalleryNodeFaceState(SelectionTracker<GalleryNodeFace> galleryExactMatchesFacesSelectionTracker) {
        return galleryExactMatchesFacesSelectionTracker;
    }

    public SelectionState<MediaItem> provideMediaItemSelectionState(SelectionTracker<MediaItem> gallerySelectionTracker) {
        return gallerySelectionTracker;
    }

    /**
     * The timeline state is the same TimelineSelectionTracker instance that the timeline context
     * bars and controllers receive.
     */
    public TimelineSelectionState<MediaItem> provideMediaItemTimelineSelectionState(TimelineSelectionTracker<MediaItem> gallerySelectionTracker) {
        return gallerySelectionTracker;
    }

    public SelectionState<Tag> provideTagSelectionState(SelectionTracker<Tag> gallerySelectionTracker) {
        return gallerySelectionTracker;
    }
}

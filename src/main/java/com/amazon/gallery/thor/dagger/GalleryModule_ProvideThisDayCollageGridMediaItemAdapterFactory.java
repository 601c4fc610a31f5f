/*
 * Produces the ThisDayMediaItemAdapter for the collage grid by calling
 * GalleryModule.provideThisDayCollageGridMediaItemAdapter with eight dependencies. The inputs are
 * a ViewFactory<MediaItem>, a MediaItemDao, a TimelineViewController<MediaItem>, a
 * ThisDayCollageTimelineContextBar, an AccountStateManager, a TimelineSelectionTracker<MediaItem>,
 * a ShareActionHelper and a ThisDayMetricsHelper. The timeline controller and context bar are the
 * types built by the collage grid view controller and context bar factories in this package. get()
 * forwards the module and all eight providers to provideInstance. provideInstance resolves each
 * provider in order and calls the proxy method, which rejects a null adapter.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.ThisDayMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.thisday.cab.ThisDayCollageTimelineContextBar;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ThisDayMediaItemAdapter
 */
public final class GalleryModule_ProvideThisDayCollageGridMediaItemAdapterFactory implements Factory<ThisDayMediaItemAdapter> {
    /**
     * Forwards the eight resolved dependencies to the module in exactly the order received. A
     * maintainer reordering parameters must keep this call, provideInstance and the module
     * signature aligned, because several of these types could not be swapped silently without a
     * compile error but the order still has to match. A null adapter is turned into a
     * NullPointerException with the message below.
     */
    public static ThisDayMediaItemAdapter proxyProvideThisDayCollageGridMediaItemAdapter(GalleryModule instance, ViewFactory<MediaItem> viewFactory, MediaItemDao dao, TimelineViewController<MediaItem> timelineViewController, ThisDayCollageTimelineContextBar contextBar, AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker, ShareActionHelper shareActionHelper, ThisDayMetricsHelper metricsHelper) {
        return Preconditions.checkNotNull(instance.provideThisDayCollageGridMediaItemAdapter(viewFactory, dao, timelineViewController, contextBar, accountStateManager, selectionTracker, shareActionHelper, metricsHelper), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final GalleryModule module;

    private final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

    private final Provider<MediaItemDao> mediaItemDaoProvider;

    /**
     * Despite its name, this field supplies the TimelineViewController<MediaItem> passed to the
     * module as timelineViewController.
     */
    private final Provider<TimelineViewController<MediaItem>> galleryViewControllerProvider;

    private final Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider;

    /**
     * Despite its name, this field supplies the AccountStateManager that the adapter receives as
     * accountStateManager.
     */
    private final Provider<AccountStateManager> amazonPhotosAccountProvider;

    private final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    private final Provider<ShareActionHelper> shareActionHelperProvider;

    private final Provider<ThisDayMetricsHelper> metricsHelperProvider;

    /**
     * Only stores the module and the eight providers; none is called here, so an unsatisfiable
     * dependency surfaces on the first get() rather than at construction.
     */
    public GalleryModule_ProvideThisDayCollageGridMediaItemAdapterFactory(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> galleryViewControllerProvider, Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider, Provider<AccountStateManager> amazonPhotosAccountProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider, Provider<ThisDayMetricsHelper> metricsHelperProvider) {
        this.module = module;
        this.viewFactoryProvider = viewFactoryProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.galleryViewControllerProvider = galleryViewControllerProvider;
        this.galleryContextBarProvider = galleryContextBarProvider;
        this.amazonPhotosAccountProvider = amazonPhotosAccountProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.shareActionHelperProvider = shareActionHelperProvider;
        this.metricsHelperProvider = metricsHelperProvider;
    }

    @Override
    public ThisDayMediaItemAdapter get() {
        return provideInstance(module, viewFactoryProvider, mediaItemDaoProvider, galleryViewControllerProvider, galleryContextBarProvider, amazonPhotosAccountProvider, selectionTrackerProvider, shareActionHelperProvider, metricsHelperProvider);
    }

    public static ThisDayMediaItemAdapter provideInstance(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> galleryViewControllerProvider, Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider, Provider<AccountStateManager> amazonPhotosAccountProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider, Provider<ThisDayMetricsHelper> metricsHelperProvider) {
        // All eight providers are asked on every call, in order from the view factory to the
        // metrics helper. If, for example, the account state provider throws, the selection
        // tracker, share helper and metrics helper are not resolved and no adapter is built.
        return proxyProvideThisDayCollageGridMediaItemAdapter(module, viewFactoryProvider.get(), mediaItemDaoProvider.get(), galleryViewControllerProvider.get(), galleryContextBarProvider.get(), amazonPhotosAccountProvider.get(), selectionTrackerProvider.get(), shareActionHelperProvider.get(), metricsHelperProvider.get());
    }

    public static GalleryModule_ProvideThisDayCollageGridMediaItemAdapterFactory create(GalleryModule module, Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> galleryViewControllerProvider, Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider, Provider<AccountStateManager> amazonPhotosAccountProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider, Provider<ShareActionHelper> shareActionHelperProvider, Provider<ThisDayMetricsHelper> metricsHelperProvider) {
        // Wraps the module and providers in a new factory instance without resolving or checking
        // any of them.
        return new GalleryModule_ProvideThisDayCollageGridMediaItemAdapterFactory(module, viewFactoryProvider, mediaItemDaoProvider, galleryViewControllerProvider, galleryContextBarProvider, amazonPhotosAccountProvider, selectionTrackerProvider, shareActionHelperProvider, metricsHelperProvider);
    }
}

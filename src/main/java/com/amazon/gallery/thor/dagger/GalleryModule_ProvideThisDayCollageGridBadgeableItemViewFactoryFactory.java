/*
 * Produces a ViewFactory<MediaItem> for the collage grid by calling
 * GalleryModule.provideThisDayCollageGridBadgeableItemViewFactory. It supplies four dependencies:
 * a MediaItemCoverViewFactory, a MediaItemBadgeChecker, a ThisDayCollageTimelineContextBar and a
 * TimelineSelectionState<MediaItem>. get() passes the stored module and providers to
 * provideInstance, which resolves every provider in parameter order and calls the proxy method.
 * The proxy invokes the module and throws NullPointerException on a null result. The context bar
 * type here is the one GalleryModule_ProvideThisDayCollageGridTimelineContextBarFactory builds.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.thisday.cab.ThisDayCollageTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ViewFactory with MediaItemBadgeChecker, TimelineSelectionState
 */
public final class GalleryModule_ProvideThisDayCollageGridBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
    /**
     * The module receives the context bar under the parameter name galleryContextBar even though
     * its type is ThisDayCollageTimelineContextBar. Arguments reach the module in the order
     * listed, and a null result is rejected with the message below.
     */
    public static ViewFactory<MediaItem> proxyProvideThisDayCollageGridBadgeableItemViewFactory(GalleryModule instance, MediaItemCoverViewFactory mediaItemCoverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker, ThisDayCollageTimelineContextBar galleryContextBar, TimelineSelectionState<MediaItem> timelineSelectionState) {
        return Preconditions.checkNotNull(instance.provideThisDayCollageGridBadgeableItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, galleryContextBar, timelineSelectionState), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module that builds the view factory; held by reference only, and private here, unlike
     * the public fields in several sibling factories.
     */
    private final GalleryModule module;

    private final Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider;

    private final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

    /**
     * Despite the field name, this provider supplies a ThisDayCollageTimelineContextBar, the same
     * type the collage grid view controller and adapter factories consume.
     */
    private final Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider;

    private final Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider;

    /**
     * Stores the module and the four providers without calling any of them, so constructing this
     * object has no side effects on the dependency graph.
     */
    public GalleryModule_ProvideThisDayCollageGridBadgeableItemViewFactoryFactory(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
        this.module = module;
        this.mediaItemCoverViewFactoryProvider = mediaItemCoverViewFactoryProvider;
        this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
        this.galleryContextBarProvider = galleryContextBarProvider;
        this.timelineSelectionStateProvider = timelineSelectionStateProvider;
    }

    @Override
    public ViewFactory<MediaItem> get() {
        return provideInstance(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, galleryContextBarProvider, timelineSelectionStateProvider);
    }

    public static ViewFactory<MediaItem> provideInstance(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
        // Providers are resolved left to right: cover view factory, badge checker, context bar,
        // then selection state. An exception from an earlier provider prevents the later ones and
        // the module method from running.
        return proxyProvideThisDayCollageGridBadgeableItemViewFactory(module, mediaItemCoverViewFactoryProvider.get(), mediaItemBadgeCheckerProvider.get(), galleryContextBarProvider.get(), timelineSelectionStateProvider.get());
    }

    public static GalleryModule_ProvideThisDayCollageGridBadgeableItemViewFactoryFactory create(GalleryModule module, Provider<MediaItemCoverViewFactory> mediaItemCoverViewFactoryProvider, Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider, Provider<ThisDayCollageTimelineContextBar> galleryContextBarProvider, Provider<TimelineSelectionState<MediaItem>> timelineSelectionStateProvider) {
        return new GalleryModule_ProvideThisDayCollageGridBadgeableItemViewFactoryFactory(module, mediaItemCoverViewFactoryProvider, mediaItemBadgeCheckerProvider, galleryContextBarProvider, timelineSelectionStateProvider);
    }
}

/*
 * Produces the ThisDayCollageTimelineContextBar by passing a FeatureChecker, a MediaItemDao and a
 * TimelineSelectionTracker<MediaItem> to
 * GalleryModule.provideThisDayCollageGridTimelineContextBar. get() hands the stored module and
 * providers to provideInstance, which resolves them in that order and calls the proxy method. The
 * proxy throws NullPointerException if the module returns null. The context bar built here is the
 * type consumed by the collage grid view controller, item view factory and adapter factories.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.thisday.cab.ThisDayCollageTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class is used to inject ThisDayCollageTimelineContextBar
 */
public final class GalleryModule_ProvideThisDayCollageGridTimelineContextBarFactory implements Factory<ThisDayCollageTimelineContextBar> {
    public final GalleryModule module;

    public final Provider<FeatureChecker> featureCheckerProvider;

    public final Provider<MediaItemDao> mediaItemDaoProvider;

    /**
     * The selection tracker provider; provideInstance and create call the same value
     * timelineSelectionTrackerProvider, but it is the same dependency.
     */
    public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    public GalleryModule_ProvideThisDayCollageGridTimelineContextBarFactory(GalleryModule module, Provider<FeatureChecker> featureCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider) {
        this.module = module;
        this.featureCheckerProvider = featureCheckerProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public ThisDayCollageTimelineContextBar get() {
        return provideInstance(module, featureCheckerProvider, mediaItemDaoProvider, selectionTrackerProvider);
    }

    public static ThisDayCollageTimelineContextBar provideInstance(GalleryModule module, Provider<FeatureChecker> featureCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineSelectionTracker<MediaItem>> timelineSelectionTrackerProvider) {
        // The feature checker is fetched first, then the DAO, then the selection tracker. A
        // failure in an earlier provider skips the later ones and the module call.
        return proxyProvideThisDayCollageGridTimelineContextBar(module, featureCheckerProvider.get(), mediaItemDaoProvider.get(), timelineSelectionTrackerProvider.get());
    }

    public static GalleryModule_ProvideThisDayCollageGridTimelineContextBarFactory create(GalleryModule module, Provider<FeatureChecker> featureCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineSelectionTracker<MediaItem>> timelineSelectionTrackerProvider) {
        return new GalleryModule_ProvideThisDayCollageGridTimelineContextBarFactory(module, featureCheckerProvider, mediaItemDaoProvider, timelineSelectionTrackerProvider);
    }

    public static ThisDayCollageTimelineContextBar proxyProvideThisDayCollageGridTimelineContextBar(GalleryModule instance, FeatureChecker featureChecker, MediaItemDao mediaItemDao, TimelineSelectionTracker<MediaItem> timelineSelectionTracker) {
        // checkNotNull turns a null context bar from the module into a NullPointerException with
        // this message. Each downstream factory that takes this context bar therefore receives a
        // non-null instance from here.
        return Preconditions.checkNotNull(instance.provideThisDayCollageGridTimelineContextBar(featureChecker, mediaItemDao, timelineSelectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}

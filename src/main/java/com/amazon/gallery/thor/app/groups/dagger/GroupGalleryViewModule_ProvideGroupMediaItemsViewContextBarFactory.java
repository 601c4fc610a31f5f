/*
 * Supplies a MediaItemTimelineContextBar by resolving an activity, a MediaItemDao, a
 * FeatureChecker and a GroupTimelineSelectionTracker and passing them to
 * GroupGalleryViewModule.provideGroupMediaItemsViewContextBar. The timeline view controller and
 * view factory factories in this package take this same type as a provider. Each get call runs
 * provideInstance, which resolves all four providers, then the proxy, which calls the module and
 * throws if it returns null; nothing is kept between calls.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module and four providers, and builds nothing until get is called.
 */
public final class GroupGalleryViewModule_ProvideGroupMediaItemsViewContextBarFactory implements Factory<MediaItemTimelineContextBar> {

    public final GroupGalleryViewModule module;

    public final Provider<GalleryActivity> activityProvider;

    public final Provider<MediaItemDao> mediaItemDaoProvider;

    public final Provider<FeatureChecker> featureCheckerProvider;

    /**
     * The same GroupTimelineSelectionTracker type also feeds the controller and view factory in
     * this package; whether they see one tracker depends on the provider bound here.
     */
    public final Provider<GroupTimelineSelectionTracker> selectionTrackerProvider;

    /**
     * Only stores its arguments; none of them are checked for null or resolved here.
     */
    public GroupGalleryViewModule_ProvideGroupMediaItemsViewContextBarFactory(GroupGalleryViewModule module,
                                                                              Provider<GalleryActivity> activityProvider,
                                                                              Provider<MediaItemDao> mediaItemDaoProvider,
                                                                              Provider<FeatureChecker> featureCheckerProvider,
                                                                              Provider<GroupTimelineSelectionTracker> selectionTrackerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.featureCheckerProvider = featureCheckerProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public MediaItemTimelineContextBar get() {
        // Each call goes through provideInstance again, so the module method runs once per get.
        return provideInstance(module, activityProvider, mediaItemDaoProvider, featureCheckerProvider, selectionTrackerProvider);
    }

    public static MediaItemTimelineContextBar provideInstance(GroupGalleryViewModule module,
                                                              Provider<GalleryActivity> activityProvider,
                                                              Provider<MediaItemDao> mediaItemDaoProvider,
                                                              Provider<FeatureChecker> featureCheckerProvider,
                                                              Provider<GroupTimelineSelectionTracker> selectionTrackerProvider) {
        // The providers are resolved in argument order: activity, DAO, feature checker, then
        // tracker. An exception from an earlier provider skips the rest and the module call.
        return proxyProvideGroupMediaItemsViewContextBar(module, activityProvider.get(), mediaItemDaoProvider.get(), featureCheckerProvider.get(), selectionTrackerProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupMediaItemsViewContextBarFactory create(GroupGalleryViewModule module,
                                                                                            Provider<GalleryActivity> activityProvider,
                                                                                            Provider<MediaItemDao> mediaItemDaoProvider,
                                                                                            Provider<FeatureChecker> featureCheckerProvider,
                                                                                            Provider<GroupTimelineSelectionTracker> selectionTrackerProvider) {
        // Static equivalent of the constructor, taking the same arguments in the same order.
        return new GroupGalleryViewModule_ProvideGroupMediaItemsViewContextBarFactory(module, activityProvider, mediaItemDaoProvider, featureCheckerProvider, selectionTrackerProvider);
    }

    public static MediaItemTimelineContextBar proxyProvideGroupMediaItemsViewContextBar(GroupGalleryViewModule instance,
                                                                                        GalleryActivity activity,
                                                                                        MediaItemDao mediaItemDao,
                                                                                        FeatureChecker featureChecker,
                                                                                        GroupTimelineSelectionTracker groupTimelineSelectionTracker) {
        // A null return from the module becomes a NullPointerException with this message rather
        // than a null context bar reaching the controller or view factory.
        return Preconditions.checkNotNull(instance.provideGroupMediaItemsViewContextBar(activity, mediaItemDao, featureChecker, groupTimelineSelectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a TimelineViewController of MediaItem by resolving an activity, a
 * MediaItemTimelineContextBar, a GroupTimelineSelectionTracker and a Profiler, then passing them
 * to GroupGalleryViewModule.provideGroupMediaItemsTimelineViewController. Control runs from get to
 * provideInstance, which resolves each provider, and then to the proxy method, which calls the
 * module and rejects a null result. Nothing is cached here, so every get call resolves the
 * providers again and asks the module again.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a component can hold this object and call get whenever a
 * controller is needed; the only state is the module and four providers, all fixed at
 * construction.
 */
public final class GroupGalleryViewModule_ProvideGroupMediaItemsTimelineViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {

    /**
     * The module does the actual construction; the constructor does not check it for null, so a
     * null module fails only when get reaches the proxy call.
     */
    public final GroupGalleryViewModule module;

    public final Provider<GalleryActivity> activityProvider;

    /**
     * This type matches what the context bar factory in this package produces; whether the
     * controller shares a bar with other users depends on the provider passed in, because get is
     * called on it afresh each time.
     */
    public final Provider<MediaItemTimelineContextBar> contextBarProvider;

    public final Provider<GroupTimelineSelectionTracker> selectionTrackerProvider;

    public final Provider<Profiler> profilerProvider;

    /**
     * Stores the providers without resolving them, so no dependency is built until get runs.
     */
    public GroupGalleryViewModule_ProvideGroupMediaItemsTimelineViewControllerFactory(GroupGalleryViewModule module,
                                                                                      Provider<GalleryActivity> activityProvider,
                                                                                      Provider<MediaItemTimelineContextBar> contextBarProvider,
                                                                                      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
                                                                                      Provider<Profiler> profilerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public TimelineViewController<MediaItem> get() {
        // Routes through the static provideInstance so callers holding only the providers take the
        // same path.
        return provideInstance(module, activityProvider, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> provideInstance(GroupGalleryViewModule module,
                                                               Provider<GalleryActivity> activityProvider,
                                                               Provider<MediaItemTimelineContextBar> contextBarProvider,
                                                               Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
                                                               Provider<Profiler> profilerProvider) {
        // Java evaluates these arguments left to right, so the activity is resolved first and the
        // profiler last; if one provider throws, the later ones and the module method are not
        // reached.
        return proxyProvideGroupMediaItemsTimelineViewController(module, activityProvider.get(), contextBarProvider.get(), selectionTrackerProvider.get(), profilerProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupMediaItemsTimelineViewControllerFactory create(GroupGalleryViewModule module,
                                                                                                    Provider<GalleryActivity> activityProvider,
                                                                                                    Provider<MediaItemTimelineContextBar> contextBarProvider,
                                                                                                    Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
                                                                                                    Provider<Profiler> profilerProvider) {
        return new GroupGalleryViewModule_ProvideGroupMediaItemsTimelineViewControllerFactory(module, activityProvider, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    public static TimelineViewController<MediaItem> proxyProvideGroupMediaItemsTimelineViewController(GroupGalleryViewModule instance,
                                                                                                      GalleryActivity activity,
                                                                                                      MediaItemTimelineContextBar contextBar,
                                                                                                      GroupTimelineSelectionTracker groupTimelineSelectionTracker,
                                                                                                      Profiler profiler) {
        // Preconditions.checkNotNull returns the module's result unchanged when it is non-null and
        // otherwise throws a NullPointerException with this message, so a null controller is never
        // handed on.
        return Preconditions.checkNotNull(instance.provideGroupMediaItemsTimelineViewController(activity, contextBar, groupTimelineSelectionTracker, profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}

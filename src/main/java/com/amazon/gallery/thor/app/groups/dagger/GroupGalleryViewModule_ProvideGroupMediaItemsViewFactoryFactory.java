/*
 * Supplies a ViewFactory of MediaItem by resolving an activity, a MediaItemCoverViewFactory, a
 * MediaItemBadgeChecker, a MediaItemTimelineContextBar and a GroupTimelineSelectionTracker, then
 * passing them to GroupGalleryViewModule.provideGroupMediaItemsViewFactory. The context bar and
 * tracker are of the same types the timeline controller factory consumes, so the view factory and
 * controller can be wired to shared objects if their providers return them. Each get call resolves
 * all five providers afresh and calls the module once; a null result is turned into an exception.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps the module and five providers; the produced ViewFactory is not stored, so repeated get
 * calls do not return a remembered value from this object.
 */
public final class GroupGalleryViewModule_ProvideGroupMediaItemsViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {

    public final GroupGalleryViewModule module;

    public final Provider<GalleryActivity> activityProvider;

    /**
     * Resolved on every get, so a provider that creates new cover view factories yields a new one
     * for each ViewFactory built.
     */
    public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

    public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

    /**
     * Passed to the module alongside the selection tracker, so the ViewFactory receives both the
     * context bar and the tracker the controller factory also takes by type.
     */
    public final Provider<MediaItemTimelineContextBar> contextBarProvider;

    /**
     * Last of the five providers resolved in provideInstance.
     */
    public final Provider<GroupTimelineSelectionTracker> selectionTrackerProvider;

    /**
     * Assigns the six arguments to fields without resolving or checking them.
     */
    public GroupGalleryViewModule_ProvideGroupMediaItemsViewFactoryFactory(GroupGalleryViewModule module,
                                                                           Provider<GalleryActivity> activityProvider,
                                                                           Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
                                                                           Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
                                                                           Provider<MediaItemTimelineContextBar> contextBarProvider,
                                                                           Provider<GroupTimelineSelectionTracker> selectionTrackerProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.coverViewFactoryProvider = coverViewFactoryProvider;
        this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
    }

    @Override
    public ViewFactory<MediaItem> get() {
        // Hands the stored module and providers to the static path shared with create-based
        // callers.
        return provideInstance(module, activityProvider, coverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, selectionTrackerProvider);
    }

    public static ViewFactory<MediaItem> provideInstance(GroupGalleryViewModule module,
                                                          Provider<GalleryActivity> activityProvider,
                                                          Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
                                                          Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
                                                          Provider<MediaItemTimelineContextBar> contextBarProvider,
                                                          Provider<GroupTimelineSelectionTracker> selectionTrackerProvider) {
        // Resolution follows argument order, activity first and selection tracker last; if any
        // provider throws, no ViewFactory is built and the module method is not called.
        return proxyProvideGroupMediaItemsViewFactory(module, activityProvider.get(), coverViewFactoryProvider.get(), mediaItemBadgeCheckerProvider.get(), contextBarProvider.get(), selectionTrackerProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupMediaItemsViewFactoryFactory create(GroupGalleryViewModule module,
                                                                                          Provider<GalleryActivity> activityProvider,
                                                                                          Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
                                                                                          Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
                                                                                          Provider<MediaItemTimelineContextBar> contextBarProvider,
                                                                                          Provider<GroupTimelineSelectionTracker> selectionTrackerProvider) {
        // Builds a factory identical to one made with the constructor and the same arguments.
        return new GroupGalleryViewModule_ProvideGroupMediaItemsViewFactoryFactory(module, activityProvider, coverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, selectionTrackerProvider);
    }

    public static ViewFactory<MediaItem> proxyProvideGroupMediaItemsViewFactory(GroupGalleryViewModule instance,
                                                                                  GalleryActivity activity,
                                                                                  MediaItemCoverViewFactory coverViewFactory,
                                                                                  MediaItemBadgeChecker mediaItemBadgeChecker,
                                                                                  MediaItemTimelineContextBar contextBar,
                                                                                  GroupTimelineSelectionTracker groupTimelineSelectionTracker) {
        // The module's result is returned as is when non-null; a null result throws
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(instance.provideGroupMediaItemsViewFactory(activity, coverViewFactory, mediaItemBadgeChecker, contextBar, groupTimelineSelectionTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}

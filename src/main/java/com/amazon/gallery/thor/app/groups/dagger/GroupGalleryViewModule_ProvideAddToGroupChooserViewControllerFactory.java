/*
 * Supplies the TimelineViewController<MediaItem> for the add-to-group chooser to Dagger. It asks
 * GroupGalleryViewModule's provideAddToGroupChooserViewController to build it from a context bar,
 * a selection tracker and a profiler. get() goes through provideInstance, which resolves the three
 * providers in order and passes the values to proxyProvideAddToGroupChooserViewController. That
 * method calls the module and throws if the result is null. No result is cached, so each get()
 * repeats the lookups.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Being a dagger.internal.Factory, it doubles as a Provider<TimelineViewController<MediaItem>>. It
 * holds only final references set once in the constructor.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupChooserViewControllerFactory implements Factory<TimelineViewController<MediaItem>>
{
    /**
     * Module that builds the controller. It is not checked for null and is used only after the
     * three providers have been resolved.
     */
    public final GroupGalleryViewModule module;
    public final Provider<AddToGroupTimelineContextBar> contextBarProvider;
    public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
    public final Provider<Profiler> profilerProvider;

    /**
     * Just stores the module and providers. Nothing is resolved or validated until get() is
     * called.
     */
    public GroupGalleryViewModule_ProvideAddToGroupChooserViewControllerFactory(GroupGalleryViewModule module,
                                                                                Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                                Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                                Provider<Profiler> profilerProvider)
    {
        this.module = module;
        this.contextBarProvider = contextBarProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.profilerProvider = profilerProvider;
    }

    /**
     * Passes this instance's fields to the static provideInstance, so both paths build the
     * controller identically.
     */
    @Override
    public TimelineViewController<MediaItem> get()
    {
        return provideInstance(module, contextBarProvider, selectionTrackerProvider, profilerProvider);
    }

    /**
     * A successful call makes three Provider.get() calls, in the order context bar, selection
     * tracker, profiler, followed by one module call. If the selection tracker provider throws,
     * the profiler is not requested and the module is not called.
     */
    public static TimelineViewController<MediaItem> provideInstance(GroupGalleryViewModule module,
                                                                    Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                    Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                    Provider<Profiler> profilerProvider)
    {
        return proxyProvideAddToGroupChooserViewController(module,
                                                           contextBarProvider.get(),
                                                           selectionTrackerProvider.get(),
                                                           profilerProvider.get());
    }

    /**
     * Static equivalent of the constructor. It resolves no provider, so dependencies are looked up
     * only when get() runs.
     */
    public static GroupGalleryViewModule_ProvideAddToGroupChooserViewControllerFactory create(GroupGalleryViewModule module,
                                                                                              Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                                              Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                                              Provider<Profiler> profilerProvider)
    {
        return new GroupGalleryViewModule_ProvideAddToGroupChooserViewControllerFactory(module,
                                                                                        contextBarProvider,
                                                                                        selectionTrackerProvider,
                                                                                        profilerProvider);
    }

    /**
     * Takes resolved values, allowing the controller to be built without Provider wrappers. The
     * arguments are passed unchecked; only the return value is verified.
     */
    public static TimelineViewController<MediaItem> proxyProvideAddToGroupChooserViewController(GroupGalleryViewModule module,
                                                                                                AddToGroupTimelineContextBar contextBar,
                                                                                                TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                                                Profiler profiler)
    {
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with the message below
        // if the module returns null, and otherwise returns the controller unchanged.
        return Preconditions.checkNotNull(module.provideAddToGroupChooserViewController(contextBar,
                                                                                        selectionTracker,
                                                                                        profiler),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}

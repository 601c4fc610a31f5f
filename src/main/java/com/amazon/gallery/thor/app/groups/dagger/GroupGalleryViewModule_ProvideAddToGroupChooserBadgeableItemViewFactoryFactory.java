/*
 * Supplies a ViewFactory<MediaItem> to Dagger by having GroupGalleryViewModule's
 * provideAddToGroupChooserBadgeableItemViewFactory build it from five dependencies. An instance
 * holds the module and one javax.inject Provider per dependency. get() passes them to
 * provideInstance, which resolves every provider and hands the plain values to
 * proxyProvideAddToGroupChooserBadgeableItemViewFactory; that method calls the module and rejects
 * a null result. Nothing is resolved at construction or in create, so dependencies are looked up
 * only when get() runs, and again on every later call, since no result is cached here.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, which extends Provider, so Dagger can use it anywhere a
 * Provider<ViewFactory<MediaItem>> is needed. Its fields are final and set once, so repeated get()
 * calls all read the same module and providers.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupChooserBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>>
{
    /**
     * The module does the actual construction. It is stored as given with no null check, and it is
     * dereferenced only after all five providers have been resolved. So with a null module, every
     * dependency is still looked up before the NullPointerException.
     */
    public final GroupGalleryViewModule module;
    /**
     * Providers are kept unresolved. Each one is asked for its value once per get() call, in the
     * order these fields are declared.
     */
    public final Provider<GalleryActivity> activityProvider;
    public final Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;
    public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;
    public final Provider<AddToGroupTimelineContextBar> contextBarProvider;
    public final Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

    /**
     * Only stores the references. It neither resolves nor null-checks any provider, so a wrong or
     * null binding shows up on the first get() rather than here.
     */
    public GroupGalleryViewModule_ProvideAddToGroupChooserBadgeableItemViewFactoryFactory(GroupGalleryViewModule module,
                                                                                          Provider<GalleryActivity> activityProvider,
                                                                                          Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
                                                                                          Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
                                                                                          Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                                          Provider<TimelineSelectionState<MediaItem>> selectionStateProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.coverViewFactoryProvider = coverViewFactoryProvider;
        this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
        this.contextBarProvider = contextBarProvider;
        this.selectionStateProvider = selectionStateProvider;
    }

    /**
     * Delegates to the static provideInstance with this instance's fields, so the instance path
     * and the static path build the result the same way.
     */
    @Override
    public ViewFactory<MediaItem> get()
    {
        return provideInstance(module, activityProvider, coverViewFactoryProvider, mediaItemBadgeCheckerProvider, contextBarProvider, selectionStateProvider);
    }

    /**
     * Java evaluates arguments left to right, so the providers run in this order: activity, cover
     * view factory, badge checker, context bar, selection state. If the third throws, for example,
     * the context bar and selection state providers are not called and the module is never
     * reached. A successful call makes five Provider.get() calls and then one module call.
     */
    public static ViewFactory<MediaItem> provideInstance(GroupGalleryViewModule module,
                                                         Provider<GalleryActivity> activityProvider,
                                                         Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
                                                         Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
                                                         Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                         Provider<TimelineSelectionState<MediaItem>> selectionStateProvider)
    {
        return proxyProvideAddToGroupChooserBadgeableItemViewFactory(module,
                                                                     activityProvider.get(),
                                                                     coverViewFactoryProvider.get(),
                                                                     mediaItemBadgeCheckerProvider.get(),
                                                                     contextBarProvider.get(),
                                                                     selectionStateProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor. It touches no provider, so building the
     * factory costs nothing and every lookup waits for get().
     */
    public static GroupGalleryViewModule_ProvideAddToGroupChooserBadgeableItemViewFactoryFactory create(GroupGalleryViewModule module,
                                                                                                        Provider<GalleryActivity> activityProvider,
                                                                                                        Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
                                                                                                        Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
                                                                                                        Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                                                        Provider<TimelineSelectionState<MediaItem>> selectionStateProvider)
    {
        return new GroupGalleryViewModule_ProvideAddToGroupChooserBadgeableItemViewFactoryFactory(module,
                                                                                                  activityProvider,
                                                                                                  coverViewFactoryProvider,
                                                                                                  mediaItemBadgeCheckerProvider,
                                                                                                  contextBarProvider,
                                                                                                  selectionStateProvider);
    }

    /**
     * Takes already resolved values, so the view factory can be built without Provider wrappers.
     * The arguments go to the module unchecked; only the module's return value is tested.
     */
    public static ViewFactory<MediaItem> proxyProvideAddToGroupChooserBadgeableItemViewFactory(GroupGalleryViewModule module,
                                                                                               GalleryActivity activity,
                                                                                               MediaItemCoverViewFactory coverViewFactory,
                                                                                               MediaItemBadgeChecker mediaItemBadgeChecker,
                                                                                               AddToGroupTimelineContextBar contextBar,
                                                                                               TimelineSelectionState<MediaItem> selectionState)
    {
        // Dagger's Preconditions.checkNotNull returns the same reference when it is non-null. On
        // null it throws a NullPointerException carrying the message below, so a caller of get()
        // either receives a non-null ViewFactory or gets that exception.
        return Preconditions.checkNotNull(module.provideAddToGroupChooserBadgeableItemViewFactory(activity,
                                                                                                   coverViewFactory,
                                                                                                   mediaItemBadgeChecker,
                                                                                                   contextBar,
                                                                                                   selectionState),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}

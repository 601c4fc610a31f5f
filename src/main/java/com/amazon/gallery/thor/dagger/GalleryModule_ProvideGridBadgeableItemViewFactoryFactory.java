/*
 * Supplies a ViewFactory<MediaItem> by passing a cover view factory, a badge checker, a context
 * bar and a selection state to GalleryModule.provideGridBadgeableItemViewFactory. create stores
 * one provider per dependency. get resolves all four on every call and routes them through
 * proxyProvideGridBadgeableItemViewFactory, whose null check turns a null module result into a
 * NullPointerException. The result type matches what the adapter factories in this package take as
 * their grid view factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.MediaItemCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionState;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideGridBadgeableItemViewFactoryFactory implements Factory<ViewFactory<MediaItem>> {
    public final GalleryModule module;

    public final javax.inject.Provider<MediaItemCoverViewFactory> coverViewFactoryProvider;

    /**
     * Declared with the simple Provider name, which is the same javax.inject.Provider type as the
     * other fields.
     */
    public final Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider;

    public final javax.inject.Provider<GalleryContextBar> contextBarProvider;

    public final javax.inject.Provider<TimelineSelectionState<MediaItem>> selectionStateProvider;

    public GalleryModule_ProvideGridBadgeableItemViewFactoryFactory(GalleryModule module,
            javax.inject.Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
            Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            javax.inject.Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
        // References are kept as given; nothing is resolved or null-checked at construction.
        this.module = module;
        this.coverViewFactoryProvider = coverViewFactoryProvider;
        this.mediaItemBadgeCheckerProvider = mediaItemBadgeCheckerProvider;
        this.contextBarProvider = contextBarProvider;
        this.selectionStateProvider = selectionStateProvider;
    }

    /**
     * Arguments are resolved cover view factory first, then badge checker, context bar and
     * selection state; an exception from one stops the remaining lookups.
     */
    @Override
    public ViewFactory<MediaItem> get() {
        return proxyProvideGridBadgeableItemViewFactory(module, coverViewFactoryProvider.get(),
                mediaItemBadgeCheckerProvider.get(), contextBarProvider.get(), selectionStateProvider.get());
    }

    /**
     * Static counterpart of get: the same four lookups in the same order and the same null check,
     * with no factory object needed.
     */
    public static ViewFactory<MediaItem> provideInstance(GalleryModule module,
            Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
            Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
            Provider<GalleryContextBar> contextBarProvider,
            Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
        return proxyProvideGridBadgeableItemViewFactory(module, coverViewFactoryProvider.get(),
                mediaItemBadgeCheckerProvider.get(), contextBarProvider.get(), selectionStateProvider.get());
    }

    /**
     * Returns the concrete factory type, so callers can reach its public fields.
     */
    public static GalleryModule_ProvideGridBadgeableItemViewFactoryFactory create(GalleryModule module,
            javax.inject.Provider<MediaItemCoverViewFactory> coverViewFactoryProvider,
            Provider<MediaItemBadgeChecker> mediaItemBadgeCheckerProvider,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            javax.inject.Provider<TimelineSelectionState<MediaItem>> selectionStateProvider) {
        return new GalleryModule_ProvideGridBadgeableItemViewFactoryFactory(module, coverViewFactoryProvider,
                mediaItemBadgeCheckerProvider, contextBarProvider, selectionStateProvider);
    }

    public static ViewFactory<MediaItem> proxyProvideGridBadgeableItemViewFactory(GalleryModule instance,
            MediaItemCoverViewFactory mediaItemCoverViewFactory, MediaItemBadgeChecker mediaItemBadgeChecker,
            GalleryContextBar contextBar, TimelineSelectionState<MediaItem> selectionState) {
        // The parameter is named mediaItemCoverViewFactory here while the field is
        // coverViewFactoryProvider; both carry the same MediaItemCoverViewFactory.
        return Preconditions.
                checkNotNull(instance.provideGridBadgeableItemViewFactory(mediaItemCoverViewFactory, mediaItemBadgeChecker, contextBar, selectionState),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}

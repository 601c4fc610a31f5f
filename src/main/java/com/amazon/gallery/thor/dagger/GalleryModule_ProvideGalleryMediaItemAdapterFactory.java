/*
 * Supplies a HeaderMediaItemAdapter by passing seven dependencies to
 * GalleryModule.provideGalleryMediaItemAdapter. The constructor, reached through create, keeps the
 * module and one Provider per dependency. Each get call then resolves all seven providers and
 * hands the results to proxyProvideGalleryMediaItemAdapter, which calls the module and rejects a
 * null result. provideInstance does the same resolution from providers passed in, without building
 * a factory, so both paths share one null check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory this object is itself a javax.inject.Provider of the adapter, so it can be
 * passed wherever a Provider<HeaderMediaItemAdapter> is expected.
 */
public final class GalleryModule_ProvideGalleryMediaItemAdapterFactory implements Factory<HeaderMediaItemAdapter> {
    /**
     * Module instance whose provide method builds the adapter; every get call reuses this same
     * instance.
     */
    public final GalleryModule module;

    /**
     * The simple name Provider and javax.inject.Provider name the same imported type, so the seven
     * provider fields are of one kind and differ only in their type arguments.
     */
    public final javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;

    public final Provider<MediaItemDao> mediaItemDaoProvider;

    public final javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider;

    public final javax.inject.Provider<GalleryContextBar> contextBarProvider;

    public final Provider<AccountStateManager> accountStateManagerProvider;

    public final javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    public final javax.inject.Provider<ShareActionHelper> shareActionHelperProvider;

    public GalleryModule_ProvideGalleryMediaItemAdapterFactory(GalleryModule module,
            javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<ShareActionHelper> shareActionHelperProvider) {
        // Only stores references; no provider is resolved here, so dependencies are looked up at
        // each get call rather than at construction.
        this.module = module;
        this.gridViewFactoryProvider = gridViewFactoryProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.contextBarProvider = contextBarProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.shareActionHelperProvider = shareActionHelperProvider;
    }

    /**
     * Resolves the seven providers in argument order, left to right as Java evaluates them, so if
     * one throws the later ones are never asked. Each call asks every provider again; whether that
     * yields fresh or shared objects depends on how those providers are bound, not on this class.
     */
    @Override
    public HeaderMediaItemAdapter get() {
        return proxyProvideGalleryMediaItemAdapter(module, gridViewFactoryProvider.get(), mediaItemDaoProvider.get(),
                viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(),
                selectionTrackerProvider.get(), shareActionHelperProvider.get());
    }

    /**
     * Static twin of get for callers that hold the providers but no factory object; it resolves
     * them the same way and goes through the same null check.
     */
    public static HeaderMediaItemAdapter provideInstance(GalleryModule module,
            Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            Provider<GalleryContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            Provider<ShareActionHelper> shareActionHelperProvider) {
        return proxyProvideGalleryMediaItemAdapter(module, gridViewFactoryProvider.get(), mediaItemDaoProvider.get(),
                viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(),
                selectionTrackerProvider.get(), shareActionHelperProvider.get());
    }

    /**
     * Returns a factory that holds the providers unresolved, so building it costs no dependency
     * lookups.
     */
    public static GalleryModule_ProvideGalleryMediaItemAdapterFactory create(GalleryModule module,
            javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<ShareActionHelper> shareActionHelperProvider) {
        return new GalleryModule_ProvideGalleryMediaItemAdapterFactory(module, gridViewFactoryProvider,
                mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider,
                selectionTrackerProvider, shareActionHelperProvider);
    }

    public static HeaderMediaItemAdapter proxyProvideGalleryMediaItemAdapter(GalleryModule instance,
            ViewFactory<MediaItem> gridViewFactory, MediaItemDao mediaItemDao, TimelineViewController<MediaItem> viewController, GalleryContextBar contextBar, AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker, ShareActionHelper shareActionHelper) {
        // Preconditions.checkNotNull throws NullPointerException with this message when the module
        // method returns null, so a null adapter fails here at injection time instead of later
        // where it is used.
        return Preconditions.checkNotNull(instance.provideGalleryMediaItemAdapter(gridViewFactory, mediaItemDao,
                viewController, contextBar, accountStateManager, selectionTracker, shareActionHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

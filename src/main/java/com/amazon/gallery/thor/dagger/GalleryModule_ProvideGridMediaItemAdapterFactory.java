/*
 * Supplies a DividerMediaItemAdapter by calling GalleryModule.provideGridMediaItemAdapter with the
 * same seven kinds of dependency the gallery media item adapter factory uses: grid view factory,
 * media item DAO, timeline view controller, GalleryContextBar, account state manager, selection
 * tracker and share helper. create builds the factory around seven providers. get resolves them
 * and hands them to proxyProvideGridMediaItemAdapter, which calls the module and rejects null. It
 * has no static provideInstance and keeps its fields private, so callers go through create and
 * get.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type argument is DividerMediaItemAdapter, so this factory can stand in wherever a Provider
 * of that adapter is wanted.
 */
public final class GalleryModule_ProvideGridMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter> {
    private final GalleryModule module;

    /**
     * All seven provider fields are final and private, set once in the constructor and read only
     * by get.
     */
    private final javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;

    private final Provider<MediaItemDao> mediaItemDaoProvider;

    private final javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider;

    private final javax.inject.Provider<GalleryContextBar> contextBarProvider;

    private final Provider<AccountStateManager> accountStateManagerProvider;

    private final javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    private final javax.inject.Provider<ShareActionHelper> shareActionHelperProvider;

    public GalleryModule_ProvideGridMediaItemAdapterFactory(GalleryModule module,
            javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<ShareActionHelper> shareActionHelperProvider) {
        // Stores references only; dependency lookups are deferred until get.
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
     * Each call resolves all seven providers anew, in parameter order, and returns whatever
     * adapter the module builds; this factory caches no instance.
     */
    @Override
    public DividerMediaItemAdapter get() {
        return proxyProvideGridMediaItemAdapter(module, gridViewFactoryProvider.get(), mediaItemDaoProvider.get(),
                viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(),
                selectionTrackerProvider.get(), shareActionHelperProvider.get());
    }

    /**
     * Declared to return Factory<DividerMediaItemAdapter> rather than the concrete class, so
     * callers see only get.
     */
    public static Factory<DividerMediaItemAdapter> create(GalleryModule module,
            javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            javax.inject.Provider<GalleryContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<ShareActionHelper> shareActionHelperProvider) {
        return new GalleryModule_ProvideGridMediaItemAdapterFactory(module, gridViewFactoryProvider,
                mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider,
                selectionTrackerProvider, shareActionHelperProvider);
    }

    public static DividerMediaItemAdapter proxyProvideGridMediaItemAdapter(GalleryModule instance,
            ViewFactory<MediaItem> gridViewFactory, MediaItemDao mediaItemDao,
            TimelineViewController<MediaItem> viewController, GalleryContextBar contextBar,
            AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker,
            ShareActionHelper shareActionHelper) {
        // A null adapter from the module raises NullPointerException with this message, stopping
        // injection at the point of creation.
        return Preconditions.checkNotNull(instance.provideGridMediaItemAdapter(gridViewFactory, mediaItemDao,
                viewController, contextBar, accountStateManager, selectionTracker, shareActionHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a DividerMediaItemAdapter through GalleryModule.provideGridVideoAdapter. It has the
 * same shape as the grid media item adapter factory, with seven providers captured by create and
 * resolved on each get. The one difference is that its context bar dependency is a
 * MediaItemTimelineContextBar rather than a GalleryContextBar. The resolved values pass through
 * proxyProvideGridVideoAdapter, which calls the module and turns a null result into a
 * NullPointerException.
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
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Shares its result type with GalleryModule_ProvideGridMediaItemAdapterFactory, so the two are
 * told apart by the module method they call, not by the type they produce.
 */
public final class GalleryModule_ProvideGridVideoAdapterFactory implements Factory<DividerMediaItemAdapter> {
    private final GalleryModule module;

    private final javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;

    private final Provider<MediaItemDao> mediaItemDaoProvider;

    private final javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider;

    /**
     * This is the one dependency whose type differs from the grid media item adapter factory;
     * because generic Provider types are invariant, a Provider<GalleryContextBar> cannot be passed
     * here.
     */
    private final javax.inject.Provider<MediaItemTimelineContextBar> contextBarProvider;

    private final Provider<AccountStateManager> accountStateManagerProvider;

    private final javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

    private final javax.inject.Provider<ShareActionHelper> shareActionHelperProvider;

    public GalleryModule_ProvideGridVideoAdapterFactory(GalleryModule module,
            javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            javax.inject.Provider<MediaItemTimelineContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<ShareActionHelper> shareActionHelperProvider) {
        // Only stores the module and providers; nothing is resolved or checked here.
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
     * Resolves the grid view factory, DAO, view controller, context bar, account state manager,
     * selection tracker and share helper in that order on every call, without caching.
     */
    @Override
    public DividerMediaItemAdapter get() {
        return proxyProvideGridVideoAdapter(module, gridViewFactoryProvider.get(), mediaItemDaoProvider.get(),
                viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(),
                selectionTrackerProvider.get(), shareActionHelperProvider.get());
    }

    /**
     * Exposes only the Factory interface of the new instance; construction performs no lookups.
     */
    public static Factory<DividerMediaItemAdapter> create(GalleryModule module,
            javax.inject.Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
            Provider<MediaItemDao> mediaItemDaoProvider,
            javax.inject.Provider<TimelineViewController<MediaItem>> viewControllerProvider,
            javax.inject.Provider<MediaItemTimelineContextBar> contextBarProvider,
            Provider<AccountStateManager> accountStateManagerProvider,
            javax.inject.Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
            javax.inject.Provider<ShareActionHelper> shareActionHelperProvider) {
        return new GalleryModule_ProvideGridVideoAdapterFactory(module, gridViewFactoryProvider,
                mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider,
                selectionTrackerProvider, shareActionHelperProvider);
    }

    /**
     * Static, so the module call and null check can be reached with values already resolved and no
     * factory instance.
     */
    public static DividerMediaItemAdapter proxyProvideGridVideoAdapter(GalleryModule instance,
            ViewFactory<MediaItem> gridViewFactory, MediaItemDao mediaItemDao,
            TimelineViewController<MediaItem> viewController, MediaItemTimelineContextBar contextBar,
            AccountStateManager accountStateManager, TimelineSelectionTracker<MediaItem> selectionTracker,
            ShareActionHelper shareActionHelper) {
        // This message is carried by the NullPointerException thrown if provideGridVideoAdapter
        // returns null.
        return Preconditions.checkNotNull(instance.provideGridVideoAdapter(gridViewFactory, mediaItemDao, viewController,
                contextBar, accountStateManager, selectionTracker, shareActionHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the HeaderMediaItemAdapter that GalleryModule.provideFamilyMediaItemAdapter builds from
 * seven dependencies, one Provider field per argument. get() forwards the module and providers to
 * provideInstance, which resolves every provider and calls the static proxy. The proxy invokes the
 * module and refuses a null adapter. No result is kept, so each get() resolves all seven providers
 * again and asks the module for another adapter. create() and the constructor build the same
 * factory.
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

public final class GalleryModule_ProvideFamilyMediaItemAdapterFactory implements Factory<HeaderMediaItemAdapter> {
	/**
	 * Module instance that builds the adapter; provideInstance receives it unchanged on each call.
	 */
	public final GalleryModule module;

	/**
	 * Fields are declared with the DAO provider first, but the constructor, create and
	 * provideInstance all take the grid view factory provider first. Callers must follow the
	 * parameter order; the field order has no effect.
	 */
	public final Provider<MediaItemDao> mediaItemDaoProvider;

	public final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;

	public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

	public final Provider<GalleryContextBar> contextBarProvider;

	public final Provider<AccountStateManager> accountStateManagerProvider;

	/**
	 * Both this tracker and the context bar provider are resolved separately on each get().
	 * Whether the adapter and the context bar see the same tracker therefore depends on how the
	 * tracker binding is scoped.
	 */
	public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;

	public final Provider<ShareActionHelper> shareActionHelperProvider;

	public GalleryModule_ProvideFamilyMediaItemAdapterFactory(final GalleryModule module,
			final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
			final Provider<MediaItemDao> mediaItemDaoProvider,
			final Provider<TimelineViewController<MediaItem>> viewControllerProvider,
			final Provider<GalleryContextBar> contextBarProvider,
			final Provider<AccountStateManager> accountStateManagerProvider,
			final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
			final Provider<ShareActionHelper> shareActionHelperProvider) {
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
	 * Delegates straight to the static path with the stored module and providers; no result is
	 * kept between calls.
	 */
	@Override
	public HeaderMediaItemAdapter get() {
		return provideInstance(module, gridViewFactoryProvider, mediaItemDaoProvider, viewControllerProvider,
				contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, shareActionHelperProvider);
	}

	public static HeaderMediaItemAdapter provideInstance(final GalleryModule module,
			final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
			final Provider<MediaItemDao> mediaItemDaoProvider,
			final Provider<TimelineViewController<MediaItem>> viewControllerProvider,
			final Provider<GalleryContextBar> contextBarProvider,
			final Provider<AccountStateManager> accountStateManagerProvider,
			final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
			final Provider<ShareActionHelper> shareActionHelperProvider) {
		// Arguments are evaluated left to right, so the grid view factory is resolved first and
		// the share action helper last. A provider that throws stops the chain before the module
		// is called, and the adapter is never built.
		return proxyProvideFamilyMediaItemAdapter(module, gridViewFactoryProvider.get(), mediaItemDaoProvider.get(),
				viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(),
				selectionTrackerProvider.get(), shareActionHelperProvider.get());
	}

	/**
	 * Static counterpart of the constructor with identical parameter order; it returns a new
	 * factory on every call.
	 */
	public static GalleryModule_ProvideFamilyMediaItemAdapterFactory create(final GalleryModule module,
			final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
			final Provider<MediaItemDao> mediaItemDaoProvider,
			final Provider<TimelineViewController<MediaItem>> viewControllerProvider,
			final Provider<GalleryContextBar> contextBarProvider,
			final Provider<AccountStateManager> accountStateManagerProvider,
			final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
			final Provider<ShareActionHelper> shareActionHelperProvider) {
		return new GalleryModule_ProvideFamilyMediaItemAdapterFactory(module, gridViewFactoryProvider,
				mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider,
				selectionTrackerProvider, shareActionHelperProvider);
	}

	/**
	 * Accepts resolved instances instead of Providers, which allows the module method to be called
	 * directly with concrete objects.
	 */
	public static HeaderMediaItemAdapter proxyProvideFamilyMediaItemAdapter(final GalleryModule instance,
			final ViewFactory<MediaItem> gridViewFactory, final MediaItemDao mediaItemDao,
			final TimelineViewController<MediaItem> viewController, final GalleryContextBar contextBar,
			final AccountStateManager accountStateManager,
			final TimelineSelectionTracker<MediaItem> selectionTracker,
			final ShareActionHelper shareActionHelper) {
		// checkNotNull turns a null return from the module into a NullPointerException carrying
		// this message, so get() never yields null.
		return Preconditions.checkNotNull(
				instance.provideFamilyMediaItemAdapter(gridViewFactory, mediaItemDao, viewController, contextBar,
						accountStateManager, selectionTracker, shareActionHelper),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}

/*
 * Builds the DividerMediaItemAdapter used by the add-to-group chooser for Dagger. It delegates the
 * construction to GroupGalleryViewModule's provideAddToGroupChooserGalleryMediaItemAdapter, which
 * takes eight dependencies. The instance keeps the module and eight javax.inject Providers. get()
 * routes through provideInstance, which resolves each provider in turn and passes the values to
 * proxyProvideAddToGroupChooserGalleryMediaItemAdapter. That method calls the module and throws if
 * it returns null. Nothing is cached, so each get() repeats all eight lookups and the module call.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it is also a Provider<DividerMediaItemAdapter>. Its only state is
 * the final module and provider references set in the constructor.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupChooserGalleryMediaItemAdapterFactory implements Factory<DividerMediaItemAdapter>
{
    /**
     * Module that performs the construction. It is not null-checked here and is dereferenced only
     * after all eight providers have been resolved.
     */
    public final GroupGalleryViewModule module;
    /**
     * Each provider field is resolved once per get(), in declaration order: activity, grid view
     * factory, DAO, view controller, context bar, account state manager, selection tracker, share
     * helper.
     */
    public final Provider<GalleryActivity> activityProvider;
    /**
     * Yields whatever Dagger has bound for ViewFactory<MediaItem>. This class asks for it afresh
     * on each get() and adds no caching of its own.
     */
    public final Provider<ViewFactory<MediaItem>> gridViewFactoryProvider;
    public final Provider<MediaItemDao> mediaItemDaoProvider;
    /**
     * TimelineViewController<MediaItem> is the same type the chooser view controller factory
     * returns. Resolving it may therefore pull in that factory's own dependencies before the
     * adapter is built.
     */
    public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;
    /**
     * The context bar is requested again on every get() rather than reused from an earlier call.
     * Whether the same bar comes back depends on the binding behind this provider.
     */
    public final Provider<AddToGroupTimelineContextBar> contextBarProvider;
    public final Provider<AccountStateManager> accountStateManagerProvider;
    /**
     * The selection tracker reaches the adapter through this provider. Any sharing of tracker
     * state with the view controller or context bar depends on how Dagger binds this type, not on
     * this class.
     */
    public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
    /**
     * The share helper is the last dependency resolved. If an earlier provider throws, this one is
     * never called.
     */
    public final Provider<ShareActionHelper> shareActionHelperProvider;

    /**
     * Only assigns the nine references. No provider is resolved or null-checked, so a missing
     * binding or a null provider fails on the first get(), not here.
     */
    public GroupGalleryViewModule_ProvideAddToGroupChooserGalleryMediaItemAdapterFactory(GroupGalleryViewModule module,
                                                                                         Provider<GalleryActivity> activityProvider,
                                                                                         Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
                                                                                         Provider<MediaItemDao> mediaItemDaoProvider,
                                                                                         Provider<TimelineViewController<MediaItem>> viewControllerProvider,
                                                                                         Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                                         Provider<AccountStateManager> accountStateManagerProvider,
                                                                                         Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                                         Provider<ShareActionHelper> shareActionHelperProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.gridViewFactoryProvider = gridViewFactoryProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.viewControllerProvider = viewControllerProvider;
        this.contextBarProvider = contextBarProvider;
        this.accountStateManagerProvider = accountStateManagerProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.shareActionHelperProvider = shareActionHelperProvider;
    }

    /**
     * Forwards this instance's fields to the static provideInstance, so both entry points share
     * one construction path.
     */
    @Override
    public DividerMediaItemAdapter get()
    {
        return provideInstance(module,
                               activityProvider,
                               gridViewFactoryProvider,
                               mediaItemDaoProvider,
                               viewControllerProvider,
                               contextBarProvider,
                               accountStateManagerProvider,
                               selectionTrackerProvider,
                               shareActionHelperProvider);
    }

    /**
     * Arguments are evaluated left to right, so a successful call makes eight Provider.get() calls
     * in field order and then one module call. If the fourth provider (view controller) throws,
     * for example, the last four providers and the module are skipped and the exception propagates
     * to the caller of get().
     */
    public static DividerMediaItemAdapter provideInstance(GroupGalleryViewModule module,
                                                          Provider<GalleryActivity> activityProvider,
                                                          Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
                                                          Provider<MediaItemDao> mediaItemDaoProvider,
                                                          Provider<TimelineViewController<MediaItem>> viewControllerProvider,
                                                          Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                          Provider<AccountStateManager> accountStateManagerProvider,
                                                          Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                          Provider<ShareActionHelper> shareActionHelperProvider)
    {
        return proxyProvideAddToGroupChooserGalleryMediaItemAdapter(module,
                                                                    activityProvider.get(),
                                                                    gridViewFactoryProvider.get(),
                                                                    mediaItemDaoProvider.get(),
                                                                    viewControllerProvider.get(),
                                                                    contextBarProvider.get(),
                                                                    accountStateManagerProvider.get(),
                                                                    selectionTrackerProvider.get(),
                                                                    shareActionHelperProvider.get());
    }

    /**
     * Static equivalent of the constructor. It calls no provider, so creating the factory is cheap
     * and all lookups are deferred to get().
     */
    public static GroupGalleryViewModule_ProvideAddToGroupChooserGalleryMediaItemAdapterFactory create(GroupGalleryViewModule module,
                                                                                                       Provider<GalleryActivity> activityProvider,
                                                                                                       Provider<ViewFactory<MediaItem>> gridViewFactoryProvider,
                                                                                                       Provider<MediaItemDao> mediaItemDaoProvider,
                                                                                                       Provider<TimelineViewController<MediaItem>> viewControllerProvider,
                                                                                                       Provider<AddToGroupTimelineContextBar> contextBarProvider,
                                                                                                       Provider<AccountStateManager> accountStateManagerProvider,
                                                                                                       Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                                                       Provider<ShareActionHelper> shareActionHelperProvider)
    {
        return new GroupGalleryViewModule_ProvideAddToGroupChooserGalleryMediaItemAdapterFactory(module,
                                                                                                 activityProvider,
                                                                                                 gridViewFactoryProvider,
                                                                                                 mediaItemDaoProvider,
                                                                                                 viewControllerProvider,
                                                                                                 contextBarProvider,
                                                                                                 accountStateManagerProvider,
                                                                                                 selectionTrackerProvider,
                                                                                                 shareActionHelperProvider);
    }

    /**
     * Accepts resolved values directly, so the adapter can be built without Provider wrappers.
     * None of the eight arguments is checked; they go to the module as given.
     */
    public static DividerMediaItemAdapter proxyProvideAddToGroupChooserGalleryMediaItemAdapter(GroupGalleryViewModule module,
                                                                                               GalleryActivity activity,
                                                                                               ViewFactory<MediaItem> gridViewFactory,
                                                                                               MediaItemDao mediaItemDao,
                                                                                               TimelineViewController<MediaItem> viewController,
                                                                                               AddToGroupTimelineContextBar contextBar,
                                                                                               AccountStateManager accountStateManager,
                                                                                               TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                                               ShareActionHelper shareActionHelper)
    {
        // Dagger's Preconditions.checkNotNull passes a non-null adapter through unchanged. On null
        // it throws a NullPointerException with the message below, so get() never returns null.
        return Preconditions.checkNotNull(module.provideAddToGroupChooserGalleryMediaItemAdapter(activity,
                                                                                                 gridViewFactory,
                                                                                                 mediaItemDao,
                                                                                                 viewController,
                                                                                                 contextBar,
                                                                                                 accountStateManager,
                                                                                                 selectionTracker,
                                                                                                 shareActionHelper),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}

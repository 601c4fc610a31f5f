/*
 * Supplies the AddToGroupTimelineContextBar to Dagger. It asks GroupGalleryViewModule's
 * provideAddToGroupContextBar to build it from an activity, a media item DAO, a selection tracker
 * and a GroupAlexaShareHelper. The instance holds the module and four providers. get() uses
 * provideInstance to resolve them in order and hand the values to
 * proxyProvideAddToGroupContextBar, which calls the module and throws on a null result. Every
 * get() repeats the lookups and the module call, since no instance is kept here.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a dagger.internal.Factory it also serves as a Provider<AddToGroupTimelineContextBar>. That is
 * the type the chooser view controller, adapter and badgeable view factory factories each take a
 * provider of.
 */
public final class GroupGalleryViewModule_ProvideAddToGroupContextBarFactory implements Factory<AddToGroupTimelineContextBar>
{
    /**
     * The module is not validated here. A null module surfaces as a NullPointerException only
     * after all four providers have been resolved.
     */
    public final GroupGalleryViewModule module;
    /**
     * Providers are resolved once per get(), in declaration order: activity, DAO, selection
     * tracker, share helper.
     */
    public final Provider<GalleryActivity> activityProvider;
    public final Provider<MediaItemDao> mediaItemDaoProvider;
    public final Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider;
    public final Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider;

    /**
     * Only stores references. No provider is resolved or null-checked, so wiring problems appear
     * on the first get().
     */
    public GroupGalleryViewModule_ProvideAddToGroupContextBarFactory(GroupGalleryViewModule module,
                                                                     Provider<GalleryActivity> activityProvider,
                                                                     Provider<MediaItemDao> mediaItemDaoProvider,
                                                                     Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                     Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider)
    {
        this.module = module;
        this.activityProvider = activityProvider;
        this.mediaItemDaoProvider = mediaItemDaoProvider;
        this.selectionTrackerProvider = selectionTrackerProvider;
        this.groupAlexaShareHelperProvider = groupAlexaShareHelperProvider;
    }

    /**
     * Hands this instance's fields to the static provideInstance, so both entry points build the
     * bar the same way.
     */
    @Override
    public AddToGroupTimelineContextBar get()
    {
        return provideInstance(module, activityProvider, mediaItemDaoProvider, selectionTrackerProvider, groupAlexaShareHelperProvider);
    }

    /**
     * Arguments are evaluated left to right. A successful call makes four Provider.get() calls and
     * then one module call. If the DAO provider throws, the selection tracker and share helper
     * providers are never asked and no bar is built.
     */
    public static AddToGroupTimelineContextBar provideInstance(GroupGalleryViewModule module,
                                                               Provider<GalleryActivity> activityProvider,
                                                               Provider<MediaItemDao> mediaItemDaoProvider,
                                                               Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                               Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider)
    {
        return proxyProvideAddToGroupContextBar(module,
                                                activityProvider.get(),
                                                mediaItemDaoProvider.get(),
                                                selectionTrackerProvider.get(),
                                                groupAlexaShareHelperProvider.get());
    }

    /**
     * Static equivalent of the constructor. It calls no provider, so all lookups wait until get().
     */
    public static GroupGalleryViewModule_ProvideAddToGroupContextBarFactory create(GroupGalleryViewModule module,
                                                                                   Provider<GalleryActivity> activityProvider,
                                                                                   Provider<MediaItemDao> mediaItemDaoProvider,
                                                                                   Provider<TimelineSelectionTracker<MediaItem>> selectionTrackerProvider,
                                                                                   Provider<GroupAlexaShareHelper> groupAlexaShareHelperProvider)
    {
        return new GroupGalleryViewModule_ProvideAddToGroupContextBarFactory(module,
                                                                             activityProvider,
                                                                             mediaItemDaoProvider,
                                                                             selectionTrackerProvider,
                                                                             groupAlexaShareHelperProvider);
    }

    /**
     * Works on already resolved values, so the bar can be built without Provider wrappers. None of
     * the four arguments is checked before reaching the module.
     */
    public static AddToGroupTimelineContextBar proxyProvideAddToGroupContextBar(GroupGalleryViewModule module,
                                                                                GalleryActivity activity,
                                                                                MediaItemDao mediaItemDao,
                                                                                TimelineSelectionTracker<MediaItem> selectionTracker,
                                                                                GroupAlexaShareHelper groupAlexaShareHelper)
    {
        // Dagger's Preconditions.checkNotNull returns the bar unchanged when it is non-null. On
        // null it throws a NullPointerException with the message below, so get() never hands back
        // null.
        return Preconditions.checkNotNull(module.provideAddToGroupContextBar(activity,
                                                                             mediaItemDao,
                                                                             selectionTracker,
                                                                             groupAlexaShareHelper),
                                          "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the GroupPagedHeaderMediaItemAdapter for a single group's media by passing eleven
 * dependencies to the module's provideGroupMediaItemsPagedHeaderMediaItemAdapter. They are the
 * activity, a MediaItem view factory, the media item DAO, a timeline view controller, a timeline
 * context bar, the account state manager, a selection tracker, the group members repository, a
 * member image loader, the GalleryGroup and a share action helper. Instances come from create or
 * the public constructor and keep the module and eleven providers in final fields. get hands them
 * to provideInstance, which resolves every provider in argument order and calls the static proxy,
 * which turns a null adapter into a NullPointerException.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupPagedHeaderMediaItemAdapter;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupMediaItemsPagedHeaderMediaItemAdapterFactory implements Factory<GroupPagedHeaderMediaItemAdapter> {
  @Override
  public GroupPagedHeaderMediaItemAdapter get() {
    // Each call runs all eleven providers and the module method again; the factory caches neither
    // the dependencies nor the adapter.
    return provideInstance(module, activityProvider, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, groupMembersRepositoryProvider, groupMemberImageLoaderProvider, groupProvider, shareActionHelperProvider);
  }

  public static GroupPagedHeaderMediaItemAdapter provideInstance(GroupGalleryViewModule module,
      Provider<GalleryActivity> activityProvider, Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider, Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider, Provider<GalleryGroup> groupProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Resolution follows the argument list from activityProvider to shareActionHelperProvider; if
    // any provider throws, the adapter is not built and the providers after it are not called.
    // Where a provider builds its value on demand, such as a tracker factory behind
    // selectionTrackerProvider, that construction happens at this point.
    return proxyProvideGroupMediaItemsPagedHeaderMediaItemAdapter(module, activityProvider.get(), viewFactoryProvider.get(), mediaItemDaoProvider.get(), viewControllerProvider.get(), contextBarProvider.get(), accountStateManagerProvider.get(), selectionTrackerProvider.get(), groupMembersRepositoryProvider.get(), groupMemberImageLoaderProvider.get(), groupProvider.get(), shareActionHelperProvider.get());
  }

  public static GroupGalleryViewModule_ProvideGroupMediaItemsPagedHeaderMediaItemAdapterFactory create(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider, Provider<GalleryGroup> groupProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    // Same effect as the public constructor with these arguments in the same order.
    return new GroupGalleryViewModule_ProvideGroupMediaItemsPagedHeaderMediaItemAdapterFactory(module, activityProvider, viewFactoryProvider, mediaItemDaoProvider, viewControllerProvider, contextBarProvider, accountStateManagerProvider, selectionTrackerProvider, groupMembersRepositoryProvider, groupMemberImageLoaderProvider, groupProvider, shareActionHelperProvider);
  }

  public static GroupPagedHeaderMediaItemAdapter proxyProvideGroupMediaItemsPagedHeaderMediaItemAdapter(
      GroupGalleryViewModule instance, GalleryActivity activity,
      ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> viewController, MediaItemTimelineContextBar contextBar,
      AccountStateManager accountStateManager, GroupTimelineSelectionTracker timelineSelectionTracker,
      GroupMembersRepository groupMembersRepository,
      GroupMemberImageLoader groupMemberImageLoader, GalleryGroup group, ShareActionHelper shareActionHelper) {
    // The proxy takes ready dependencies, so code that holds them can build the adapter without
    // providers; a null from the module method raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGroupMediaItemsPagedHeaderMediaItemAdapter(activity, viewFactory, mediaItemDao, viewController, contextBar, accountStateManager, timelineSelectionTracker, groupMembersRepository, groupMemberImageLoader, group, shareActionHelper), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module's provide method constructs the adapter; the providers below stay unresolved until
   * get runs.
   */
  public final GroupGalleryViewModule module;

  public final Provider<GalleryActivity> activityProvider;

  /**
   * The view factory and view controller are parameterized on MediaItem, as in the group
   * collection adapter factory.
   */
  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  /**
   * The context bar is a MediaItemTimelineContextBar, a different type from the
   * AddToGroupTagContextBar used by the tag view factory in this package.
   */
  public final Provider<MediaItemTimelineContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  /**
   * Typed as GroupTimelineSelectionTracker, the same type the tracker factory in this package
   * produces, so that factory fits here directly.
   */
  public final Provider<GroupTimelineSelectionTracker> selectionTrackerProvider;

  public final Provider<GroupMembersRepository> groupMembersRepositoryProvider;

  public final Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider;

  /**
   * The GalleryGroup is resolved on each get call like every other dependency, so the adapter
   * receives whichever group the provider yields at that moment.
   */
  public final Provider<GalleryGroup> groupProvider;

  /**
   * This is the last parameter of the module method; moving it or any other provider in this list
   * needs the same change in the constructor, create, provideInstance and the proxy.
   */
  public final Provider<ShareActionHelper> shareActionHelperProvider;

  public GroupGalleryViewModule_ProvideGroupMediaItemsPagedHeaderMediaItemAdapterFactory(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider, Provider<GalleryGroup> groupProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewFactoryProvider = viewFactoryProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.viewControllerProvider = viewControllerProvider;
    this.contextBarProvider = contextBarProvider;
    this.accountStateManagerProvider = accountStateManagerProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
    this.groupMembersRepositoryProvider = groupMembersRepositoryProvider;
    this.groupMemberImageLoaderProvider = groupMemberImageLoaderProvider;
    this.groupProvider = groupProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }
}

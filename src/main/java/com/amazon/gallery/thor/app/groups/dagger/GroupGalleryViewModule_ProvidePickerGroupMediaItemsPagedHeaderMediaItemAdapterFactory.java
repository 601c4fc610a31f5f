/*
 * Supplies the GroupPagedHeaderMediaItemAdapter that GroupGalleryViewModule builds in
 * providePickerGroupMediaItemsPagedHeaderMediaItemAdapter. The instance holds the module plus
 * eleven providers. get() hands them all to the static provideInstance, which resolves each
 * provider once and passes the results to the static proxy. The proxy invokes the module method
 * and throws if it returns null. No adapter is cached, so every get() resolves all eleven
 * dependencies again and calls the module again. The parameter order must stay the same across the
 * constructor, create, provideInstance and the proxy.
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

public final class GroupGalleryViewModule_ProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapterFactory implements Factory<GroupPagedHeaderMediaItemAdapter> {
  /**
   * The module instance whose adapter method is called; it must be non-null before get() runs.
   */
  public final GroupGalleryViewModule module;

  /**
   * The eleven provider fields are public, final and set once in the constructor. None is
   * null-checked there, so a null provider fails only when get() reaches it.
   */
  public final Provider<GalleryActivity> activityProvider;

  public final Provider<ViewFactory<MediaItem>> viewFactoryProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TimelineViewController<MediaItem>> viewControllerProvider;

  public final Provider<MediaItemTimelineContextBar> contextBarProvider;

  public final Provider<AccountStateManager> accountStateManagerProvider;

  public final Provider<GroupTimelineSelectionTracker> selectionTrackerProvider;

  public final Provider<GroupMembersRepository> groupMembersRepositoryProvider;

  public final Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider;

  /**
   * Supplies the GalleryGroup handed to the adapter. It is resolved on each get(), so each adapter
   * receives whatever group the provider returns at that time.
   */
  public final Provider<GalleryGroup> groupProvider;

  public final Provider<ShareActionHelper> shareActionHelperProvider;

  /**
   * Only copies the arguments into fields; no provider is called and no adapter is built here.
   */
  public GroupGalleryViewModule_ProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapterFactory(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
    Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider,
      Provider<GalleryGroup> groupProvider,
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

  @Override
  public GroupPagedHeaderMediaItemAdapter get() {
    // Passes the fields in the same order they were declared, which is the order provideInstance
    // expects.
    return provideInstance(module, activityProvider, viewFactoryProvider, mediaItemDaoProvider,
        viewControllerProvider, contextBarProvider,
        accountStateManagerProvider, selectionTrackerProvider,
        groupMembersRepositoryProvider, groupMemberImageLoaderProvider, groupProvider,
        shareActionHelperProvider);
  }

  public static GroupPagedHeaderMediaItemAdapter provideInstance(GroupGalleryViewModule module,
      Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {

    // Arguments are evaluated left to right, so the providers are asked in the order activity,
    // view factory, DAO, view controller, context bar, account state manager, selection tracker,
    // members repository, member image loader, group, share helper. If any of them throws, the
    // remaining providers and the module method are skipped.
    return proxyProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapter(module,
        activityProvider.get(), viewFactoryProvider.get(), mediaItemDaoProvider.get(),
        viewControllerProvider.get(), contextBarProvider.get(),
        accountStateManagerProvider.get(), selectionTrackerProvider.get(),
        groupMembersRepositoryProvider.get(), groupMemberImageLoaderProvider.get(),
        groupProvider.get(), shareActionHelperProvider.get());
  }

  /**
   * Only forwards its twelve arguments to the constructor and returns the concrete factory type.
   */
  public static GroupGalleryViewModule_ProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapterFactory create(
      GroupGalleryViewModule module, Provider<GalleryActivity> activityProvider,
      Provider<ViewFactory<MediaItem>> viewFactoryProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TimelineViewController<MediaItem>> viewControllerProvider,
      Provider<MediaItemTimelineContextBar> contextBarProvider,
      Provider<AccountStateManager> accountStateManagerProvider,
      Provider<GroupTimelineSelectionTracker> selectionTrackerProvider,
      Provider<GroupMembersRepository> groupMembersRepositoryProvider,
      Provider<GroupMemberImageLoader> groupMemberImageLoaderProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    return new GroupGalleryViewModule_ProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapterFactory(
        module, activityProvider, viewFactoryProvider, mediaItemDaoProvider,
        viewControllerProvider, contextBarProvider,
        accountStateManagerProvider, selectionTrackerProvider,
        groupMembersRepositoryProvider, groupMemberImageLoaderProvider, groupProvider,
        shareActionHelperProvider);
  }

  /**
   * Static entry point for callers that already hold resolved values. It skips the providers but
   * still applies the null check.
   */
  public static GroupPagedHeaderMediaItemAdapter proxyProvidePickerGroupMediaItemsPagedHeaderMediaItemAdapter(
      GroupGalleryViewModule instance, GalleryActivity activity,
      ViewFactory<MediaItem> viewFactory, MediaItemDao mediaItemDao,
      TimelineViewController<MediaItem> viewController, MediaItemTimelineContextBar contextBar,
      AccountStateManager accountStateManager,
      GroupTimelineSelectionTracker selectionTracker,
      GroupMembersRepository groupMembersRepository,
      GroupMemberImageLoader groupMemberImageLoader, GalleryGroup group,
      ShareActionHelper shareActionHelper) {
    // Preconditions.checkNotNull raises a NullPointerException with this message when the module
    // returns null, so the adapter binding never yields null.
    return Preconditions.checkNotNull(instance.providePickerGroupMediaItemsPagedHeaderMediaItemAdapter(activity, viewFactory, mediaItemDao,
        viewController, contextBar, accountStateManager, selectionTracker, groupMembersRepository,
        groupMemberImageLoader, group, shareActionHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

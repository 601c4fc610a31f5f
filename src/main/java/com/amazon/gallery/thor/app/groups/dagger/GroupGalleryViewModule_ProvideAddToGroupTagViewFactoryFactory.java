/*
 * Builds the tag ViewFactory used when adding to a group by handing six dependencies to the
 * module's provideAddToGroupTagViewFactory method. Callers get an instance only through create,
 * because the constructor is private. The instance keeps the module and six providers, and each
 * get call resolves every provider again and passes the results through
 * proxyProvideAddToGroupTagViewFactory. That proxy is static, so code that already holds the
 * dependencies can call it directly without providers. A null result from the module becomes a
 * NullPointerException instead of being returned.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideAddToGroupTagViewFactoryFactory implements Factory<ViewFactory<Tag>> {
  @Override
  public ViewFactory<Tag> get() {
    // Nothing is cached here, so two calls yield whatever the module returns for two separate
    // rounds of provider lookups.
    return provideInstance(module, tagBadgeCheckerProvider, mediaItemDaoProvider, contextBarProvider, imageLoaderProvider, selectionStateProvider, activityProvider);
  }

  public static ViewFactory<Tag> provideInstance(GroupGalleryViewModule module,
      Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AddToGroupTagContextBar> contextBarProvider, Provider<ImageLoader<Tag>> imageLoaderProvider,
      Provider<SelectionState<Tag>> selectionStateProvider, Provider<GalleryActivity> activityProvider) {
    // Java evaluates arguments left to right, so the providers are queried in this order; if one
    // throws, the later ones are not asked.
    return proxyProvideAddToGroupTagViewFactory(module, tagBadgeCheckerProvider.get(), mediaItemDaoProvider.get(), contextBarProvider.get(), imageLoaderProvider.get(), selectionStateProvider.get(), activityProvider.get());
  }

  public static GroupGalleryViewModule_ProvideAddToGroupTagViewFactoryFactory create(GroupGalleryViewModule module,
      Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AddToGroupTagContextBar> contextBarProvider, Provider<ImageLoader<Tag>> imageLoaderProvider,
      Provider<SelectionState<Tag>> selectionStateProvider, Provider<GalleryActivity> activityProvider) {
    // This is the only path to an instance, because the constructor below is private.
    return new GroupGalleryViewModule_ProvideAddToGroupTagViewFactoryFactory(module, tagBadgeCheckerProvider, mediaItemDaoProvider, contextBarProvider, imageLoaderProvider, selectionStateProvider, activityProvider);
  }

  public static ViewFactory<Tag> proxyProvideAddToGroupTagViewFactory(GroupGalleryViewModule instance,
      TagBadgeChecker tagBadgeChecker, MediaItemDao mediaItemDao, AddToGroupTagContextBar contextBar,
      ImageLoader<Tag> imageLoader, SelectionState<Tag> selectionState, GalleryActivity activity) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module method returns null, so a ViewFactory from this method is never null.
    return Preconditions.checkNotNull(instance.provideAddToGroupTagViewFactory(tagBadgeChecker, mediaItemDao, contextBar, imageLoader, selectionState, activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The module's provide method does the actual construction; like every field here it is final
   * and cannot be replaced after creation.
   */
  private final GroupGalleryViewModule module;

  /**
   * Providers are stored unresolved, so their values are fetched only when get or provideInstance
   * runs.
   */
  private final Provider<TagBadgeChecker> tagBadgeCheckerProvider;

  private final Provider<MediaItemDao> mediaItemDaoProvider;

  private final Provider<AddToGroupTagContextBar> contextBarProvider;

  private final Provider<ImageLoader<Tag>> imageLoaderProvider;

  private final Provider<SelectionState<Tag>> selectionStateProvider;

  private final Provider<GalleryActivity> activityProvider;

  private GroupGalleryViewModule_ProvideAddToGroupTagViewFactoryFactory(GroupGalleryViewModule module,
      Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<AddToGroupTagContextBar> contextBarProvider, Provider<ImageLoader<Tag>> imageLoaderProvider,
      Provider<SelectionState<Tag>> selectionStateProvider, Provider<GalleryActivity> activityProvider) {
    this.module = module;
    this.tagBadgeCheckerProvider = tagBadgeCheckerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.contextBarProvider = contextBarProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.selectionStateProvider = selectionStateProvider;
    this.activityProvider = activityProvider;
  }
}

/*
 * Builds a ViewFactory<Tag> by calling GalleryModule.provideAddToAlbumTagViewFactory with five
 * dependencies: a badge checker, a DAO, a tag context bar, a tag selection state and a tag image
 * loader. The constructor only stores the module and the five providers. The work happens in
 * get(), which forwards to the static provideInstance. provideInstance resolves every provider
 * once per call and passes the values to the proxy, which guards against a null result. Because no
 * result is held, each get() yields whatever the module returns for a fresh round of provider
 * lookups.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideAddToAlbumTagViewFactoryFactory implements Factory<ViewFactory<Tag>> {
  public final GalleryModule module;

  /**
   * The providers are kept unresolved, so each dependency is looked up only when get() runs, not
   * at construction.
   */
  public final Provider<TagBadgeChecker> tagBadgeCheckerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<TagContextBar> tagContextBarProvider;

  public final Provider<SelectionState<Tag>> tagSelectionStateProvider;

  public final Provider<ImageLoader<Tag>> tagImageLoaderProvider;

  public GalleryModule_ProvideAddToAlbumTagViewFactoryFactory(GalleryModule module,
      Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagContextBar> tagContextBarProvider, Provider<SelectionState<Tag>> tagSelectionStateProvider,
      Provider<ImageLoader<Tag>> tagImageLoaderProvider) {
    this.module = module;
    this.tagBadgeCheckerProvider = tagBadgeCheckerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.tagContextBarProvider = tagContextBarProvider;
    this.tagSelectionStateProvider = tagSelectionStateProvider;
    this.tagImageLoaderProvider = tagImageLoaderProvider;
  }

  @Override
  public ViewFactory<Tag> get() {
    return provideInstance(module, tagBadgeCheckerProvider, mediaItemDaoProvider, tagContextBarProvider, tagSelectionStateProvider, tagImageLoaderProvider);
  }

  public static ViewFactory<Tag> provideInstance(GalleryModule module,
      Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagContextBar> tagContextBarProvider, Provider<SelectionState<Tag>> tagSelectionStateProvider,
      Provider<ImageLoader<Tag>> tagImageLoaderProvider) {
    // Providers are read left to right: badge checker, DAO, context bar, selection state, image
    // loader. An exception from one leaves the later ones unread and the module uncalled.
    return proxyProvideAddToAlbumTagViewFactory(module, tagBadgeCheckerProvider.get(), mediaItemDaoProvider.get(), tagContextBarProvider.get(), tagSelectionStateProvider.get(), tagImageLoaderProvider.get());
  }

  public static GalleryModule_ProvideAddToAlbumTagViewFactoryFactory create(GalleryModule module,
      Provider<TagBadgeChecker> tagBadgeCheckerProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<TagContextBar> tagContextBarProvider, Provider<SelectionState<Tag>> tagSelectionStateProvider,
      Provider<ImageLoader<Tag>> tagImageLoaderProvider) {
    // Same as calling the constructor. The argument order must match it exactly.
    return new GalleryModule_ProvideAddToAlbumTagViewFactoryFactory(module, tagBadgeCheckerProvider, mediaItemDaoProvider, tagContextBarProvider, tagSelectionStateProvider, tagImageLoaderProvider);
  }

  public static ViewFactory<Tag> proxyProvideAddToAlbumTagViewFactory(GalleryModule instance,
      TagBadgeChecker tagBadgeChecker, MediaItemDao mediaItemDao, TagContextBar contextBar,
      SelectionState<Tag> selectionState, ImageLoader<Tag> imageLoader) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideAddToAlbumTagViewFactory(tagBadgeChecker, mediaItemDao, contextBar, selectionState, imageLoader), "Cannot return null from a non-@Nullable @Provides method");
  }
}

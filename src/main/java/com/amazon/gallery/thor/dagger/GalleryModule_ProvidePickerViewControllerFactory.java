/*
 * Supplies the picker's TimelineViewController by calling
 * GalleryModule.providePickerViewController, which takes no dependencies; get() goes through
 * provideInstance to the proxy, which throws NullPointerException if the module returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.controller.TimelineViewController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvidePickerViewControllerFactory implements Factory<TimelineViewController<MediaItem>> {
  public final GalleryModule module;

  public GalleryModule_ProvidePickerViewControllerFactory(final GalleryModule module) {
    this.module = module;
  }

  @Override
  public TimelineViewController<MediaItem> get() {
    return provideInstance(module);
  }

  public static TimelineViewController<MediaItem> provideInstance(final GalleryModule module) {
    return proxyProvidePickerViewController(module);
  }

  public static GalleryModule_ProvidePickerViewControllerFactory create(
      final GalleryModule module) {
    return new GalleryModule_ProvidePickerViewControllerFactory(module);
  }

  public static TimelineViewController<MediaItem> proxyProvidePickerViewController(
      final GalleryModule instance) {
    // Nothing is cached, so every get() invokes the module method again; any sharing of the
    // controller depends on the module or on whoever holds this factory.
    return Preconditions.checkNotNull(instance.providePickerViewController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a TagBadgeChecker by calling GalleryModule.provideTagBadgeChecker, which takes no
 * dependencies, with get() passing through provideInstance to the proxy that rejects null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.widget.badgechecker.TagBadgeChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideTagBadgeCheckerFactory implements Factory<TagBadgeChecker> {
  public final GalleryModule module;
  
  public GalleryModule_ProvideTagBadgeCheckerFactory(GalleryModule module) {
    this.module = module;
  }
  
  public TagBadgeChecker get() {
    return provideInstance(this.module);
  }
  
  public static TagBadgeChecker provideInstance(GalleryModule module) {
    return proxyProvideTagBadgeChecker(module);
  }
  
  public static GalleryModule_ProvideTagBadgeCheckerFactory create(GalleryModule module) {
    return new GalleryModule_ProvideTagBadgeCheckerFactory(module);
  }
  
  public static TagBadgeChecker proxyProvideTagBadgeChecker(GalleryModule instance) {
    // A null checker from the module raises a NullPointerException with this message. Each call
    // asks the module again.
    return (TagBadgeChecker)Preconditions.checkNotNull(instance.provideTagBadgeChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

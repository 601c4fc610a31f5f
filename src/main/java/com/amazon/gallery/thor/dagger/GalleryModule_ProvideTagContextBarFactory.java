/*
 * Builds a TagContextBar from a tag SelectionTracker via GalleryModule.provideTagContextBar. get()
 * forwards to provideInstance, which resolves the tracker provider once and calls the static
 * proxy; the proxy turns a null result into an exception. No state changes after construction.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideTagContextBarFactory implements Factory<TagContextBar> {
  public final GalleryModule module;
  
  public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;
  
  public GalleryModule_ProvideTagContextBarFactory(GalleryModule module, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    this.module = module;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }
  
  public TagContextBar get() {
    return provideInstance(this.module, this.selectionTrackerProvider);
  }
  
  public static TagContextBar provideInstance(GalleryModule module, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    // The tracker provider is resolved on every call. Whether repeated calls see the same tracker
    // depends on the provider passed in.
    return proxyProvideTagContextBar(module, selectionTrackerProvider
        .get());
  }
  
  public static GalleryModule_ProvideTagContextBarFactory create(GalleryModule module, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    return new GalleryModule_ProvideTagContextBarFactory(module, selectionTrackerProvider);
  }
  
  public static TagContextBar proxyProvideTagContextBar(GalleryModule instance, SelectionTracker<Tag> selectionTracker) {
    // A null context bar from the module becomes a NullPointerException with this message.
    return (TagContextBar)Preconditions.checkNotNull(instance.provideTagContextBar(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

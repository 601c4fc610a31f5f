/*
 * Builds a SelectionState for tags from a tag SelectionTracker via
 * GalleryModule.provideTagSelectionState. get() passes its fields to provideInstance, which
 * resolves the tracker and calls the static proxy; the proxy refuses a null state. The factory
 * keeps only final references.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.selection.SelectionState;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvideTagSelectionStateFactory implements Factory<SelectionState<Tag>> {
  public final GalleryModule module;
  
  public final Provider<SelectionTracker<Tag>> selectionTrackerProvider;
  
  public GalleryModule_ProvideTagSelectionStateFactory(GalleryModule module, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    this.module = module;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }
  
  public SelectionState<Tag> get() {
    return provideInstance(this.module, this.selectionTrackerProvider);
  }
  
  public static SelectionState<Tag> provideInstance(GalleryModule module, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    // The tracker is fetched from its provider on each call, so which tracker the state is built
    // on depends on that provider's own behaviour.
    return proxyProvideTagSelectionState(module, selectionTrackerProvider
        .get());
  }
  
  public static GalleryModule_ProvideTagSelectionStateFactory create(GalleryModule module, Provider<SelectionTracker<Tag>> selectionTrackerProvider) {
    return new GalleryModule_ProvideTagSelectionStateFactory(module, selectionTrackerProvider);
  }
  
  public static SelectionState<Tag> proxyProvideTagSelectionState(GalleryModule instance, SelectionTracker<Tag> selectionTracker) {
    // A null state from the module is turned into a NullPointerException with this message instead
    // of being returned.
    return (SelectionState<Tag>)Preconditions.checkNotNull(instance.provideTagSelectionState(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a PersonPickerContextBar from a SelectionTracker<GalleryFace>, the same tracker type
 * that GalleryModule_ProvidePersonPickerAdapterFactory takes. get() asks the provider for a
 * tracker and hands it to GalleryModule.providePersonPickerContextBar. It fails with
 * NullPointerException if the module returns null. Only the module and provider are stored, so
 * each get() calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.PersonPickerContextBar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvidePersonPickerContextBarFactory implements Factory<PersonPickerContextBar> {
  public final GalleryModule module;

  public final Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider;

  public GalleryModule_ProvidePersonPickerContextBarFactory(GalleryModule module,
      Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
    this.module = module;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public PersonPickerContextBar get() {
    return provideInstance(module, selectionTrackerProvider);
  }

  /**
   * Static path that resolves without a factory instance; it calls the tracker provider exactly
   * once per invocation.
   */
  public static PersonPickerContextBar provideInstance(GalleryModule module,
      Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
    return proxyProvidePersonPickerContextBar(module, selectionTrackerProvider.get());
  }

  /**
   * Wraps the constructor. The provider is not invoked until get() or provideInstance runs.
   */
  public static GalleryModule_ProvidePersonPickerContextBarFactory create(GalleryModule module,
      Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
    return new GalleryModule_ProvidePersonPickerContextBarFactory(module, selectionTrackerProvider);
  }

  public static PersonPickerContextBar proxyProvidePersonPickerContextBar(GalleryModule instance,
      SelectionTracker<GalleryFace> selectionTracker) {
    return Preconditions.checkNotNull(instance.providePersonPickerContextBar(selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a PersonPickerAdapter from a GalleryFace ViewFactory, a SimpleSizeLookUp and a
 * SelectionTracker<GalleryFace>. get() resolves all three providers through provideInstance,
 * passes them to GalleryModule.providePersonPickerAdapter and rejects a null result. The size
 * look-up type is the one GalleryModule_ProvidePeoplePlaceBoundingSizeFactory returns. The person
 * picker context bar factory also takes the GalleryFace selection tracker type.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.SimpleSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.adapter.PersonPickerAdapter;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvidePersonPickerAdapterFactory implements Factory<PersonPickerAdapter> {
  public final GalleryModule module;

  public final Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider;

  public final Provider<SimpleSizeLookUp> sizeLookUpProvider;

  /**
   * The context bar factory takes the same SelectionTracker<GalleryFace> type. The adapter and the
   * bar share one tracker only if the binding returns the same object.
   */
  public final Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider;

  public GalleryModule_ProvidePersonPickerAdapterFactory(GalleryModule module,
      Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider,
      Provider<SimpleSizeLookUp> sizeLookUpProvider,
      Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
    this.module = module;
    this.faceViewFactoryProvider = faceViewFactoryProvider;
    this.sizeLookUpProvider = sizeLookUpProvider;
    this.selectionTrackerProvider = selectionTrackerProvider;
  }

  @Override
  public PersonPickerAdapter get() {
    return provideInstance(module, faceViewFactoryProvider, sizeLookUpProvider, selectionTrackerProvider);
  }

  /**
   * Arguments are evaluated left to right: face view factory first, size look-up second, selection
   * tracker last. If the size look-up provider throws, the tracker is never requested.
   */
  public static PersonPickerAdapter provideInstance(GalleryModule module,
      Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider,
      Provider<SimpleSizeLookUp> sizeLookUpProvider,
      Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
    return proxyProvidePersonPickerAdapter(module, faceViewFactoryProvider.get(), sizeLookUpProvider.get(), selectionTrackerProvider.get());
  }

  public static GalleryModule_ProvidePersonPickerAdapterFactory create(GalleryModule module,
      Provider<ViewFactory<GalleryFace>> faceViewFactoryProvider,
      Provider<SimpleSizeLookUp> sizeLookUpProvider,
      Provider<SelectionTracker<GalleryFace>> selectionTrackerProvider) {
    return new GalleryModule_ProvidePersonPickerAdapterFactory(module, faceViewFactoryProvider, sizeLookUpProvider, selectionTrackerProvider);
  }

  /**
   * The inputs pass through unchecked; only the returned adapter is tested for null.
   */
  public static PersonPickerAdapter proxyProvidePersonPickerAdapter(GalleryModule instance,
      ViewFactory<GalleryFace> faceViewFactory, SimpleSizeLookUp sizeLookUp,
      SelectionTracker<GalleryFace> selectionTracker) {
    return Preconditions.checkNotNull(instance.providePersonPickerAdapter(faceViewFactory, sizeLookUp, selectionTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for PhotoForGroupChooserView that keeps one provider per constructor argument.
 * get() hands them to the static provideInstance, which reads each provider once and calls the
 * constructor, so every call yields a distinct view built from whatever the providers return at
 * that moment. create wraps a set of providers in a factory, and newPhotoForGroupChooserView
 * builds a view straight from ready values, with no providers involved.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.content.Context;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.app.groups.empty.GalleryPhotosPickerEmptyView;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PhotoForGroupChooserView on each get() call, from the current value of each
 * provider.
 */
public final class PhotoForGroupChooserView_Factory implements Factory<PhotoForGroupChooserView> {
  /**
   * Providers are kept rather than their values, so nothing is resolved until get() runs.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GalleryContentPresenter> galleryContentPresenterProvider;

  public final Provider<DividerMediaItemAdapter> dividerMediaItemAdapterProvider;

  public final Provider<GalleryPhotosPickerEmptyView> galleryPhotosPickerEmptyViewProvider;

  public final Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider;

  /**
   * Stores the providers in the order of the view's constructor parameters; none of them is called
   * here.
   */
  public PhotoForGroupChooserView_Factory(
      Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> galleryContentPresenterProvider,
      Provider<DividerMediaItemAdapter> dividerMediaItemAdapterProvider,
      Provider<GalleryPhotosPickerEmptyView> galleryPhotosPickerEmptyViewProvider,
      Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    this.contextProvider = contextProvider;
    this.galleryContentPresenterProvider = galleryContentPresenterProvider;
    this.dividerMediaItemAdapterProvider = dividerMediaItemAdapterProvider;
    this.galleryPhotosPickerEmptyViewProvider = galleryPhotosPickerEmptyViewProvider;
    this.syncAwareLoadingViewProvider = syncAwareLoadingViewProvider;
  }

  @Override
  public PhotoForGroupChooserView get() {
    // Delegates to the static provideInstance, so the same construction is also available without
    // a factory instance.
    return provideInstance(contextProvider, galleryContentPresenterProvider, dividerMediaItemAdapterProvider, galleryPhotosPickerEmptyViewProvider, syncAwareLoadingViewProvider);
  }

  public static PhotoForGroupChooserView provideInstance(
      Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> galleryContentPresenterProvider,
      Provider<DividerMediaItemAdapter> dividerMediaItemAdapterProvider,
      Provider<GalleryPhotosPickerEmptyView> galleryPhotosPickerEmptyViewProvider,
      Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    // Values are read in constructor order: context, presenter, adapter, empty view, loading view;
    // a provider that hands out a shared instance gives every built view that same instance.
    return new PhotoForGroupChooserView(contextProvider.get(), galleryContentPresenterProvider.get(), dividerMediaItemAdapterProvider.get(), galleryPhotosPickerEmptyViewProvider.get(), syncAwareLoadingViewProvider.get());
  }

  public static PhotoForGroupChooserView_Factory create(
      Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> galleryContentPresenterProvider,
      Provider<DividerMediaItemAdapter> dividerMediaItemAdapterProvider,
      Provider<GalleryPhotosPickerEmptyView> galleryPhotosPickerEmptyViewProvider,
      Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    // Nothing is checked or cached; each call returns a new factory over the given providers.
    return new PhotoForGroupChooserView_Factory(contextProvider, galleryContentPresenterProvider, dividerMediaItemAdapterProvider, galleryPhotosPickerEmptyViewProvider, syncAwareLoadingViewProvider);
  }

  public static PhotoForGroupChooserView newPhotoForGroupChooserView(
      Context context,
      GalleryContentPresenter galleryContentPresenter,
      DividerMediaItemAdapter dividerMediaItemAdapter,
      GalleryPhotosPickerEmptyView galleryPhotosPickerEmptyView,
      SyncAwareLoadingView syncAwareLoadingView) {
    // Same constructor call as provideInstance, for callers that already hold all five values.
    return new PhotoForGroupChooserView(context, galleryContentPresenter, dividerMediaItemAdapter, galleryPhotosPickerEmptyView, syncAwareLoadingView);
  }
}

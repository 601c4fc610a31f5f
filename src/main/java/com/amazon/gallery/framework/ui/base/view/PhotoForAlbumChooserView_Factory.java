/*
 * A Dagger Factory for PhotoForAlbumChooserView. It holds providers for the context, presenter and
 * adapter, and on each get() it takes one value from each provider and passes them to the static
 * newPhotoForAlbumChooserView, which calls the constructor directly. create() is a static shortcut
 * for the constructor.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhotoForAlbumChooserView_Factory implements Factory<PhotoForAlbumChooserView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> adapterProvider;

  public PhotoForAlbumChooserView_Factory(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public PhotoForAlbumChooserView get() {
    // Every call asks all three providers again and builds a new view; whether the view's
    // dependencies are shared depends on how the providers are scoped.
    return newPhotoForAlbumChooserView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
  }

  public static PhotoForAlbumChooserView_Factory create(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider) {
    return new PhotoForAlbumChooserView_Factory(contextProvider, presenterProvider, adapterProvider);
  }

  public static PhotoForAlbumChooserView newPhotoForAlbumChooserView(
      Context context,
      GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new PhotoForAlbumChooserView(context, presenter, adapter);
  }
}

package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

/**
 * Builds the view directly from the same three dependencies the injected constructor takes.
 */
public final class PhotoForAlbumChooserView_Factory implements Factory<PhotoForAlbumChooserView> {
  public static PhotoForAlbumChooserView newPhotoForAlbumChooserView(
      Context context,
      GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new PhotoForAlbumChooserView(context, presenter, adapter);
  }
}

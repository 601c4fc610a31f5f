package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

import dagger.internal.Factory;

/**
 * Dagger factory that just forwards all four arguments to the constructor.
 */
public final class UploadPhotosContentView_Factory implements Factory<UploadPhotosContentView> {
  public static UploadPhotosContentView newUploadPhotosContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter, SyncAwareLoadingView syncAwareLoadingView) {
    return new UploadPhotosContentView(context, presenter, adapter, syncAwareLoadingView);
  }
}

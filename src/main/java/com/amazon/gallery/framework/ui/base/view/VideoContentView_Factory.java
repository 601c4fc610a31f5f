package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

/**
 * Dagger factory that forwards its arguments to the constructor.
 */
public final class VideoContentView_Factory implements Factory<VideoContentView> {
  public static VideoContentView newVideoContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new VideoContentView(context, presenter, adapter);
  }
}

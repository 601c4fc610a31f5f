package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

/**
 * Exposes only a static constructor helper; it defines no get() in this class.
 */
public final class FreeTimeContentView_Factory implements Factory<FreeTimeContentView> {
  public static FreeTimeContentView newFreeTimeContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new FreeTimeContentView(context, presenter, adapter);
  }
}

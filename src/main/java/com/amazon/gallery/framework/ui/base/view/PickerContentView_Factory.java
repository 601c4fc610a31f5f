package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

import dagger.internal.Factory;

/**
 * Builds the view directly, passing the shared SyncAwareLoadingView to the constructor.
 */
public final class PickerContentView_Factory implements Factory<PickerContentView> {
  public static PickerContentView newPickerContentView(
      Context context,
      GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter,
      SyncAwareLoadingView syncAwareLoadingView) {
    return new PickerContentView(context, presenter, adapter, syncAwareLoadingView);
  }
}

/*
 * Dagger factory that builds a HiddenPhotoContentView from four providers. get pulls a value from
 * each provider on every call and hands them to newHiddenPhotoContentView, so each call yields a
 * new view. The static method also lets callers build a view directly from ready values.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HiddenPhotoContentView_Factory implements Factory<HiddenPhotoContentView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> adapterProvider;
  private final Provider<ContentEmptyView> emptyViewProvider;

  public HiddenPhotoContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<ContentEmptyView> emptyViewProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.emptyViewProvider = emptyViewProvider;
  }

  @Override
  public HiddenPhotoContentView get() {
    // Argument order matches the view constructor: context, presenter, adapter, then empty view.
    return newHiddenPhotoContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(),
        emptyViewProvider.get());
  }

  public static HiddenPhotoContentView newHiddenPhotoContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter, ContentEmptyView view) {
    return new HiddenPhotoContentView(context, presenter, adapter, view);
  }
}

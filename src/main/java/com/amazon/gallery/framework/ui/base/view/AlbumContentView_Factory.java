/*
 * Factory that builds an AlbumContentView from five providers. get asks each provider for a value
 * on every call, in constructor order, and passes them to newAlbumContentView, so each call yields
 * a new view. The static method lets callers that already hold the values build the view without
 * any providers.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumContentView_Factory implements Factory<AlbumContentView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<HeaderMediaItemAdapter> adapterProvider;
  private final Provider<AlbumHeaderContentView> albumHeaderContentViewProvider;
  private final Provider<AlbumEmptyStateView> albumEmptyStateViewProvider;

  public AlbumContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<HeaderMediaItemAdapter> adapterProvider,
      Provider<AlbumHeaderContentView> albumHeaderContentViewProvider,
      Provider<AlbumEmptyStateView> albumEmptyStateViewProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.albumHeaderContentViewProvider = albumHeaderContentViewProvider;
    this.albumEmptyStateViewProvider = albumEmptyStateViewProvider;
  }

  /**
   * Providers are queried on each get, so any reuse of the arguments depends on the providers
   * themselves.
   */
  @Override
  public AlbumContentView get() {
    return newAlbumContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(),
        albumHeaderContentViewProvider.get(), albumEmptyStateViewProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and just forwards them to it.
   */
  public static AlbumContentView newAlbumContentView(Context context, GalleryContentPresenter presenter,
      HeaderMediaItemAdapter adapter, AlbumHeaderContentView albumHeaderContentView,
      AlbumEmptyStateView albumEmptyStateView) {
    return new AlbumContentView(context, presenter, adapter, albumHeaderContentView, albumEmptyStateView);
  }
}

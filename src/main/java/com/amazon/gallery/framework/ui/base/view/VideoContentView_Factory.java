/*
 * Builds VideoContentView instances for Dagger by taking a context, a presenter and an adapter
 * from their providers and passing them to the constructor.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoContentView_Factory implements Factory<VideoContentView> {
  /**
   * Providers are held instead of values, so each get asks them again.
   */
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> adapterProvider;

  public VideoContentView_Factory(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public VideoContentView get() {
    // Every call returns a new view built from the dependencies the providers return at that
    // moment.
    return newVideoContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
  }

  public static VideoContentView_Factory create(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider) {
    return new VideoContentView_Factory(contextProvider, presenterProvider, adapterProvider);
  }

  /**
   * Builds the view straight from the given arguments, for callers that already hold the
   * dependencies.
   */
  public static VideoContentView newVideoContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new VideoContentView(context, presenter, adapter);
  }
}

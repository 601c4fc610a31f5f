/*
 * Dagger factory for FreeTimeContentView. It keeps three providers, and each get() call takes one
 * value from each provider and passes them straight to the view's constructor. No member injection
 * happens here, so the view holds only what its constructor receives.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FreeTimeContentView_Factory implements Factory<FreeTimeContentView> {

  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> adapterProvider;

  public FreeTimeContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FreeTimeContentView get() {
    // Asks each provider again on every call, so nothing is cached in the factory.
    return newFreeTimeContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
  }

  public static FreeTimeContentView_Factory create(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider) {
    return new FreeTimeContentView_Factory(contextProvider, presenterProvider, adapterProvider);
  }

  /**
   * Static, so a caller that already has plain values can build the view without using providers.
   */
  public static FreeTimeContentView newFreeTimeContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new FreeTimeContentView(context, presenter, adapter);
  }
}

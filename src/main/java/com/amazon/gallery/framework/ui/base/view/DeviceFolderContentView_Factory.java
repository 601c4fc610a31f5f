/*
 * Dagger factory that makes a DeviceFolderContentView from context, presenter and adapter
 * providers, resolving each provider on every get.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceFolderContentView_Factory implements Factory<DeviceFolderContentView> {
  /**
   * The providers are read in the constructor's order: context, presenter, adapter. No fields are
   * injected after construction on this path.
   */
  @Override
  public DeviceFolderContentView get() {
    return newDeviceFolderContentView(provideContextProvider.get(), presenterProvider.get(), provideMediaItemAdapterProvider.get());
  }

  private final Provider<Context> provideContextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> provideMediaItemAdapterProvider;

  public DeviceFolderContentView_Factory(Provider<Context> provideContextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> provideMediaItemAdapterProvider) {
    this.provideContextProvider = provideContextProvider;
    this.presenterProvider = presenterProvider;
    this.provideMediaItemAdapterProvider = provideMediaItemAdapterProvider;
  }

  /**
   * Static helper that builds the view from ready values without providers.
   */
  public static DeviceFolderContentView newDeviceFolderContentView(Context context,
      GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter) {
    return new DeviceFolderContentView(context, presenter, adapter);
  }
}

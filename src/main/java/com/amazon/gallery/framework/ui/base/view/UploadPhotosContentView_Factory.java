/*
 * Builds UploadPhotosContentView instances for Dagger: get takes one value from each of four
 * providers and passes them, in constructor order, through newUploadPhotosContentView. create and
 * the constructor only store the providers, so no dependency is requested until get runs.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadPhotosContentView_Factory implements Factory<UploadPhotosContentView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> adapterProvider;
  /**
   * The loading view comes from its own provider, so whether two views share one depends on how
   * that provider is bound.
   */
  private final Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider;

  public UploadPhotosContentView_Factory(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider, Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.syncAwareLoadingViewProvider = syncAwareLoadingViewProvider;
  }

  @Override
  public UploadPhotosContentView get() {
    // Each call constructs a new view; its onCancelClickListener is not set here and stays null
    // until setOnCancelClickListener is called.
    return newUploadPhotosContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), syncAwareLoadingViewProvider.get());
  }

  public static UploadPhotosContentView_Factory create(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider, Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    return new UploadPhotosContentView_Factory(contextProvider, presenterProvider, adapterProvider, syncAwareLoadingViewProvider);
  }

  /**
   * Static entry point that builds the view directly from the given dependencies, skipping the
   * providers.
   */
  public static UploadPhotosContentView newUploadPhotosContentView(Context context, GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter, SyncAwareLoadingView syncAwareLoadingView) {
    return new UploadPhotosContentView(context, presenter, adapter, syncAwareLoadingView);
  }
}

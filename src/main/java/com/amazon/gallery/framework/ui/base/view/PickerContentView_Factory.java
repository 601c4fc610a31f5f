/*
 * A Dagger Factory for PickerContentView. It keeps providers for the context, presenter, divider
 * adapter and SyncAwareLoadingView, and on each get() it takes one value from each provider and
 * hands them to the static newPickerContentView, which calls the four-argument constructor.
 * create() is a static shortcut for the constructor, and newPickerContentView lets callers build
 * the view from values they already have.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.thor.view.SyncAwareLoadingView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PickerContentView_Factory implements Factory<PickerContentView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<DividerMediaItemAdapter> adapterProvider;
  private final Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider;

  public PickerContentView_Factory(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider, Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.syncAwareLoadingViewProvider = syncAwareLoadingViewProvider;
  }

  @Override
  public PickerContentView get() {
    // A new view is built on every call; a new or shared SyncAwareLoadingView depends on that
    // provider's scope, and the view must not share one with an attached view.
    return newPickerContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), syncAwareLoadingViewProvider.get());
  }

  public static PickerContentView_Factory create(Provider<Context> contextProvider, Provider<GalleryContentPresenter> presenterProvider, Provider<DividerMediaItemAdapter> adapterProvider, Provider<SyncAwareLoadingView> syncAwareLoadingViewProvider) {
    return new PickerContentView_Factory(contextProvider, presenterProvider, adapterProvider, syncAwareLoadingViewProvider);
  }

  public static PickerContentView newPickerContentView(
      Context context,
      GalleryContentPresenter presenter,
      DividerMediaItemAdapter adapter,
      SyncAwareLoadingView syncAwareLoadingView) {
    return new PickerContentView(context, presenter, adapter, syncAwareLoadingView);
  }
}

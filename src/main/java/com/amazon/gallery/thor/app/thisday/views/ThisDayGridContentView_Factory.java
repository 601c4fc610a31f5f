/*
 * Dagger Factory for ThisDayGridContentView. It keeps one Provider per constructor dependency:
 * context, presenter, adapter, error view and React initializer. get() resolves all five and
 * delegates to the static newThisDayGridContentView helper, which simply calls the injected
 * constructor. The helper can also build a view directly from already-resolved values.
 */
package com.amazon.gallery.thor.app.thisday.views;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.ThisDayMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.error.ThisDayContentErrorView;
import com.amazon.reactnative.ReactInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayGridContentView_Factory implements Factory<ThisDayGridContentView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<ThisDayMediaItemAdapter> adapterProvider;
  private final Provider<ThisDayContentErrorView> errorViewProvider;
  private final Provider<ReactInitializer> reactInitializerProvider;

  public ThisDayGridContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider, Provider<ThisDayMediaItemAdapter> adapterProvider,
      Provider<ThisDayContentErrorView> errorViewProvider, Provider<ReactInitializer> reactInitializerProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.errorViewProvider = errorViewProvider;
    this.reactInitializerProvider = reactInitializerProvider;
  }

  @Override
  public ThisDayGridContentView get() {
    // Providers are called in constructor-argument order on each get(), and nothing is cached, so
    // every call returns a new view.
    return newThisDayGridContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), errorViewProvider.get(), reactInitializerProvider.get());
  }

  /**
   * Arguments are passed straight to the constructor, which builds its own SmoothScroller from the
   * given context.
   */
  public static ThisDayGridContentView newThisDayGridContentView(Context context,
      GalleryContentPresenter presenter, ThisDayMediaItemAdapter adapter,
      ThisDayContentErrorView errorView, ReactInitializer reactInitializer) {
    return new ThisDayGridContentView(context, presenter, adapter, errorView, reactInitializer);
  }
}

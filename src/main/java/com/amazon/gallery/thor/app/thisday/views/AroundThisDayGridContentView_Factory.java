/*
 * Dagger Factory for AroundThisDayGridContentView that holds one Provider per constructor
 * argument. Each get() pulls a value from all three providers and builds the view through the
 * static helper. Callers can also use that helper directly to construct the view from plain
 * arguments.
 */
package com.amazon.gallery.thor.app.thisday.views;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AroundThisDayGridContentView_Factory implements Factory<AroundThisDayGridContentView> {
  private final Provider<Context> contextProvider;
  private final Provider<GalleryContentPresenter> presenterProvider;
  private final Provider<HeaderMediaItemAdapter> adapterProvider;

  public AroundThisDayGridContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider, Provider<HeaderMediaItemAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AroundThisDayGridContentView get() {
    // No caching here: every call to get() produces a distinct view, so any scoping must come from
    // the binding that uses this factory.
    return newAroundThisDayGridContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
  }

  public static AroundThisDayGridContentView newAroundThisDayGridContentView(Context context,
      GalleryContentPresenter presenter, HeaderMediaItemAdapter adapter) {
    return new AroundThisDayGridContentView(context, presenter, adapter);
  }
}

/*
 * Dagger factory for ThisDayContentView. get asks each of its four providers for a value and
 * passes them straight to the constructor, and the static newThisDayContentView builds the same
 * view from values the caller already holds. Unlike the banner factory, it has no field-injection
 * step.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayContentView_Factory implements Factory<ThisDayContentView> {
  private final Provider<Context> contextProvider;

  private final Provider<GalleryContentPresenter> presenterProvider;

  private final Provider<DividerMediaItemAdapter> adapterProvider;

  private final Provider<ShareActionHelper> shareActionHelperProvider;

  public ThisDayContentView_Factory(Provider<Context> contextProvider,
      Provider<GalleryContentPresenter> presenterProvider,
      Provider<DividerMediaItemAdapter> adapterProvider,
      Provider<ShareActionHelper> shareActionHelperProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.shareActionHelperProvider = shareActionHelperProvider;
  }

  @Override
  public ThisDayContentView get() {
    // Provider values are passed in the constructor's order: context, presenter, adapter, share
    // helper.
    return new ThisDayContentView(contextProvider.get(), presenterProvider.get(), adapterProvider.get(), shareActionHelperProvider.get());
  }

  /** Proxies {@link ThisDayContentView#ThisDayContentView(Context, GalleryContentPresenter, DividerMediaItemAdapter, ShareActionHelper)}. */
  public static ThisDayContentView newThisDayContentView(Context context,
      GalleryContentPresenter presenter, DividerMediaItemAdapter adapter,
      ShareActionHelper shareActionHelper) {
    // Skips the providers entirely; the caller supplies each dependency directly.
    return new ThisDayContentView(context, presenter, adapter, shareActionHelper);
  }
}

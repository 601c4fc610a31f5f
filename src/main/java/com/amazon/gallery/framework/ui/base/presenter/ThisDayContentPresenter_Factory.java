/*
 * Dagger factory for ThisDayContentPresenter: get resolves both providers and constructs a new
 * presenter on every call, and the static create and provideInstance helpers expose the same
 * wiring.
 */
package com.amazon.gallery.framework.ui.base.presenter;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayContentPresenter_Factory implements Factory<ThisDayContentPresenter> {
  public final Provider<Context> contextProvider;

  public final Provider<ThisDayDBInfoProvider> thisDayDBInfoProvider;

  public ThisDayContentPresenter_Factory(Provider<Context> contextProvider,
      Provider<ThisDayDBInfoProvider> thisDayDBInfoProvider) {
    this.contextProvider = contextProvider;
    this.thisDayDBInfoProvider = thisDayDBInfoProvider;
  }

  @Override
  public ThisDayContentPresenter get() {
    // There is no caching here, so each get yields a separate presenter.
    return provideInstance(contextProvider, thisDayDBInfoProvider);
  }

  public static ThisDayContentPresenter provideInstance(Provider<Context> contextProvider,
      Provider<ThisDayDBInfoProvider> thisDayDBInfoProvider) {
    // Providers are resolved in constructor order, context first.
    return new ThisDayContentPresenter(contextProvider.get(), thisDayDBInfoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static ThisDayContentPresenter_Factory create(Provider<Context> contextProvider,
      Provider<ThisDayDBInfoProvider> thisDayDBInfoProvider) {
    return new ThisDayContentPresenter_Factory(contextProvider, thisDayDBInfoProvider);
  }
}

/*
 * Dagger factory that builds a ThisDayBannerView. get asks each of the four providers for a value,
 * constructs the view from the context, presenter and adapter, and then sets the metric helper
 * field through ThisDayBannerView_MembersInjector before returning the view.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.ThisDayBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ThisDayContentPresenter;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThisDayBannerView_Factory implements Factory<ThisDayBannerView> {
  public final Provider<Context> contextProvider;

  public final Provider<ThisDayContentPresenter> presenterProvider;

  public final Provider<ThisDayBannerPhotoAdapter> adapterProvider;

  public final Provider<ThisDayMetricsHelper> metricHelperProvider;

  public ThisDayBannerView_Factory(Provider<Context> contextProvider,
      Provider<ThisDayContentPresenter> presenterProvider,
      Provider<ThisDayBannerPhotoAdapter> adapterProvider,
      Provider<ThisDayMetricsHelper> metricHelperProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.metricHelperProvider = metricHelperProvider;
  }

  @Override
  public ThisDayBannerView get() {
    // Delegates to the static provideInstance, so both paths build the view the same way.
    return provideInstance(contextProvider, presenterProvider, adapterProvider, metricHelperProvider);
  }

  public static ThisDayBannerView provideInstance(Provider<Context> contextProvider,
      Provider<ThisDayContentPresenter> presenterProvider,
      Provider<ThisDayBannerPhotoAdapter> adapterProvider,
      Provider<ThisDayMetricsHelper> metricHelperProvider) {
    ThisDayBannerView instance = new ThisDayBannerView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
    // The metric helper is set only after construction, so the constructor must not use it.
    ThisDayBannerView_MembersInjector.injectMetricHelper(instance, metricHelperProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static ThisDayBannerView_Factory create(Provider<Context> contextProvider,
      Provider<ThisDayContentPresenter> presenterProvider,
      Provider<ThisDayBannerPhotoAdapter> adapterProvider,
      Provider<ThisDayMetricsHelper> metricHelperProvider) {
    return new ThisDayBannerView_Factory(contextProvider, presenterProvider, adapterProvider, metricHelperProvider);
  }
}

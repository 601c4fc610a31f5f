/*
 * Builds ThisDayServerSideHeaderView instances for Dagger: get asks each of three providers for a
 * context, a presenter and an adapter, then hands them to the constructor through
 * newThisDayServerSideHeaderView. The view's metricsHelper is not set by this factory; it is
 * assigned through ThisDayServerSideHeaderView_MembersInjector.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ListCollectionsPresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThisDayServerSideHeaderView_Factory implements Factory<ThisDayServerSideHeaderView> {
  /**
   * Only the providers are kept, so nothing is requested until get runs, and each get asks them
   * again.
   */
  private final Provider<Context> contextProvider;
  private final Provider<ListCollectionsPresenter> presenterProvider;
  private final Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider;

  public ThisDayServerSideHeaderView_Factory(Provider<Context> contextProvider, Provider<ListCollectionsPresenter> presenterProvider, Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ThisDayServerSideHeaderView get() {
    // Each call builds a new view from the values the providers return at that moment.
    return newThisDayServerSideHeaderView(contextProvider.get(), presenterProvider.get(), adapterProvider.get());
  }

  public static ThisDayServerSideHeaderView_Factory create(Provider<Context> contextProvider, Provider<ListCollectionsPresenter> presenterProvider, Provider<ThisDayServerSideBannerPhotoAdapter> adapterProvider) {
    return new ThisDayServerSideHeaderView_Factory(contextProvider, presenterProvider, adapterProvider);
  }

  /**
   * Static path that constructs the view from the given arguments without going through any
   * provider.
   */
  public static ThisDayServerSideHeaderView newThisDayServerSideHeaderView(Context context,
      ListCollectionsPresenter presenter, ThisDayServerSideBannerPhotoAdapter adapter) {
    return new ThisDayServerSideHeaderView(context, presenter, adapter);
  }
}

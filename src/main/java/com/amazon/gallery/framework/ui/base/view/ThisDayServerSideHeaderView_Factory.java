package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;

import com.amazon.gallery.framework.ui.adapter.ThisDayServerSideBannerPhotoAdapter;
import com.amazon.gallery.framework.ui.base.presenter.ListCollectionsPresenter;

import dagger.internal.Factory;

/**
 * Dagger factory that only forwards its arguments to the constructor. It does not set
 * metricsHelper; that is done separately.
 */
public final class ThisDayServerSideHeaderView_Factory implements Factory<ThisDayServerSideHeaderView> {
  public static ThisDayServerSideHeaderView newThisDayServerSideHeaderView(Context context,
      ListCollectionsPresenter presenter, ThisDayServerSideBannerPhotoAdapter adapter) {
    return new ThisDayServerSideHeaderView(context, presenter, adapter);
  }
}

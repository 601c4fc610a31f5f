/*
 * Sets ThisDayBannerView's injected metricHelper field; provideInstance calls it right after
 * constructing the view.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public final class ThisDayBannerView_MembersInjector {
  public static void injectMetricHelper(ThisDayBannerView instance,
      ThisDayMetricsHelper metricHelper) {
    instance.metricHelper = metricHelper;
  }
}

/*
 * Assigns the metrics helper that ThisDayServerSideHeaderView uses in onLoadStarted and
 * onLoadError, because its constructor never sets it.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public final class ThisDayServerSideHeaderView_MembersInjector {
  public static void injectMetricsHelper(ThisDayServerSideHeaderView instance, ThisDayMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}

/*
 * Sets the banner view's metricHelper field; the factory calls it right after constructing the
 * view.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public final class ThisDayServerSideBannerView_MembersInjector {
    public static void injectMetricHelper(ThisDayServerSideBannerView instance, ThisDayMetricsHelper metricHelper) {
        instance.metricHelper = metricHelper;
    }
}

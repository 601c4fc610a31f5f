/*
 * Sets the content view's metricsHelper field; the factory calls it right after constructing the
 * view.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public final class ThisDayServerSideContentView_MembersInjector {
    public static void injectMetricsHelper(ThisDayServerSideContentView instance, ThisDayMetricsHelper metricsHelper) {
        instance.metricsHelper = metricsHelper;
    }
}

package com.amazon.bueller.photos.activity;

import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

/**
 * Sets injected fields on ThisDayActivity by direct field writes.
 */
public final class ThisDayActivity_MembersInjector {

  public static void injectThisDayMetricsHelper(ThisDayActivity instance, ThisDayMetricsHelper thisDayMetricsHelper) {
    instance.thisDayMetricsHelper = thisDayMetricsHelper;
  }

}

/*
 * Writes each of the row's three injected dependencies into its public field, one static method
 * per field. The caller supplies every value, and the methods do no null checks.
 */
package com.amazon.gallery.thor.app.ui.widget;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;

public final class ThisDayDashboardRow_MembersInjector {
  public static void injectMediaItemDao(ThisDayDashboardRow instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectThisDayMetricsHelper(ThisDayDashboardRow instance,
      ThisDayMetricsHelper thisDayMetricsHelper) {
    instance.thisDayMetricsHelper = thisDayMetricsHelper;
  }

  public static void injectThisDayDBInfoProvider(ThisDayDashboardRow instance,
      ThisDayDBInfoProvider thisDayDBInfoProvider) {
    instance.thisDayDBInfoProvider = thisDayDBInfoProvider;
  }
}

/*
 * Static setters for the four injected fields of ThisDayRecommendationsService. Each one writes a
 * single public field and has no other effect. A field whose setter is never called keeps its
 * previous value, and onHandleWork reads all four fields.
 */
package com.amazon.gallery.thor.app.service;

import com.amazon.gallery.framework.data.dao.ThisDayDBInfoProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.thor.thisday.ThisDaySharedPrefsManager;

/**
 * Sets the injected fields of ThisDayRecommendationsService directly; each field stays as it is
 * until its setter runs.
 */
public final class ThisDayRecommendationsService_MembersInjector {
  public static void injectThisDayDBInfoProvider(
      ThisDayRecommendationsService instance, ThisDayDBInfoProvider thisDayDBInfoProvider) {
    instance.thisDayDBInfoProvider = thisDayDBInfoProvider;
  }

  public static void injectAuthenticationManager(
      ThisDayRecommendationsService instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectMetricsHelper(
      ThisDayRecommendationsService instance, ThisDayMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  /**
   * Sets the preferences manager whose row setting decides whether a recommendation is posted.
   */
  public static void injectPrefsManager(
      ThisDayRecommendationsService instance, ThisDaySharedPrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }
}

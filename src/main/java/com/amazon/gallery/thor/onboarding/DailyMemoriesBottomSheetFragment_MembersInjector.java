/*
 * Static helpers that set DailyMemoriesBottomSheetFragment's two @Inject fields on a given
 * instance, one method per field, writing the fields directly without any check.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;

public final class DailyMemoriesBottomSheetFragment_MembersInjector {
  public static void injectAutoSaveManager(DailyMemoriesBottomSheetFragment instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectMetricsHelper(DailyMemoriesBottomSheetFragment instance,
      DevicePersonalizationMetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }
}

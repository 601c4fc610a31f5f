/*
 * Static helpers that each assign one @Inject field of a given OnBoardingNativeModule: the
 * autosave manager, the active activity tracker, the profiler and the shared preferences. Each
 * stores its argument without checks, so a null argument leaves that field null for the module's
 * later calls.
 */
package com.amazon.reactnative.nativemodule;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.reactnative.utils.ActiveActivityTracker;

public final class OnBoardingNativeModule_MembersInjector {
  public static void injectAutoSaveManager(OnBoardingNativeModule instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectActiveActivityTracker(OnBoardingNativeModule instance,
      ActiveActivityTracker activeActivityTracker) {
    instance.activeActivityTracker = activeActivityTracker;
  }

  public static void injectProfiler(OnBoardingNativeModule instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectSharedPreferences(OnBoardingNativeModule instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}

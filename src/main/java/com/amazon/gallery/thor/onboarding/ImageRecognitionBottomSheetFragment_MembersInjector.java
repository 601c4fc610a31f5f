/*
 * Sets the dependency fields of an ImageRecognitionBottomSheetFragment from outside it. Each
 * static method writes the passed object straight into the matching field of the given instance,
 * with no checks, so a null argument leaves that field null. The methods share no state and can
 * run in any order, but each field must be set before fragment code reads it.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

/**
 * Has only static methods and no state; it writes the fragment's fields directly, so those fields
 * must stay visible within this package.
 */
public final class ImageRecognitionBottomSheetFragment_MembersInjector {
  public static void injectBffClient(ImageRecognitionBottomSheetFragment instance,
      BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectOnboardingManager(ImageRecognitionBottomSheetFragment instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectAccountStateManager(ImageRecognitionBottomSheetFragment instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectNetworkConnectivity(ImageRecognitionBottomSheetFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectProfiler(ImageRecognitionBottomSheetFragment instance,
      Profiler profiler) {
    instance.profiler = profiler;
  }
}

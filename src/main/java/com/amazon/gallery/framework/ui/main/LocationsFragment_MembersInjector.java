/*
 * Static helpers assign each @Inject field of a given LocationsFragment instance, one method per
 * dependency. Each helper only stores the value it is given and does no null check, so a null
 * argument leaves that field null. The fields must stay public because these helpers write them
 * directly from outside the fragment.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.GalleryLocationsView;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.onboarding.OnboardingManager;

public final class LocationsFragment_MembersInjector {
  public static void injectGalleryLocationsView(LocationsFragment instance,
      GalleryLocationsView galleryLocationsView) {
    instance.galleryLocationsView = galleryLocationsView;
  }

  public static void injectAccountStateManager(LocationsFragment instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectSearchMetrics(LocationsFragment instance,
      SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  public static void injectNetworkConnectivity(LocationsFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectOnboardingManager(LocationsFragment instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * The fragment registers its change listener on the preferences assigned here, in onResume.
   */
  public static void injectAccountSharedPref(LocationsFragment instance,
      SharedPreferences accountSharedPref) {
    instance.accountSharedPref = accountSharedPref;
  }
}

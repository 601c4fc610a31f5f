/*
 * Assigns each injected dependency of FacesFragment by writing straight to its public field. Every
 * method sets exactly one field from its argument, with no null check and no other logic.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.SharedPreferences;

import com.amazon.gallery.framework.kindle.provider.search.SearchMetrics;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.GalleryFacesView;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.onboarding.OnboardingManager;

public final class FacesFragment_MembersInjector {
  public static void injectGalleryFacesView(FacesFragment instance,
      GalleryFacesView galleryFacesView) {
    // The view assigned here is the one that getContentCollectionView returns and that preference
    // changes reload.
    instance.galleryFacesView = galleryFacesView;
  }

  public static void injectAccountStateManager(FacesFragment instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectSearchMetrics(FacesFragment instance, SearchMetrics searchMetrics) {
    instance.searchMetrics = searchMetrics;
  }

  public static void injectNetworkConnectivity(FacesFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectOnboardingManager(FacesFragment instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectAccountSharedPref(FacesFragment instance,
      SharedPreferences accountSharedPref) {
    // FacesFragment registers this instance as its change listener in onResume, so it has to be
    // set before the fragment resumes.
    instance.accountSharedPref = accountSharedPref;
  }
}

/*
 * Static setters for Page's @Inject fields, written from outside the class because those fields
 * are public. Page.isValid reads networkConnectivity, printsLaunchHelper, weblabManager and
 * photoContestEligibilityHelper. PrintsLaunchPage launches through printsLaunchHelper, and
 * ReferralActivityPage checks referralEligibilityManager. Those fields must be set before either
 * method is called.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.content.Context;
import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * Sets the injected fields of Page directly; each field stays as it is until its setter runs.
 */
public final class Page_MembersInjector {
  public static void injectAppContext(Page instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectPrintsLaunchHelper(
      Page instance, PrintsLaunchHelper printsLaunchHelper) {
    // PrintsLaunchPage.launchPage and the VISIBLE_WITH_PRINTS flag both use this helper.
    instance.printsLaunchHelper = printsLaunchHelper;
  }

  public static void injectReferralEligibilityManager(
      Page instance, ReferralEligibilityManager referralEligibilityManager) {
    // Read only by ReferralActivityPage.isValid.
    instance.referralEligibilityManager = referralEligibilityManager;
  }

  public static void injectAccountSharedPref(Page instance, SharedPreferences accountSharedPref) {
    instance.accountSharedPref = accountSharedPref;
  }

  public static void injectNetworkConnectivity(
      Page instance, NetworkConnectivity networkConnectivity) {
    // Used by isValid for pages marked availableOnlineOnly.
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectWeblabManager(Page instance, WeblabManager weblabManager) {
    // Queried by the HIDDEN_BEHIND_WEBLAB flag.
    instance.weblabManager = weblabManager;
  }

  public static void injectProfiler(Page instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectPhotoContestEligibilityHelper(
      Page instance, PhotoContestEligibility photoContestEligibilityHelper) {
    // Backs the VISIBLE_WITH_PHOTO_CONTEST flag.
    instance.photoContestEligibilityHelper = photoContestEligibilityHelper;
  }
}

/*
 * Fills the injected fields of a GallerySingleViewActivity through one static setter per field.
 * Each setter writes a single value straight into the matching public field and keeps no state, so
 * the calls are independent and can come in any order. None checks its arguments: a null value is
 * stored as null, and a null instance throws a NullPointerException.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.sqlite.recent.RecentViewedItemUtil;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.thisday.viewmodel.ThisDayCollageViewModelFactory;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.onboarding.SinglePhotoViewOnboardingHelper;
import com.amazon.gallery.thor.tooltip.FaceTooltipManager;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * Sets the injected fields of GallerySingleViewActivity directly; each field stays as it is until
 * its setter runs.
 */
public final class GallerySingleViewActivity_MembersInjector {
  /**
   * The instance must already be constructed; the setter writes the field and calls nothing on the
   * activity.
   */
  public static void injectScreenModeManager(
      GallerySingleViewActivity instance, ScreenModeManager screenModeManager) {
    instance.screenModeManager = screenModeManager;
  }

  public static void injectAccountStateManager(
      GallerySingleViewActivity instance, AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  public static void injectFreeTime(GallerySingleViewActivity instance, FreeTime freeTime) {
    instance.freeTime = freeTime;
  }

  public static void injectNetworkConnectivity(
      GallerySingleViewActivity instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  /**
   * Repeated calls overwrite the field, so the last factory given is the one the activity sees.
   */
  public static void injectActionFactory(
      GallerySingleViewActivity instance, ActionFactory actionFactory) {
    instance.actionFactory = actionFactory;
  }

  /**
   * The field is only called presenter, but its type fixes it to a GalleryPreloadContentPresenter.
   */
  public static void injectPresenter(
      GallerySingleViewActivity instance, GalleryPreloadContentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRecentViewedItemUtil(
      GallerySingleViewActivity instance, RecentViewedItemUtil recentViewedItemUtil) {
    instance.recentViewedItemUtil = recentViewedItemUtil;
  }

  /**
   * The field tooltipManager holds a FaceTooltipManager, so the type is more specific than the
   * field name suggests.
   */
  public static void injectTooltipManager(
      GallerySingleViewActivity instance, FaceTooltipManager tooltipManager) {
    instance.tooltipManager = tooltipManager;
  }

  public static void injectGroupMemberHelper(
      GallerySingleViewActivity instance, GroupMemberHelper groupMemberHelper) {
    instance.groupMemberHelper = groupMemberHelper;
  }

  /**
   * deviceContextManager is typed GalleryDeviceContextManager, and the setter name follows the
   * field.
   */
  public static void injectDeviceContextManager(
      GallerySingleViewActivity instance, GalleryDeviceContextManager deviceContextManager) {
    instance.deviceContextManager = deviceContextManager;
  }

  public static void injectSinglePhotoViewOnboardingHelper(
      GallerySingleViewActivity instance,
      SinglePhotoViewOnboardingHelper singlePhotoViewOnboardingHelper) {
    instance.singlePhotoViewOnboardingHelper = singlePhotoViewOnboardingHelper;
  }

  public static void injectShareMetricsHelper(
      GallerySingleViewActivity instance, ShareMetricsHelper shareMetricsHelper) {
    instance.shareMetricsHelper = shareMetricsHelper;
  }

  /**
   * Here the profiler arrives already resolved, unlike the TV action factories, which receive it
   * through a provider.
   */
  public static void injectProfiler(GallerySingleViewActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectWeblabManager(
      GallerySingleViewActivity instance, WeblabManager weblabManager) {
    instance.weblabManager = weblabManager;
  }

  /**
   * Any Context fits this parameter although the field is named appContext; which context arrives
   * is decided by the component's binding.
   */
  public static void injectAppContext(GallerySingleViewActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectThisDayCollageViewModelFactory(
      GallerySingleViewActivity instance,
      ThisDayCollageViewModelFactory thisDayCollageViewModelFactory) {
    // Stores the factory itself; no view model is created during injection.
    instance.thisDayCollageViewModelFactory = thisDayCollageViewModelFactory;
  }

  public static void injectGlobalBusHelper(
      GallerySingleViewActivity instance, GlobalBusHelper globalBusHelper) {
    // The last setter in the class; a second call for any of these fields replaces the earlier
    // value.
    instance.globalBusHelper = globalBusHelper;
  }
}

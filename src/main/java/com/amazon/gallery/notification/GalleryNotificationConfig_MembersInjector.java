/*
 * Static setters, one for each dependency field of GalleryNotificationConfig, each writing its
 * argument straight into the instance's field with no null check or copy. Nothing here enforces a
 * call order or requires that every setter be called, and calling a setter again replaces the
 * earlier value. The config's fields must be visible from this package for these assignments to
 * compile.
 */
package com.amazon.gallery.notification;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.thisday.ThisDayMetricsHelper;
import com.amazon.gallery.weblab.WeblabManager;

/**
 * Final class with only static methods, so it is used without creating an instance.
 */
public final class GalleryNotificationConfig_MembersInjector {
  /**
   * Method names mirror field names exactly, which is why some carry the m prefix and others do
   * not.
   */
  public static void injectMCloudDriveServiceClientManager( GalleryNotificationConfig instance,
      CloudDriveServiceClientManager mCloudDriveServiceClientManager) {
    instance.mCloudDriveServiceClientManager = mCloudDriveServiceClientManager;
  }

  public static void injectMAuthenticationManager( GalleryNotificationConfig instance,
      AuthenticationManager mAuthenticationManager) {
    instance.mAuthenticationManager = mAuthenticationManager;
  }

  public static void injectMProfiler(GalleryNotificationConfig instance, Profiler mProfiler) {
    instance.mProfiler = mProfiler;
  }

  /**
   * Unlike the earlier fields, this one and those that follow have no m prefix, so renaming a
   * config field means renaming its setter to match.
   */
  public static void injectAccountStateManager(GalleryNotificationConfig instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  /**
   * Each setter takes the target first and the value second; passing null simply stores null.
   */
  public static void injectBffClient(GalleryNotificationConfig instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectAssetLoader(GalleryNotificationConfig instance, AssetLoader assetLoader) {
    instance.assetLoader = assetLoader;
  }

  public static void injectThisDayMetricsHelper(GalleryNotificationConfig instance,
      ThisDayMetricsHelper thisDayMetricsHelper) {
    instance.thisDayMetricsHelper = thisDayMetricsHelper;
  }

  public static void injectWeblabManager(GalleryNotificationConfig instance,
      WeblabManager weblabManager) {
    instance.weblabManager = weblabManager;
  }

  public static void injectGlobalBusHelper(GalleryNotificationConfig instance,
      GlobalBusHelper globalBusHelper) {
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectPrintsLaunchHelper(GalleryNotificationConfig instance,
      PrintsLaunchHelper printsLaunchHelper) {
    instance.printsLaunchHelper = printsLaunchHelper;
  }
}

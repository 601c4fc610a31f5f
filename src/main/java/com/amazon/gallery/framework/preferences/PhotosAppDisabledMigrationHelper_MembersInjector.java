/*
 * Assigns each of the seven dependencies of PhotosAppDisabledMigrationHelper by writing straight
 * into the instance's field of the same name. Each static method sets exactly one field and none
 * checks for null, so the calls are independent of each other and can come in any order.
 */
package com.amazon.gallery.framework.preferences;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.ArcusRemoteConfigurationUtil;
import com.amazon.gallery.weblab.WeblabManager;

public final class PhotosAppDisabledMigrationHelper_MembersInjector {
  /**
   * Direct assignment works only because the helper's fields are not private and this class sits
   * in the same package; making them private would break every method here.
   */
  public static void injectAuthenticationManager(
      PhotosAppDisabledMigrationHelper instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectContext(PhotosAppDisabledMigrationHelper instance,
      Context context) {
    instance.context = context;
  }

  public static void injectProfiler(PhotosAppDisabledMigrationHelper instance,
      Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectClientManager(PhotosAppDisabledMigrationHelper instance,
      CloudDriveServiceClientManager clientManager) {
    instance.clientManager = clientManager;
  }

  public static void injectWeblabManager(PhotosAppDisabledMigrationHelper instance,
      WeblabManager weblabManager) {
    instance.weblabManager = weblabManager;
  }

  public static void injectDeviceAccountIdHelper(PhotosAppDisabledMigrationHelper instance,
      DeviceAccountIdHelper deviceAccountIdHelper) {
    instance.deviceAccountIdHelper = deviceAccountIdHelper;
  }

  public static void injectArcusRemoteConfigurationUtil(
      PhotosAppDisabledMigrationHelper instance,
      ArcusRemoteConfigurationUtil arcusRemoteConfigurationUtil) {
    instance.arcusRemoteConfigurationUtil = arcusRemoteConfigurationUtil;
  }
}

/*
 * Assigns the upload service's injected dependency fields, one static method per field, each
 * writing the given value straight into the instance without checks. The methods are independent,
 * so their order does not matter, but all must run before shouldBeScheduled or onStartJob reads
 * the fields.
 */
package com.amazon.gallery.framework.network.reupdate.upload;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.reupdate.ReUpdateDao;
import com.amazon.gallery.framework.network.reupdate.ReUpdateStartupManager;

public final class ReUpdateNodeUploadService_MembersInjector {
  public static void injectAuthenticationManager(ReUpdateNodeUploadService instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectReUpdateDao(ReUpdateNodeUploadService instance, ReUpdateDao reUpdateDao) {
    instance.reUpdateDao = reUpdateDao;
  }

  public static void injectMediaItemDao(ReUpdateNodeUploadService instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  /**
   * componentProfiler took the profiler value when the instance's field initializers ran, so
   * assigning a new profiler here does not change the one componentProfiler already holds.
   */
  public static void injectProfiler(ReUpdateNodeUploadService instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectReUpdateStartupManager(ReUpdateNodeUploadService instance,
      ReUpdateStartupManager reUpdateStartupManager) {
    instance.reUpdateStartupManager = reUpdateStartupManager;
  }

  public static void injectAutoSaveManager(ReUpdateNodeUploadService instance,
      AutoSaveManager autoSaveManager) {
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectNetworkConnectivity(ReUpdateNodeUploadService instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}

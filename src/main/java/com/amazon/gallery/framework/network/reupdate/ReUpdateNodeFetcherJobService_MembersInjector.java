/*
 * Static setters that assign each injected dependency directly to the matching public field of
 * ReUpdateNodeFetcherJobService. Each call sets one field and does no checks, so a null is stored
 * as given.
 */
package com.amazon.gallery.framework.network.reupdate;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

/**
 * These assignments need the target fields to be accessible from this package; componentProfiler
 * is not set here and is built in injectThis instead.
 */
public final class ReUpdateNodeFetcherJobService_MembersInjector {
  public static void injectAuthenticationManager(
      ReUpdateNodeFetcherJobService instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectReUpdateDao(ReUpdateNodeFetcherJobService instance,
      ReUpdateDao reUpdateDao) {
    instance.reUpdateDao = reUpdateDao;
  }

  public static void injectClientManager(ReUpdateNodeFetcherJobService instance,
      CloudDriveServiceClientManager clientManager) {
    instance.clientManager = clientManager;
  }

  public static void injectReUpdateStartupManager(ReUpdateNodeFetcherJobService instance,
      ReUpdateStartupManager reUpdateStartupManager) {
    instance.reUpdateStartupManager = reUpdateStartupManager;
  }

  public static void injectProfiler(ReUpdateNodeFetcherJobService instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}

/*
 * Sets a SourceInfoRefreshProcessor's profiler and authentication manager fields directly, one
 * static setter per field, so each field keeps its value until its setter runs.
 */
package com.amazon.gallery.thor.cds;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

public final class SourceInfoRefreshProcessor_MembersInjector {
  public static void injectProfiler(SourceInfoRefreshProcessor instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectAuthenticationManager(SourceInfoRefreshProcessor instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}

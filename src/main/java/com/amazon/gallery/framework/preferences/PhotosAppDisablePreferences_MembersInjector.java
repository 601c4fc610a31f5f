package com.amazon.gallery.framework.preferences;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Assigns each injected dependency directly into the matching public field of a
 * PhotosAppDisablePreferences instance. Its constructor relies on these having run, through the
 * component's inject call, before it uses context or profiler.
 */
public final class PhotosAppDisablePreferences_MembersInjector {
  public static void injectAuthenticationManager(
      PhotosAppDisablePreferences instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectContext(PhotosAppDisablePreferences instance, Context context) {
    instance.context = context;
  }

  public static void injectProfiler(PhotosAppDisablePreferences instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}

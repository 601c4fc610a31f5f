package com.amazon.gallery.thor;

import android.content.Context;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

/**
 * Sets the injected fields of LegacyFiretvAppDataCleanupTask directly; each field stays as it is
 * until its setter runs.
 */
public final class LegacyFiretvAppDataCleanupTask_MembersInjector {
  public static void injectContext(LegacyFiretvAppDataCleanupTask instance, Context context) {
    instance.context = context;
  }

  public static void injectAuthenticationManager(
      LegacyFiretvAppDataCleanupTask instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }
}

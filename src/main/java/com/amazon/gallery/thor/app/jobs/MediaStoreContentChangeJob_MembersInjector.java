/*
 * Sets the three @Inject fields of MediaStoreContentChangeJob, one per static method. The job
 * reads logger and authenticationManager in onStartJob and mediaStoreSyncProvider in the sync
 * task, so all three must be set before it runs.
 */
package com.amazon.gallery.thor.app.jobs;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

public final class MediaStoreContentChangeJob_MembersInjector {
  public static void injectMediaStoreSyncProvider(MediaStoreContentChangeJob instance,
      MediaStoreSyncProvider mediaStoreSyncProvider) {
    instance.mediaStoreSyncProvider = mediaStoreSyncProvider;
  }

  public static void injectAuthenticationManager(MediaStoreContentChangeJob instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectLogger(MediaStoreContentChangeJob instance, Logger logger) {
    instance.logger = logger;
  }
}

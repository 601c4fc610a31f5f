/*
 * Fills the job's two @Inject fields, uploadManager and logger, one per static method; onStartJob
 * reads both.
 */
package com.amazon.gallery.thor.app.jobs;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

public final class NetworkChangeJobService_MembersInjector {
  public static void injectUploadManager(NetworkChangeJobService instance,
      GalleryUploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectLogger(NetworkChangeJobService instance, Logger logger) {
    instance.logger = logger;
  }
}

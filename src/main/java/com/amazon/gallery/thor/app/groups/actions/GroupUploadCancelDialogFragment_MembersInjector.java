package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;

/**
 * Sets the injected fields of GroupUploadCancelDialogFragment directly; each field stays as it is
 * until its setter runs.
 */
public final class GroupUploadCancelDialogFragment_MembersInjector {
  public static void injectUploadManager(
      GroupUploadCancelDialogFragment instance, GalleryUploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectUploadsDestinationUtil(
      GroupUploadCancelDialogFragment instance,
      GroupUploadsDestinationUtil uploadsDestinationUtil) {
    instance.uploadsDestinationUtil = uploadsDestinationUtil;
  }
}

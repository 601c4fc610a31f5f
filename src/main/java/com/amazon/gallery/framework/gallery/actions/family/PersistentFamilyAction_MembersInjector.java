/*
 * Static helpers that store a MediaItemDao and a client manager into a PersistentFamilyAction's
 * public fields, the two it marks with Inject and reads during its archive update.
 */
package com.amazon.gallery.framework.gallery.actions.family;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

public final class PersistentFamilyAction_MembersInjector {
  public static void injectMediaItemDao(
      PersistentFamilyAction instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectCloudDriveServiceClientManager(
      PersistentFamilyAction instance, CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
  }
}

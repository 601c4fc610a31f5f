package com.amazon.gallery.framework.glide;

import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.framework.ui.utils.GalleryFacesCache;

/**
 * Field injectors for GalleryFaceClusterIdFetcher; each assigns the value as given, so a null
 * stays null.
 */
public final class GalleryFaceClusterIdFetcher_MembersInjector {
  public static void injectLocalFacesCache(GalleryFaceClusterIdFetcher instance, GalleryFacesCache localFacesCache) {
    instance.localFacesCache = localFacesCache;
  }

  public static void injectCloudDriveServiceClientManager(GalleryFaceClusterIdFetcher instance,
      CloudDriveServiceClientManager cloudDriveServiceClientManager) {
    instance.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
  }
}

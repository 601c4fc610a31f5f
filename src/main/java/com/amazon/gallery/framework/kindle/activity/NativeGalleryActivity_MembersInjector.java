/*
 * Static setters that fill a NativeGalleryActivity's injected public fields from outside the
 * class, one setter per field. The setters don't depend on each other and can run in any order.
 * Each field the activity declares without a value stays null until its setter runs, so activity
 * code that reads, say, tagDao or featureChecker has to run after injection.
 */
package com.amazon.gallery.framework.kindle.activity;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.GalleryPermissionChecker;
import com.amazon.reactnative.NativeModuleOptionsProvider;

/**
 * Field injectors for NativeGalleryActivity; each one only assigns the value it is given to the public
 * field of the same name, and none checks for null.
 */
public final class NativeGalleryActivity_MembersInjector {
  public static void injectLaunchTimeMetrics(NativeGalleryActivity instance, LaunchTimeMetrics launchTimeMetrics) {
    // Stores the reference itself, so the activity shares this object with whoever passed it.
    instance.launchTimeMetrics = launchTimeMetrics;
  }

  public static void injectTagDao(NativeGalleryActivity instance, TagDao tagDao) {
    // A second call replaces the earlier value; the last call wins.
    instance.tagDao = tagDao;
  }

  public static void injectMediaItemDao(NativeGalleryActivity instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectFreeTime(NativeGalleryActivity instance, FreeTime freeTime) {
    instance.freeTime = freeTime;
  }

  public static void injectFeatureChecker(NativeGalleryActivity instance, FeatureChecker featureChecker) {
    instance.featureChecker = featureChecker;
  }

  public static void injectPermissionChecker(NativeGalleryActivity instance, GalleryPermissionChecker permissionChecker) {
    // Fills the field named permissionChecker, not galleryPermissionChecker.
    instance.permissionChecker = permissionChecker;
  }

  public static void injectNativeModuleOptionsProvider(NativeGalleryActivity instance, NativeModuleOptionsProvider nativeModuleOptionsProvider) {
    instance.nativeModuleOptionsProvider = nativeModuleOptionsProvider;
  }

  public static void injectGlobalBusHelper(NativeGalleryActivity instance, GlobalBusHelper globalBusHelper) {
    // Activity code that posts to the bus through globalBusHelper depends on this having run
    // first.
    instance.globalBusHelper = globalBusHelper;
  }
}

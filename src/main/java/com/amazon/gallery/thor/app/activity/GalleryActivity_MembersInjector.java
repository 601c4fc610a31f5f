/*
 * Assigns each injected dependency of GalleryActivity directly to its public field, one static
 * setter per field, with no checks. A later call replaces an earlier value, and a null is stored
 * as given.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.reactnative.ReactInitializer;

/**
 * Sets the injected fields of GalleryActivity directly; each field stays as it is until its setter
 * runs.
 */
public final class GalleryActivity_MembersInjector {
  /**
   * Each setter takes the activity as GalleryActivity, so the same call fills these fields on any
   * subclass, such as EditTagsActivity.
   */
  public static void injectReactInitializer(
      GalleryActivity instance, ReactInitializer reactInitializer) {
    instance.reactInitializer = reactInitializer;
  }

  public static void injectUiReadyExecutor(
      GalleryActivity instance, UiReadyExecutor uiReadyExecutor) {
    instance.uiReadyExecutor = uiReadyExecutor;
  }

  public static void injectFeatureChecker(GalleryActivity instance, FeatureChecker featureChecker) {
    instance.featureChecker = featureChecker;
  }

  /**
   * EditTagsActivity.onCreate reads mediaItemDao, so it has to be set before that runs.
   */
  public static void injectMediaItemDao(GalleryActivity instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectTagDao(GalleryActivity instance, TagDao tagDao) {
    instance.tagDao = tagDao;
  }

  public static void injectAddToGroupFamilyAlertHelper(
      GalleryActivity instance, AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper) {
    instance.addToGroupFamilyAlertHelper = addToGroupFamilyAlertHelper;
  }

  public static void injectImageEditsProcessor(
      GalleryActivity instance, ProcessImageEditsUtil imageEditsProcessor) {
    instance.imageEditsProcessor = imageEditsProcessor;
  }

  public static void injectBffClient(GalleryActivity instance, BffClient bffClient) {
    instance.bffClient = bffClient;
  }

  public static void injectLaunchTimeMetrics(
      GalleryActivity instance, LaunchTimeMetrics launchTimeMetrics) {
    instance.launchTimeMetrics = launchTimeMetrics;
  }

  /**
   * GalleryActivity calls messageMailbox in onResume, onPause and onDestroy, so it must be set
   * before the screen first resumes.
   */
  public static void injectMessageMailbox(GalleryActivity instance, MessageMailbox messageMailbox) {
    instance.messageMailbox = messageMailbox;
  }
}

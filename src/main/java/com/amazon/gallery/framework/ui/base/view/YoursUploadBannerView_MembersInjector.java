/*
 * Static setters, one for each of YoursUploadBannerView's ten public dependency fields. The
 * factory calls all of them right after constructing a view, and they can also be used on an
 * existing view. Each stores the given reference as is, with no null check.
 * YoursUploadBannerView.create reads these fields only when it first builds the banner. A value
 * injected after that reaches the banner only after destroy and a new create.
 */
package com.amazon.gallery.framework.ui.base.view;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;

public final class YoursUploadBannerView_MembersInjector {
  public static void injectAutoSaveManager(YoursUploadBannerView instance,
      AutoSaveManager autoSaveManager) {
    // autoSaveManager is used twice by the view's create: once in the state context and once
    // passed directly to the banner.
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectPermissionsManager(YoursUploadBannerView instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectMediaItemDao(YoursUploadBannerView instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectSyncManager(YoursUploadBannerView instance, SyncManager syncManager) {
    // Like the other manager fields, this goes into the state context, so it must be set before
    // the view's create runs.
    instance.syncManager = syncManager;
  }

  public static void injectUploadManager(YoursUploadBannerView instance,
      GalleryUploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectAuthenticationManager(YoursUploadBannerView instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectDemoManager(YoursUploadBannerView instance,
      PhotosDemoManager demoManager) {
    instance.demoManager = demoManager;
  }

  public static void injectUploadBannerMetricsHelper(YoursUploadBannerView instance,
      UploadBannerMetricsHelper uploadBannerMetricsHelper) {
    instance.uploadBannerMetricsHelper = uploadBannerMetricsHelper;
  }

  public static void injectUploadStatusTracker(YoursUploadBannerView instance,
      UploadStatusTracker uploadStatusTracker) {
    instance.uploadStatusTracker = uploadStatusTracker;
  }

  public static void injectUpgradeTypeProvider(YoursUploadBannerView instance,
      UpgradeTypeProvider upgradeTypeProvider) {
    // Unlike the other nine fields, this one skips the state context and is handed only to the
    // banner's create.
    instance.upgradeTypeProvider = upgradeTypeProvider;
  }
}

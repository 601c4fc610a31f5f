/*
 * Static setters that each assign one collaborator to the public MoreFragment field of the same
 * name, with no null check or other validation. The fragment reads accountStateManager,
 * restClient, photosDemoManager, photoContestEligibility, referralEligibilityManager and profiler
 * in onCreateView right after calling inject on its gallery component, so those fields must be set
 * by then. moreAdapter, clickProfiler, the cold-boot observer, the banner and the handler have no
 * setter here, because the fragment creates them itself.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.navigation.PageManager;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.uploadbanner.UploadBannerMetricsHelper;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.reactnative.ReactInitializer;

public final class MoreFragment_MembersInjector {
  public static void injectPrefs(MoreFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectAccountStateManager(MoreFragment instance,
      AccountStateManager accountStateManager) {
    instance.accountStateManager = accountStateManager;
  }

  /**
   * Like the DAO, upload, sync and authentication setters below, this value is only passed on to
   * the upload banner's state context in onActivityCreated.
   */
  public static void injectPermissionsManager(MoreFragment instance,
      PermissionsManager permissionsManager) {
    instance.permissionsManager = permissionsManager;
  }

  public static void injectMediaItemDao(MoreFragment instance, MediaItemDao mediaItemDao) {
    instance.mediaItemDao = mediaItemDao;
  }

  public static void injectUploadManager(MoreFragment instance,
      GalleryUploadManager uploadManager) {
    instance.uploadManager = uploadManager;
  }

  public static void injectAutoSaveManager(MoreFragment instance,
      AutoSaveManager autoSaveManager) {
    // Used twice in onActivityCreated: by the banner state context and by the banner's create
    // call.
    instance.autoSaveManager = autoSaveManager;
  }

  public static void injectSyncManager(MoreFragment instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectAuthenticationManager(MoreFragment instance,
      AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectPhotosDemoManager(MoreFragment instance,
      PhotosDemoManager photosDemoManager) {
    // Read in onCreateView to decide the demo-mode sections, and also passed to the banner state
    // context.
    instance.photosDemoManager = photosDemoManager;
  }

  public static void injectProfiler(MoreFragment instance, Profiler profiler) {
    // Must be set before onCreateView wraps it in UIClickMetrics.
    instance.profiler = profiler;
  }

  public static void injectRestClient(MoreFragment instance, RestClient restClient) {
    // Its endpoint manager decides whether the referral section takes a divider slot.
    instance.restClient = restClient;
  }

  public static void injectReactInitializer(MoreFragment instance,
      ReactInitializer reactInitializer) {
    // Used only in the call that onResume defers onto a handler.
    instance.reactInitializer = reactInitializer;
  }

  public static void injectUploadBannerMetricsHelper(MoreFragment instance,
      UploadBannerMetricsHelper uploadBannerMetricsHelper) {
    // Only passed on to the banner state context.
    instance.uploadBannerMetricsHelper = uploadBannerMetricsHelper;
  }

  public static void injectReferralEligibilityManager(MoreFragment instance,
      ReferralEligibilityManager referralEligibilityManager) {
    instance.referralEligibilityManager = referralEligibilityManager;
  }

  public static void injectPageManager(MoreFragment instance, PageManager pageManager) {
    // Read on every updatePages call, so it must be set before the first onResume.
    instance.pageManager = pageManager;
  }

  public static void injectGlobalBusHelper(MoreFragment instance,
      GlobalBusHelper globalBusHelper) {
    // Needed when onActivityCreated builds the cold-boot subscription supplier.
    instance.globalBusHelper = globalBusHelper;
  }

  public static void injectPhotoContestEligibility(MoreFragment instance,
      PhotoContestEligibility photoContestEligibility) {
    // Decides whether the photo contest section takes a divider slot.
    instance.photoContestEligibility = photoContestEligibility;
  }

  public static void injectUpgradeTypeProvider(MoreFragment instance,
      UpgradeTypeProvider upgradeTypeProvider) {
    // Passed to the banner's create call in onActivityCreated.
    instance.upgradeTypeProvider = upgradeTypeProvider;
  }
}

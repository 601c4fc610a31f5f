/*
 * Lets a Dagger component fill the injected fields of a CommonActivity one at a time, with one
 * static setter per field and no state of its own. The setters do not depend on each other and can
 * run in any order. Until a setter has run, its field keeps whatever value the activity gave it,
 * so code in the activity that reads a field before injection does not see the injected value.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.ParentalControl;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.utils.ReferralEligibilityManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationDeepLinkModalHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.permissions.FTUEPermissionAutoResetHelper;
import com.amazon.gallery.thor.app.photocontest.PhotoContestEligibility;
import com.amazon.gallery.thor.onboarding.OnboardingManager;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.thor.util.DetermineCustomerStatus;

/**
 * Field injectors for CommonActivity; each one only assigns the value it is given to the public
 * field of the same name, and none checks for null.
 */
public final class CommonActivity_MembersInjector {
  /**
   * Static, so the component needs no injector instance; the activity must already exist, since a
   * null instance makes the assignment throw a NullPointerException.
   */
  public static void injectAutoSaveDialogContainer(CommonActivity instance, AutoSaveDialogContainer autoSaveDialogContainer) {
    // A second call replaces the first value, and the activity is not told that the field changed.
    instance.autoSaveDialogContainer = autoSaveDialogContainer;
  }

  public static void injectGalleryUploadManager(CommonActivity instance, GalleryUploadManager galleryUploadManager) {
    instance.galleryUploadManager = galleryUploadManager;
  }

  public static void injectParentalControl(CommonActivity instance, ParentalControl parentalControl) {
    instance.parentalControl = parentalControl;
  }

  /**
   * The field is named accountManager although its type is AccountStateManager, and the setter
   * takes its name from the field.
   */
  public static void injectAccountManager(CommonActivity instance, AccountStateManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectProfiler(CommonActivity instance, Profiler profiler) {
    instance.profiler = profiler;
  }

  public static void injectAuthenticationManager(CommonActivity instance, AuthenticationManager authenticationManager) {
    instance.authenticationManager = authenticationManager;
  }

  public static void injectNetworkConnectivity(CommonActivity instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  /**
   * The value is stored as given, so a sync manager set after the activity started is seen only by
   * later reads of the field.
   */
  public static void injectSyncManager(CommonActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectFamilyMembersCache(CommonActivity instance, FamilyMembersCache familyMembersCache) {
    instance.familyMembersCache = familyMembersCache;
  }

  /**
   * Any SharedPreferences fits this parameter; which preferences file arrives is set by the
   * component's binding, not by this setter.
   */
  public static void injectAccountSharedPref(CommonActivity instance, SharedPreferences accountSharedPref) {
    instance.accountSharedPref = accountSharedPref;
  }

  public static void injectDialogManager(CommonActivity instance, DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }

  public static void injectPhotosDemoManager(CommonActivity instance, PhotosDemoManager photosDemoManager) {
    instance.photosDemoManager = photosDemoManager;
  }

  /**
   * Each setter touches exactly one field, so skipping one leaves only that field unset.
   */
  public static void injectGroupMemberHelper(CommonActivity instance, GroupMemberHelper groupMemberHelper) {
    instance.groupMemberHelper = groupMemberHelper;
  }

  public static void injectFreeTime(CommonActivity instance, FreeTime freeTime) {
    instance.freeTime = freeTime;
  }

  public static void injectOnboardingManager(CommonActivity instance, OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectDetermineCustomerStatus(CommonActivity instance, DetermineCustomerStatus determineCustomerStatus) {
    instance.determineCustomerStatus = determineCustomerStatus;
  }

  public static void injectReferralEligibilityManager(CommonActivity instance, ReferralEligibilityManager referralEligibilityManager) {
    instance.referralEligibilityManager = referralEligibilityManager;
  }

  /**
   * The field modalHelper holds a DevicePersonalizationDeepLinkModalHelper, so search for the
   * type, not the field name, when tracing what it is bound to.
   */
  public static void injectModalHelper(CommonActivity instance, DevicePersonalizationDeepLinkModalHelper modalHelper) {
    instance.modalHelper = modalHelper;
  }

  public static void injectUpsellHelper(CommonActivity instance, UpsellHelper upsellHelper) {
    instance.upsellHelper = upsellHelper;
  }

  /**
   * Stores the object itself; no eligibility is checked at injection time.
   */
  public static void injectPhotoContestEligibility(CommonActivity instance, PhotoContestEligibility photoContestEligibility) {
    instance.photoContestEligibility = photoContestEligibility;
  }

  public static void injectThisDayAdoptionHelper(CommonActivity instance, ThisDayAdoptionHelper thisDayAdoptionHelper) {
    instance.thisDayAdoptionHelper = thisDayAdoptionHelper;
  }

  /**
   * The setters' order in this class does not fix the order in which the component calls them.
   */
  public static void injectPermissionAutoResetHelper(CommonActivity instance, FTUEPermissionAutoResetHelper permissionAutoResetHelper) {
    instance.permissionAutoResetHelper = permissionAutoResetHelper;
  }
}

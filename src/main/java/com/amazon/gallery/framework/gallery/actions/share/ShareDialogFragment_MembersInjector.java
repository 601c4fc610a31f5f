/*
 * Assigns ShareDialogFragment's public dependency fields, one static method per field. Each method
 * writes the given value directly with no null check, and a later call overwrites an earlier
 * value. The fragment triggers injection through its activity component in onActivityCreated.
 */
package com.amazon.gallery.framework.gallery.actions.share;

import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper;
import com.amazon.gallery.thor.app.groups.share.ShareAlexaContactOptInView;
import com.amazon.gallery.thor.app.groups.share.ShareDialogContactListView;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;

public final class ShareDialogFragment_MembersInjector {
  public static void injectAppListView(ShareDialogFragment instance,
      Object appListView) {
    // Accepts Object and casts it, so passing anything other than a ShareDialogAppListView throws
    // ClassCastException.
    instance.appListView = (ShareDialogAppListView) appListView;
  }

  public static void injectContactListView(ShareDialogFragment instance,
      ShareDialogContactListView contactListView) {
    instance.contactListView = contactListView;
  }

  public static void injectNetworkConnectivity(ShareDialogFragment instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }

  public static void injectGroupUploadHelper(ShareDialogFragment instance,
      GroupUploadHelper groupUploadHelper) {
    instance.groupUploadHelper = groupUploadHelper;
  }

  public static void injectCustomerMetricsInfo(ShareDialogFragment instance,
      CustomerMetricsInfo customerMetricsInfo) {
    instance.customerMetricsInfo = customerMetricsInfo;
  }

  public static void injectShareAlexaContactOptInView(ShareDialogFragment instance,
      ShareAlexaContactOptInView shareAlexaContactOptInView) {
    instance.shareAlexaContactOptInView = shareAlexaContactOptInView;
  }

  public static void injectAddToGroupFamilyAlertHelper(ShareDialogFragment instance,
      AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper) {
    instance.addToGroupFamilyAlertHelper = addToGroupFamilyAlertHelper;
  }
}

/*
 * Static setters that put each dependency into the activity's fields. The profiler arrives as
 * Object and is cast to InviteContactsMetricsRecorder, so a value of the wrong type throws at
 * injection.
 */
package com.amazon.gallery.thor.app.groups.invite;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsOptInHelper;

public final class InviteContactsActivity_MembersInjector {
  public static void injectProfiler(InviteContactsActivity instance,
      Object profiler) {
    instance.profiler = (InviteContactsMetricsRecorder) profiler;
  }

  public static void injectToaster(InviteContactsActivity instance, Toaster toaster) {
    instance.toaster = toaster;
  }

  public static void injectAlexaContactsOptInHelper(InviteContactsActivity instance,
      AlexaContactsOptInHelper alexaContactsOptInHelper) {
    instance.alexaContactsOptInHelper = alexaContactsOptInHelper;
  }

  public static void injectMetricsRecorder(InviteContactsActivity instance,
      AlexaContactsMetricsRecorder metricsRecorder) {
    instance.metricsRecorder = metricsRecorder;
  }

  public static void injectLogger(InviteContactsActivity instance, Logger logger) {
    instance.logger = logger;
  }
}

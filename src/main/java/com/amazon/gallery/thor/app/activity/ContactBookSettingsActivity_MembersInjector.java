/*
 * Sets the settings view and metrics recorder on a ContactBookSettingsActivity by plain field
 * assignment, one static method per field.
 */
package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.thor.app.groups.settings.ContactBookSettingsView;
import com.amazon.gallery.thor.app.groups.share.AlexaContactsMetricsRecorder;

public final class ContactBookSettingsActivity_MembersInjector {
  public static void injectContactBookSettingsView(ContactBookSettingsActivity instance,
      ContactBookSettingsView contactBookSettingsView) {
    instance.contactBookSettingsView = contactBookSettingsView;
  }

  public static void injectMetricsRecorder(ContactBookSettingsActivity instance,
      AlexaContactsMetricsRecorder metricsRecorder) {
    instance.metricsRecorder = metricsRecorder;
  }
}

/*
 * Assigns the injected GroupViewMetricsHelper and GroupAlexaShareHelper onto a
 * DeleteGroupDialogFragment's public fields, one static method per field; each call simply
 * overwrites that field on the given instance.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

public final class DeleteGroupDialogFragment_MembersInjector {
   public static void injectGroupViewMetricsHelper(DeleteGroupDialogFragment instance, GroupViewMetricsHelper groupViewMetricsHelper) {
      instance.groupViewMetricsHelper = groupViewMetricsHelper;
   }

   public static void injectGroupAlexaShareHelper(DeleteGroupDialogFragment instance, GroupAlexaShareHelper groupAlexaShareHelper) {
      instance.groupAlexaShareHelper = groupAlexaShareHelper;
   }
}

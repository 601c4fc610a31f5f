/*
 * Assigns the metrics helper to a GroupMediaAction that has already been built, since its
 * constructor leaves the field unset.
 */
package com.amazon.gallery.thor.app.groups.actions;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;

public final class GroupMediaAction_MembersInjector {
  public static void injectGroupViewMetricsHelper(GroupMediaAction instance,
      GroupViewMetricsHelper groupViewMetricsHelper) {
    instance.groupViewMetricsHelper = groupViewMetricsHelper;
  }
}

/*
 * Static setters that write the reaction DAO and profiler into a NotificationBroadcastReceiver's
 * package-visible fields. The receiver builds its metric helpers from the profiler field, so that
 * field must be set by then.
 */
package com.amazon.gallery.notification;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;

public final class NotificationBroadcastReceiver_MembersInjector {
  public static void injectGroupsReactionDao(NotificationBroadcastReceiver instance,
      GroupsReactionDao groupsReactionDao) {
    instance.groupsReactionDao = groupsReactionDao;
  }

  public static void injectProfiler(NotificationBroadcastReceiver instance, Profiler profiler) {
    instance.profiler = profiler;
  }
}

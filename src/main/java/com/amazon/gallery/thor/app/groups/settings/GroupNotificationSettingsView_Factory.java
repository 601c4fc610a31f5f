/*
 * Implements Dagger's Factory for GroupNotificationSettingsView; the static method builds a view
 * from its four dependencies.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.notification.GalleryNotificationMetricRecorder;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;

public final class GroupNotificationSettingsView_Factory implements Factory<GroupNotificationSettingsView> {
  @Override
  public GroupNotificationSettingsView get() {
    return newGroupNotificationSettingsView(null, null, null, null);
  }

  public static GroupNotificationSettingsView newGroupNotificationSettingsView(
      Object presenter,
      GalleryGroup group,
      GroupViewMetricsHelper groupViewMetricsHelper,
      GalleryNotificationMetricRecorder notificationMetricRecorder) {
    // presenter arrives typed as Object and is cast, so anything other than a
    // GroupSettingsPresenter or null fails here with ClassCastException.
    return new GroupNotificationSettingsView((GroupSettingsPresenter) presenter, group, groupViewMetricsHelper, notificationMetricRecorder);
  }
}

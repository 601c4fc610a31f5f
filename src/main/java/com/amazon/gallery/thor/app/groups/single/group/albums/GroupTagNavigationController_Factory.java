/*
 * Builds GroupTagNavigationController instances for Dagger from three providers: an Activity, the
 * GalleryGroup and a GroupViewMetricsHelper. get() hands the stored providers to the static
 * provideInstance, so each get() call builds a new controller from whatever the providers return
 * at that moment.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.app.Activity;

import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupTagNavigationController_Factory implements Factory<GroupTagNavigationController> {
  public final Provider<Activity> activityProvider;

  public final Provider<GalleryGroup> groupProvider;

  public final Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider;

  public GroupTagNavigationController_Factory(Provider<Activity> activityProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    this.activityProvider = activityProvider;
    this.groupProvider = groupProvider;
    this.groupViewMetricsHelperProvider = groupViewMetricsHelperProvider;
  }

  @Override
  public GroupTagNavigationController get() {
    return provideInstance(activityProvider, groupProvider, groupViewMetricsHelperProvider);
  }

  public static GroupTagNavigationController provideInstance(Provider<Activity> activityProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // Each provider's get() is called once per construction, in the order of the constructor's
    // parameters, and any exception from a provider stops construction.
    return new GroupTagNavigationController(activityProvider.get(), groupProvider.get(), groupViewMetricsHelperProvider.get());
  }

  public static GroupTagNavigationController_Factory create(Provider<Activity> activityProvider,
      Provider<GalleryGroup> groupProvider,
      Provider<GroupViewMetricsHelper> groupViewMetricsHelperProvider) {
    // create only stores the providers; nothing is resolved until get() runs.
    return new GroupTagNavigationController_Factory(activityProvider, groupProvider, groupViewMetricsHelperProvider);
  }
}

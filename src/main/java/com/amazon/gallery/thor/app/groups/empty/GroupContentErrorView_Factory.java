/*
 * Dagger factory for GroupContentErrorView. Each get call pulls a GalleryActivity from the
 * provider and passes it to the static helper, so every call builds a new view.
 */
package com.amazon.gallery.thor.app.groups.empty;

import com.amazon.gallery.thor.app.activity.GalleryActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupContentErrorView_Factory implements Factory<GroupContentErrorView> {
  private final Provider<GalleryActivity> activityProvider;

  public GroupContentErrorView_Factory(Provider<GalleryActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GroupContentErrorView get() {
    return newGroupContentErrorView(activityProvider.get());
  }

  public static GroupContentErrorView newGroupContentErrorView(GalleryActivity activity) {
    return new GroupContentErrorView(activity);
  }
}

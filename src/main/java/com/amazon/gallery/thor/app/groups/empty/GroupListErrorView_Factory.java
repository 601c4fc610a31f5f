/*
 * Dagger factory for GroupListErrorView. Each get call asks the provider for a GalleryActivity and
 * builds a new view through the static helper, which callers can also use directly.
 */
package com.amazon.gallery.thor.app.groups.empty;

import com.amazon.gallery.thor.app.activity.GalleryActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupListErrorView_Factory implements Factory<GroupListErrorView> {
  private final Provider<GalleryActivity> activityProvider;

  public GroupListErrorView_Factory(Provider<GalleryActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public GroupListErrorView get() {
    return newGroupListErrorView(activityProvider.get());
  }

  public static GroupListErrorView newGroupListErrorView(GalleryActivity activity) {
    return new GroupListErrorView(activity);
  }
}

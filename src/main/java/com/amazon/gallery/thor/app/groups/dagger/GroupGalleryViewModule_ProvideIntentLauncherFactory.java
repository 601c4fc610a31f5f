/*
 * Supplies the ActivityLauncher<Intent> that GroupGalleryViewModule builds from an Activity.
 * Unlike the sibling factories that take a GalleryActivity, this one depends on a Provider of the
 * plain Android Activity. Each get() resolves the activity once, passes it to
 * provideIntentLauncher and rejects a null result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.thor.app.groups.list.ActivityLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideIntentLauncherFactory implements Factory<ActivityLauncher<Intent>> {
  public final GroupGalleryViewModule module;

  public final Provider<Activity> activityProvider;

  public GroupGalleryViewModule_ProvideIntentLauncherFactory(GroupGalleryViewModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ActivityLauncher<Intent> get() {
    return provideInstance(module, activityProvider);
  }

  public static ActivityLauncher<Intent> provideInstance(GroupGalleryViewModule module, Provider<Activity> activityProvider) {
    // Asks the activity provider on every call; the launcher receives whichever Activity that
    // provider returns at that moment.
    return proxyProvideIntentLauncher(module, activityProvider.get());
  }

  public static GroupGalleryViewModule_ProvideIntentLauncherFactory create(GroupGalleryViewModule module, Provider<Activity> activityProvider) {
    return new GroupGalleryViewModule_ProvideIntentLauncherFactory(module, activityProvider);
  }

  public static ActivityLauncher<Intent> proxyProvideIntentLauncher(GroupGalleryViewModule instance, Activity activity) {
    // Throws a NullPointerException with this message if provideIntentLauncher returns null.
    return Preconditions.checkNotNull(instance.provideIntentLauncher(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}

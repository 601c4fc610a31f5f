/*
 * Supplies a Finisher built by the module's provideFinisher from an Android Activity, which the
 * single stored provider resolves on every get call; checkNotNull rejects a null result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import android.app.Activity;

import com.amazon.gallery.thor.app.groups.comment.Finisher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideFinisherFactory implements Factory<Finisher> {
  @Override
  public Finisher get() {
    return provideInstance(module, activityProvider);
  }

  public static Finisher provideInstance(GroupGalleryViewModule module, Provider<Activity> activityProvider) {
    // The Activity is looked up here, when a Finisher is requested, and not when the factory is
    // created.
    return proxyProvideFinisher(module, activityProvider.get());
  }

  public static GroupGalleryViewModule_ProvideFinisherFactory create(GroupGalleryViewModule module,
      Provider<Activity> activityProvider) {
    return new GroupGalleryViewModule_ProvideFinisherFactory(module, activityProvider);
  }

  public static Finisher proxyProvideFinisher(GroupGalleryViewModule instance, Activity activity) {
    // Throws NullPointerException with this message if provideFinisher returns null.
    return Preconditions.checkNotNull(instance.provideFinisher(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public final GroupGalleryViewModule module;

  /**
   * Kept unresolved; only get and provideInstance call it.
   */
  public final Provider<Activity> activityProvider;

  public GroupGalleryViewModule_ProvideFinisherFactory(GroupGalleryViewModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }
}

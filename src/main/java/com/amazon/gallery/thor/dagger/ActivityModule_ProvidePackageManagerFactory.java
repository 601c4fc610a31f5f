/*
 * Supplies a PackageManager by asking the activity module to derive one from an Activity. Each
 * get() first resolves the Activity from its provider, then passes it to the module's
 * providePackageManager. A null result is rejected with a NullPointerException. Nothing is cached
 * here, so the Activity provider is consulted on every call.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePackageManagerFactory
    implements Factory<PackageManager> {
  public final ActivityModule module;
  /**
   * Resolved inside provideInstance rather than at construction, so the Activity is fetched only
   * when a PackageManager is actually requested.
   */
  public final Provider<Activity> activityProvider;

  public ActivityModule_ProvidePackageManagerFactory(ActivityModule module,
                                                     Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public PackageManager get() {
    return provideInstance(module, activityProvider);
  }

  public static PackageManager provideInstance(ActivityModule module,
                                               Provider<Activity> activityProvider) {
    return proxyProvidePackageManager(module, activityProvider.get());
  }

  public static ActivityModule_ProvidePackageManagerFactory create(ActivityModule module,
                                                                   Provider<Activity> activityProvider) {
    return new ActivityModule_ProvidePackageManagerFactory(module, activityProvider);
  }

  public static PackageManager proxyProvidePackageManager(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.providePackageManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}

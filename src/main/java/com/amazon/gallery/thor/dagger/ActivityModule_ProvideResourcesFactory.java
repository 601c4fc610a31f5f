/*
 * Supplies Android Resources by passing the current Activity to the module's provideResources.
 * get() resolves the Activity provider and forwards the Activity through proxyProvideResources. A
 * null return is turned into a NullPointerException, and no result is held between calls.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideResourcesFactory
    implements Factory<Resources> {
  public final ActivityModule module;
  public final Provider<Activity> activityProvider;

  public ActivityModule_ProvideResourcesFactory(ActivityModule module,
                                                Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Resources get() {
    return provideInstance(module, activityProvider);
  }

  public static Resources provideInstance(ActivityModule module,
                                          Provider<Activity> activityProvider) {
    return proxyProvideResources(module, activityProvider.get());
  }

  public static ActivityModule_ProvideResourcesFactory create(ActivityModule module,
                                                              Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideResourcesFactory(module, activityProvider);
  }

  /**
   * Can be called directly with an already-resolved Activity, skipping the provider. The same
   * non-null check applies, so callers never see a null Resources from this path either.
   */
  public static Resources proxyProvideResources(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.provideResources(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}

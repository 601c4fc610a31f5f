/*
 * Builds a PermissionsManager from a Profiler and a GlobalBusHelper through the activity module. A
 * get() call resolves both providers, profiler first, then hands the two values to
 * providePermissionManager. Preconditions.checkNotNull then enforces a non-null result and throws
 * a NullPointerException with the fixed message otherwise. The static create and proxy methods let
 * a component build the factory or call the module directly without holding a factory instance.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePermissionManagerFactory
    implements Factory<PermissionsManager> {
  public final ActivityModule module;
  public final Provider<Profiler> profilerProvider;
  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public ActivityModule_ProvidePermissionManagerFactory(ActivityModule module,
                                                        Provider<Profiler> profilerProvider,
                                                        Provider<GlobalBusHelper> globalBusHelperProvider) {
    this.module = module;
    this.profilerProvider = profilerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
  }

  @Override
  public PermissionsManager get() {
    return provideInstance(module, profilerProvider, globalBusHelperProvider);
  }

  /**
   * Static form of get(). The dependencies are pulled from their providers at call time, in
   * argument order, so any scoping or caching depends entirely on what those providers do.
   */
  public static PermissionsManager provideInstance(ActivityModule module,
                                                   Provider<Profiler> profilerProvider,
                                                   Provider<GlobalBusHelper> globalBusHelperProvider) {
    return proxyProvidePermissionManager(module, profilerProvider.get(), globalBusHelperProvider.get());
  }

  public static ActivityModule_ProvidePermissionManagerFactory create(ActivityModule module,
                                                                      Provider<Profiler> profilerProvider,
                                                                      Provider<GlobalBusHelper> globalBusHelperProvider) {
    return new ActivityModule_ProvidePermissionManagerFactory(module, profilerProvider, globalBusHelperProvider);
  }

  public static PermissionsManager proxyProvidePermissionManager(ActivityModule instance,
                                                                 Profiler profiler,
                                                                 GlobalBusHelper globalBusHelper) {
    // The message text is used only in the NullPointerException thrown when the module returns
    // null.
    return Preconditions.checkNotNull(instance.providePermissionManager(profiler, globalBusHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

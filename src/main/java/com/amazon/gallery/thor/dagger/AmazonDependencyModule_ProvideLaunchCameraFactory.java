/*
 * Supplies a LaunchCamera by calling the module's provideLaunchCamera each time get() runs, with a
 * NullPointerException if the module returns null. The shown module returns a new ThorLaunchCamera
 * there, so callers receive the LaunchCamera type while the module alone chooses the concrete
 * class.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.LaunchCamera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonDependencyModule_ProvideLaunchCameraFactory
    implements Factory<LaunchCamera> {
  public final AmazonDependencyModule module;

  public AmazonDependencyModule_ProvideLaunchCameraFactory(AmazonDependencyModule module) {
    this.module = module;
  }

  @Override
  public LaunchCamera get() {
    return provideInstance(module);
  }

  public static LaunchCamera provideInstance(AmazonDependencyModule module) {
    return proxyProvideLaunchCamera(module);
  }

  public static AmazonDependencyModule_ProvideLaunchCameraFactory create(
      AmazonDependencyModule module) {
    return new AmazonDependencyModule_ProvideLaunchCameraFactory(module);
  }

  public static LaunchCamera proxyProvideLaunchCamera(AmazonDependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideLaunchCamera(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a ScreenModeManager by delegating to the module's provideScreenModeManager each time
 * get() is called and turning a null return into a NullPointerException. The shown module returns
 * a new ThorScreenModeManager there, so state held by one manager is not seen by another unless
 * the component caches this binding.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonDependencyModule_ProvideScreenModeManagerFactory
    implements Factory<ScreenModeManager> {
  public final AmazonDependencyModule module;

  public AmazonDependencyModule_ProvideScreenModeManagerFactory(AmazonDependencyModule module) {
    this.module = module;
  }

  @Override
  public ScreenModeManager get() {
    return provideInstance(module);
  }

  public static ScreenModeManager provideInstance(AmazonDependencyModule module) {
    return proxyProvideScreenModeManager(module);
  }

  public static AmazonDependencyModule_ProvideScreenModeManagerFactory create(
      AmazonDependencyModule module) {
    return new AmazonDependencyModule_ProvideScreenModeManagerFactory(module);
  }

  public static ScreenModeManager proxyProvideScreenModeManager(AmazonDependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideScreenModeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

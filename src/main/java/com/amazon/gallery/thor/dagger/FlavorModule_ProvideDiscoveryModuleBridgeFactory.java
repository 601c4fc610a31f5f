/*
 * Supplies a DiscoveryModuleBridge from FlavorModule, routing get() through provideInstance and
 * the static proxy, which rejects a null bridge with a NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.discovery.DiscoveryModuleBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorModule_ProvideDiscoveryModuleBridgeFactory implements Factory<DiscoveryModuleBridge> {
  public final FlavorModule module;

  public FlavorModule_ProvideDiscoveryModuleBridgeFactory(FlavorModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryModuleBridge get() {
    // This factory holds no instance, and FlavorModule's method constructs a new
    // DiscoveryModuleBridge per call. Two get() calls therefore return distinct objects unless a
    // caching provider wraps this factory.
    return provideInstance(module);
  }

  public static DiscoveryModuleBridge provideInstance(FlavorModule module) {
    return proxyProvideDiscoveryModuleBridge(module);
  }

  public static FlavorModule_ProvideDiscoveryModuleBridgeFactory create(FlavorModule module) {
    return new FlavorModule_ProvideDiscoveryModuleBridgeFactory(module);
  }

  public static DiscoveryModuleBridge proxyProvideDiscoveryModuleBridge(FlavorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDiscoveryModuleBridge(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a CdaSdkBridge from FlavorModule. get() passes through provideInstance to the static
 * proxy, which calls provideCdaSdkBridge and throws a NullPointerException if it returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.cdasdk.CdaSdkBridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorModule_ProvideCdaSdkBridgeFactory implements Factory<CdaSdkBridge> {
  public final FlavorModule module;

  public FlavorModule_ProvideCdaSdkBridgeFactory(FlavorModule module) {
    this.module = module;
  }

  @Override
  public CdaSdkBridge get() {
    return provideInstance(module);
  }

  public static CdaSdkBridge provideInstance(FlavorModule module) {
    return proxyProvideCdaSdkBridge(module);
  }

  public static FlavorModule_ProvideCdaSdkBridgeFactory create(FlavorModule module) {
    return new FlavorModule_ProvideCdaSdkBridgeFactory(module);
  }

  /**
   * With FlavorModule as shown, the module method builds a new bridge on every call, so each get()
   * yields a different CdaSdkBridge.
   */
  public static CdaSdkBridge proxyProvideCdaSdkBridge(FlavorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCdaSdkBridge(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

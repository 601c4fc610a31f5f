/*
 * Supplies a NoWifiDialogFactory instance, which is the injected value and not this class, by
 * delegating to the module's provideNoWifiDialogFactory on each get(). A null return throws a
 * NullPointerException. With the shown module each call produces a new ThorNoWifiDialogFactory, so
 * repeated injections do not share one unless the component caches it.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.amazon.NoWifiDialogFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmazonDependencyModule_ProvideNoWifiDialogFactoryFactory
    implements Factory<NoWifiDialogFactory> {
  public final AmazonDependencyModule module;

  public AmazonDependencyModule_ProvideNoWifiDialogFactoryFactory(AmazonDependencyModule module) {
    this.module = module;
  }

  @Override
  public NoWifiDialogFactory get() {
    return provideInstance(module);
  }

  public static NoWifiDialogFactory provideInstance(AmazonDependencyModule module) {
    return proxyProvideNoWifiDialogFactory(module);
  }

  public static AmazonDependencyModule_ProvideNoWifiDialogFactoryFactory create(
      AmazonDependencyModule module) {
    return new AmazonDependencyModule_ProvideNoWifiDialogFactoryFactory(module);
  }

  public static NoWifiDialogFactory proxyProvideNoWifiDialogFactory(AmazonDependencyModule instance) {
    return Preconditions.checkNotNull(instance.provideNoWifiDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the AmazonMinerva client from an Android Context and a DeviceAttributeStore through the
 * module's providesAmazonMinerva. get() goes to provideInstance, which resolves the context
 * provider before the device attribute store provider. It then calls proxyProvidesAmazonMinerva,
 * which rejects a null client.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.minerva.client.common.api.AmazonMinerva;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AmazonMinerva, from MinervaMetricsModule.providesAmazonMinerva.
 * The providers are read again on every get() call.
 */
public final class MinervaMetricsModule_ProvidesAmazonMinervaFactory implements Factory<AmazonMinerva> {
  public final MinervaMetricsModule module;

  /**
   * The Context provider is resolved on each get(); the result is whatever Context the graph
   * binds.
   */
  public final Provider<Context> contextProvider;

  /**
   * Resolved after the context on each get(); the store's own construction cost is paid at that
   * point.
   */
  public final Provider<DeviceAttributeStore> deviceAttributeStoreProvider;

  public MinervaMetricsModule_ProvidesAmazonMinervaFactory(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAttributeStore> deviceAttributeStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.deviceAttributeStoreProvider = deviceAttributeStoreProvider;
  }

  @Override
  public AmazonMinerva get() {
    return provideInstance(module, contextProvider, deviceAttributeStoreProvider);
  }

  public static AmazonMinerva provideInstance(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAttributeStore> deviceAttributeStoreProvider) {
    // The context is fetched before the store because arguments are evaluated left to right; if
    // fetching the context throws, the store is never requested.
    return proxyProvidesAmazonMinerva(module, contextProvider.get(), deviceAttributeStoreProvider.get());
  }

  public static MinervaMetricsModule_ProvidesAmazonMinervaFactory create(
      MinervaMetricsModule module,
      Provider<Context> contextProvider,
      Provider<DeviceAttributeStore> deviceAttributeStoreProvider) {
    return new MinervaMetricsModule_ProvidesAmazonMinervaFactory(module, contextProvider, deviceAttributeStoreProvider);
  }

  public static AmazonMinerva proxyProvidesAmazonMinerva(
      MinervaMetricsModule instance, Context context, DeviceAttributeStore deviceAttributeStore) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so metrics writers built from this client always receive an instance.
    return Preconditions.checkNotNull(instance.providesAmazonMinerva(context, deviceAttributeStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the CloudFrontConfig by calling AppNetworkModule.provideCloudFrontConfig, which has no
 * dependencies, so this factory holds only the module. Every get() calls the module again, passing
 * through provideInstance and the null-checking proxy, and nothing here caches the result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.cloudfront.CloudFrontConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppNetworkModule_ProvideCloudFrontConfigFactory implements Factory<CloudFrontConfig> {
  public final AppNetworkModule module;

  public AppNetworkModule_ProvideCloudFrontConfigFactory(AppNetworkModule module) {
    this.module = module;
  }

  @Override
  public CloudFrontConfig get() {
    return provideInstance(module);
  }

  public static CloudFrontConfig provideInstance(AppNetworkModule module) {
    return proxyProvideCloudFrontConfig(module);
  }

  public static AppNetworkModule_ProvideCloudFrontConfigFactory create(AppNetworkModule module) {
    return new AppNetworkModule_ProvideCloudFrontConfigFactory(module);
  }

  public static CloudFrontConfig proxyProvideCloudFrontConfig(AppNetworkModule instance) {
    // A null return from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCloudFrontConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

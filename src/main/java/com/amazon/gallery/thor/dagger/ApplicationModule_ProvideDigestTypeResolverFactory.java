/*
 * Builds a DigestTypeResolver from a VisualDigestWeblabHelper: get() forwards to provideInstance,
 * which reads one helper from its provider and passes it with the module to
 * proxyProvideDigestTypeResolver, where the module's provideDigestTypeResolver constructs the
 * resolver and any null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.gallery.thor.deduplication.VisualDigestWeblabHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for DigestTypeResolver, from ApplicationModule.provideDigestTypeResolver.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideDigestTypeResolverFactory implements Factory<DigestTypeResolver> {
  public final ApplicationModule module;

  public final Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider;

  /**
   * Stores both references without checks, so failures from a null module or provider appear only
   * when get() runs.
   */
  public ApplicationModule_ProvideDigestTypeResolverFactory(
      ApplicationModule module,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    this.module = module;
    this.visualDigestWeblabHelperProvider = visualDigestWeblabHelperProvider;
  }

  @Override
  public DigestTypeResolver get() {
    return provideInstance(module, visualDigestWeblabHelperProvider);
  }

  public static DigestTypeResolver provideInstance(
      ApplicationModule module,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    // The helper provider is called before the module, so if it throws, provideDigestTypeResolver
    // is never reached.
    return proxyProvideDigestTypeResolver(module, visualDigestWeblabHelperProvider.get());
  }

  public static ApplicationModule_ProvideDigestTypeResolverFactory create(
      ApplicationModule module,
      Provider<VisualDigestWeblabHelper> visualDigestWeblabHelperProvider) {
    return new ApplicationModule_ProvideDigestTypeResolverFactory(module, visualDigestWeblabHelperProvider);
  }

  public static DigestTypeResolver proxyProvideDigestTypeResolver(
      ApplicationModule instance, VisualDigestWeblabHelper visualDigestWeblabHelper) {
    // Returns the module's resolver unchanged unless it is null, in which case a
    // NullPointerException is thrown.
    return Preconditions.checkNotNull(instance.provideDigestTypeResolver(visualDigestWeblabHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a FeatureChecker by handing a Context and a PhotosDemoManager to the module's
 * provideFeatureChecker. get() calls provideInstance, which fetches the Context first and then the
 * demo manager, and proxyProvideFeatureChecker turns a null return into a NullPointerException. No
 * instance is kept between calls.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.thor.app.FeatureChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FeatureChecker, from ApplicationModule.provideFeatureChecker.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideFeatureCheckerFactory implements Factory<FeatureChecker> {
  /**
   * Holds the module that performs the construction; it is used only in
   * proxyProvideFeatureChecker.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  public ApplicationModule_ProvideFeatureCheckerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
  }

  @Override
  public FeatureChecker get() {
    return provideInstance(module, contextProvider, photosDemoManagerProvider);
  }

  public static FeatureChecker provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    // Resolves the two providers in order, Context first; if the Context provider throws, the
    // PhotosDemoManager provider is not reached.
    return proxyProvideFeatureChecker(module, contextProvider.get(), photosDemoManagerProvider.get());
  }

  public static ApplicationModule_ProvideFeatureCheckerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    return new ApplicationModule_ProvideFeatureCheckerFactory(module, contextProvider, photosDemoManagerProvider);
  }

  public static FeatureChecker proxyProvideFeatureChecker(
      ApplicationModule instance, Context context, PhotosDemoManager photosDemoManager) {
    // A null from provideFeatureChecker fails here with this message rather than reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideFeatureChecker(context, photosDemoManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an UploadRequestFetchExceptionResolver by calling
 * ApplicationModule.provideUploadRequestFetchExceptionResolver with a WeblabManager and a
 * Profiler. The two providers are stored at construction and resolved only in provideInstance,
 * once per get(). proxyProvideUploadRequestFetchExceptionResolver then calls the module and throws
 * if it returns null. The factory keeps no result, so each get() builds through the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.upload.UploadRequestFetchExceptionResolver;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUploadRequestFetchExceptionResolverFactory implements Factory<UploadRequestFetchExceptionResolver> {
  public final ApplicationModule module;

  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  /**
   * The WeblabManager provider comes before the Profiler provider, matching the module method's
   * parameter order.
   */
  public ApplicationModule_ProvideUploadRequestFetchExceptionResolverFactory(
      ApplicationModule module, Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override 
  public UploadRequestFetchExceptionResolver get() {
    return provideInstance(module, weblabManagerProvider, profilerProvider);
  }

  public static UploadRequestFetchExceptionResolver provideInstance(ApplicationModule module,
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // The WeblabManager is fetched before the Profiler. If the first provider throws, the second
    // is never called.
    return proxyProvideUploadRequestFetchExceptionResolver(module, weblabManagerProvider.get(), profilerProvider.get());
  }

  public static ApplicationModule_ProvideUploadRequestFetchExceptionResolverFactory create(
      ApplicationModule module, Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new ApplicationModule_ProvideUploadRequestFetchExceptionResolverFactory(module, weblabManagerProvider, profilerProvider);
  }

  public static UploadRequestFetchExceptionResolver proxyProvideUploadRequestFetchExceptionResolver(
      ApplicationModule instance, WeblabManager weblabManager, Profiler profiler) {
    // checkNotNull turns a null resolver into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUploadRequestFetchExceptionResolver(weblabManager, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

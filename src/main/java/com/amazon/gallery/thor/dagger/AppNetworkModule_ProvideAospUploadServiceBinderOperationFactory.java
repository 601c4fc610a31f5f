/*
 * Supplies UploaderServiceBinder objects by calling
 * AppNetworkModule.provideAospUploadServiceBinderOperation with a logger, context and profiler.
 * get() goes through the static provideInstance, which resolves each Provider again on every call,
 * then through the static proxy method, which rejects a null result. Nothing in this class caches,
 * so every get() asks the module for another binder.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.uploader.UploaderServiceBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppNetworkModule_ProvideAospUploadServiceBinderOperationFactory implements Factory<UploaderServiceBinder> {
  public final AppNetworkModule module;

  public final Provider<Logger> loggerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Profiler> profilerProvider;

  public AppNetworkModule_ProvideAospUploadServiceBinderOperationFactory(AppNetworkModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
    this.contextProvider = contextProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public UploaderServiceBinder get() {
    return provideInstance(module, loggerProvider, contextProvider, profilerProvider);
  }

  /**
   * Each call invokes get() on all three Providers, in argument order, before the module method
   * runs.
   */
  public static UploaderServiceBinder provideInstance(AppNetworkModule module,
      Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    return proxyProvideAospUploadServiceBinderOperation(module, loggerProvider.get(), contextProvider.get(), profilerProvider.get());
  }

  /**
   * Static alternative to the constructor that keeps the same argument order.
   */
  public static AppNetworkModule_ProvideAospUploadServiceBinderOperationFactory create(
      AppNetworkModule module, Provider<Logger> loggerProvider, Provider<Context> contextProvider,
      Provider<Profiler> profilerProvider) {
    return new AppNetworkModule_ProvideAospUploadServiceBinderOperationFactory(module, loggerProvider, contextProvider, profilerProvider);
  }

  public static UploaderServiceBinder proxyProvideAospUploadServiceBinderOperation(
      AppNetworkModule instance, Logger logger, Context context, Profiler profiler) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message; otherwise the binder is returned unchanged.
    return Preconditions.checkNotNull(instance.provideAospUploadServiceBinderOperation(logger, context, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

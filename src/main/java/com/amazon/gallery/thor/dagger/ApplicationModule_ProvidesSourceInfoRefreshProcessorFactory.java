/*
 * Supplies a SourceInfoRefreshProcessor that ApplicationModule builds from a Context. get() hands
 * the module and the Context provider to provideInstance, which resolves the Context and calls the
 * static proxy. The proxy invokes providesSourceInfoRefreshProcessor and throws a
 * NullPointerException on a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.cds.SourceInfoRefreshProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSourceInfoRefreshProcessorFactory implements Factory<SourceInfoRefreshProcessor> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvidesSourceInfoRefreshProcessorFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SourceInfoRefreshProcessor get() {
    return provideInstance(module, contextProvider);
  }

  public static SourceInfoRefreshProcessor provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched on every call and never in the constructor. The factory can therefore
    // be built before its provider is able to yield a Context, as long as get() waits until it
    // can.
    return proxyProvidesSourceInfoRefreshProcessor(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesSourceInfoRefreshProcessorFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesSourceInfoRefreshProcessorFactory(module, contextProvider);
  }

  public static SourceInfoRefreshProcessor proxyProvidesSourceInfoRefreshProcessor(
      ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providesSourceInfoRefreshProcessor(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

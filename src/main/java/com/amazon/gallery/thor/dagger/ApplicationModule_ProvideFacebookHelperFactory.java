/*
 * Builds a FacebookHelper for dependency injection from an ApplicationModule and providers for a
 * Context, an AuthenticationManager and a Profiler. Control flows from get() into the static
 * provideInstance, which resolves the three providers, and then into proxyProvideFacebookHelper,
 * which asks the module for the helper and refuses a null result. Nothing built is stored here, so
 * every get() goes back to the module.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for FacebookHelper, from ApplicationModule.provideFacebookHelper.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideFacebookHelperFactory implements Factory<FacebookHelper> {
  /**
   * Stored without a null check, so a null module only fails on the first get(), when the proxy
   * calls provideFacebookHelper on it.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public ApplicationModule_ProvideFacebookHelperFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public FacebookHelper get() {
    // Uses the same static path that callers without a factory instance use, so both routes build
    // the helper identically.
    return provideInstance(module, contextProvider, authenticationManagerProvider, profilerProvider);
  }

  public static FacebookHelper provideInstance(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    // Java evaluates arguments left to right, so the Context is fetched first and the Profiler
    // last; if one provider throws, the ones after it are never called.
    return proxyProvideFacebookHelper(module, contextProvider.get(), authenticationManagerProvider.get(), profilerProvider.get());
  }

  public static ApplicationModule_ProvideFacebookHelperFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Profiler> profilerProvider) {
    return new ApplicationModule_ProvideFacebookHelperFactory(module, contextProvider, authenticationManagerProvider, profilerProvider);
  }

  public static FacebookHelper proxyProvideFacebookHelper(
      ApplicationModule instance,
      Context context,
      AuthenticationManager authenticationManager,
      Profiler profiler) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never hands out a null helper.
    return Preconditions.checkNotNull(instance.provideFacebookHelper(context, authenticationManager, profiler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

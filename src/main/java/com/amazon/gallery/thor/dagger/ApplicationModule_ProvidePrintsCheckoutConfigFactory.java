/*
 * Supplies a PrintsCheckoutConfig by calling ApplicationModule.providePrintsCheckoutConfig, which
 * takes no arguments, and rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePrintsCheckoutConfigFactory implements Factory<PrintsCheckoutConfig> {
  /**
   * The module is fixed at construction and is asked again on every get().
   */
  public final ApplicationModule module;

  public ApplicationModule_ProvidePrintsCheckoutConfigFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each call reaches the module method again; whether callers share
   * one config depends only on what that method returns.
   */
  @Override
  public PrintsCheckoutConfig get() {
    return provideInstance(module);
  }

  public static PrintsCheckoutConfig provideInstance(ApplicationModule module) {
    return proxyProvidePrintsCheckoutConfig(module);
  }

  public static ApplicationModule_ProvidePrintsCheckoutConfigFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePrintsCheckoutConfigFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException with the fixed message, so a
   * caller never receives null.
   */
  public static PrintsCheckoutConfig proxyProvidePrintsCheckoutConfig(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providePrintsCheckoutConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

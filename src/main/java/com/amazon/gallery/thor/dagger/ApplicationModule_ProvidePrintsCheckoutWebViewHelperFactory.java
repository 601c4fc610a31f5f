/*
 * Builds a PrintsCheckoutWebViewHelper from a checkout config and a ReactInitializer. get() first
 * resolves both dependencies through their providers. It then passes them to
 * ApplicationModule.providePrintsCheckoutWebViewHelper and rejects a null result. The static
 * create and provideInstance methods run the same path, so callers can use it without holding the
 * factory's fields.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;
import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;
import com.amazon.reactnative.ReactInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePrintsCheckoutWebViewHelperFactory implements Factory<PrintsCheckoutWebViewHelper> {
  public final ApplicationModule module;

  /**
   * This provider is read on each get() and not stored, so a new config comes back only if its own
   * binding creates one.
   */
  public final Provider<PrintsCheckoutConfig> printsCheckoutConfigProvider;

  public final Provider<ReactInitializer> reactInitializerProvider;

  public ApplicationModule_ProvidePrintsCheckoutWebViewHelperFactory(ApplicationModule module,
      Provider<PrintsCheckoutConfig> printsCheckoutConfigProvider,
      Provider<ReactInitializer> reactInitializerProvider) {
    this.module = module;
    this.printsCheckoutConfigProvider = printsCheckoutConfigProvider;
    this.reactInitializerProvider = reactInitializerProvider;
  }

  @Override
  public PrintsCheckoutWebViewHelper get() {
    return provideInstance(module, printsCheckoutConfigProvider, reactInitializerProvider);
  }

  public static PrintsCheckoutWebViewHelper provideInstance(ApplicationModule module,
      Provider<PrintsCheckoutConfig> printsCheckoutConfigProvider,
      Provider<ReactInitializer> reactInitializerProvider) {
    // Java evaluates arguments left to right, so the config provider runs before the
    // ReactInitializer provider. If either throws, the module method is never called.
    return proxyProvidePrintsCheckoutWebViewHelper(module, printsCheckoutConfigProvider.get(), reactInitializerProvider.get());
  }

  public static ApplicationModule_ProvidePrintsCheckoutWebViewHelperFactory create(
      ApplicationModule module, Provider<PrintsCheckoutConfig> printsCheckoutConfigProvider,
      Provider<ReactInitializer> reactInitializerProvider) {
    return new ApplicationModule_ProvidePrintsCheckoutWebViewHelperFactory(module, printsCheckoutConfigProvider, reactInitializerProvider);
  }

  public static PrintsCheckoutWebViewHelper proxyProvidePrintsCheckoutWebViewHelper(
      ApplicationModule instance, PrintsCheckoutConfig printsCheckoutConfig,
      ReactInitializer reactInitializer) {
    // A null from the module method becomes a NullPointerException carrying the fixed message, not
    // a null helper.
    return Preconditions.checkNotNull(instance.providePrintsCheckoutWebViewHelper(printsCheckoutConfig, reactInitializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a PrintsAuthenticatedWebViewClient by resolving a PrintsCheckoutWebViewHelper and
 * passing it to GalleryModule.providePrintsAuthenticatedWebViewClient. get() routes through the
 * static provideInstance and then the static proxy, which rejects a null client.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.app.activity.PrintsAuthenticatedWebViewClient;
import com.amazon.gallery.thor.app.activity.PrintsCheckoutWebViewHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory implements Factory<PrintsAuthenticatedWebViewClient> {
  public final GalleryModule module;

  /**
   * Resolved afresh on every get(), so whether clients share a helper is up to this provider.
   */
  public final Provider<PrintsCheckoutWebViewHelper> printsCheckoutWebViewHelperProvider;

  public GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory(
      final GalleryModule module,
      final Provider<PrintsCheckoutWebViewHelper> printsCheckoutWebViewHelperProvider) {
    this.module = module;
    this.printsCheckoutWebViewHelperProvider = printsCheckoutWebViewHelperProvider;
  }

  @Override
  public PrintsAuthenticatedWebViewClient get() {
    return provideInstance(module, printsCheckoutWebViewHelperProvider);
  }

  public static PrintsAuthenticatedWebViewClient provideInstance(final GalleryModule module,
      final Provider<PrintsCheckoutWebViewHelper> printsCheckoutWebViewHelperProvider) {
    // The helper provider is asked before the module, so a failure there means the module method
    // never runs.
    return proxyProvidePrintsAuthenticatedWebViewClient(module, printsCheckoutWebViewHelperProvider.get());
  }

  public static GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory create(
      final GalleryModule module,
      final Provider<PrintsCheckoutWebViewHelper> printsCheckoutWebViewHelperProvider) {
    // Builds a factory identical to one made with the constructor.
    return new GalleryModule_ProvidePrintsAuthenticatedWebViewClientFactory(module, printsCheckoutWebViewHelperProvider);
  }

  public static PrintsAuthenticatedWebViewClient proxyProvidePrintsAuthenticatedWebViewClient(
      final GalleryModule instance,
      final PrintsCheckoutWebViewHelper printsCheckoutWebViewHelper) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // client handed to the caller.
    return Preconditions.checkNotNull(instance.providePrintsAuthenticatedWebViewClient(printsCheckoutWebViewHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Static setters that assign the two injected dependencies of a PrintsCheckoutActivity straight to
 * its public fields; each call overwrites whatever the field held.
 */
package com.amazon.gallery.thor.app.activity;

public final class PrintsCheckoutActivity_MembersInjector {
  public static void injectPrintsAuthenticatedWebViewClient(PrintsCheckoutActivity instance,
      PrintsAuthenticatedWebViewClient printsAuthenticatedWebViewClient) {
    instance.printsAuthenticatedWebViewClient = printsAuthenticatedWebViewClient;
  }

  public static void injectPrintsCheckoutWebViewHelper(PrintsCheckoutActivity instance,
      PrintsCheckoutWebViewHelper printsCheckoutWebViewHelper) {
    instance.printsCheckoutWebViewHelper = printsCheckoutWebViewHelper;
  }
}

package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.thor.app.prints.PrintsCheckoutConfig;

/**
 * Sets the injected fields of PrintsActivity directly; each field stays as it is until its setter
 * runs.
 */
public final class PrintsActivity_MembersInjector {
  public static void injectPrintsCheckoutConfig(
      PrintsActivity instance, PrintsCheckoutConfig printsCheckoutConfig) {
    instance.printsCheckoutConfig = printsCheckoutConfig;
  }
}

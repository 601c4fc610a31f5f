/*
 * Static setters that write each injected field of JsonLoaderNativeModule through its public
 * field; none reads another field, so they can run in any order.
 */
package com.amazon.uitoolkit;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.reactnative.NativeModuleOptionsProvider;

/**
 * Sets the injected fields of JsonLoaderNativeModule directly; each field stays as it is until its
 * setter runs.
 */
public final class JsonLoaderNativeModule_MembersInjector {
  public static void injectAuthenticationManager(
      JsonLoaderNativeModule instance, AuthenticationManager authenticationManager) {
    // There is no null check, and load reads this field before anything else.
    instance.authenticationManager = authenticationManager;
  }

  public static void injectNativeModuleOptionsProvider(
      JsonLoaderNativeModule instance, NativeModuleOptionsProvider nativeModuleOptionsProvider) {
    instance.nativeModuleOptionsProvider = nativeModuleOptionsProvider;
  }

  public static void injectUserAgent(JsonLoaderNativeModule instance, UserAgent userAgent) {
    instance.userAgent = userAgent;
  }
}

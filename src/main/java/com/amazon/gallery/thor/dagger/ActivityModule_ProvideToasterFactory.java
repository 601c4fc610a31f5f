/*
 * Supplies a Toaster that the activity module builds from a Context. get() resolves the Context
 * provider, passes the Context to provideToaster and throws a NullPointerException if the module
 * returns null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.comment.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideToasterFactory
    implements Factory<Toaster> {
  public final ActivityModule module;
  /**
   * Typed as a generic Context rather than an Activity, so whatever binding the component has for
   * Context is what the Toaster receives.
   */
  public final Provider<Context> contextProvider;

  public ActivityModule_ProvideToasterFactory(ActivityModule module,
                                              Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Toaster get() {
    return provideInstance(module, contextProvider);
  }

  public static Toaster provideInstance(ActivityModule module, Provider<Context> contextProvider) {
    return proxyProvideToaster(module, contextProvider.get());
  }

  public static ActivityModule_ProvideToasterFactory create(ActivityModule module,
                                                            Provider<Context> contextProvider) {
    return new ActivityModule_ProvideToasterFactory(module, contextProvider);
  }

  /**
   * Entry point that bypasses the provider when the caller already holds a Context.
   */
  public static Toaster proxyProvideToaster(ActivityModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideToaster(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

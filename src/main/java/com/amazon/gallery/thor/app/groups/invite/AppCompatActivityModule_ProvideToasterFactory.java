/*
 * Dagger factory that builds a new Toaster on every get, reading the Context from its provider
 * each time and passing it to the module's provideToaster.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;

import com.amazon.gallery.thor.app.groups.comment.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppCompatActivityModule_ProvideToasterFactory implements Factory<Toaster> {
  private final AppCompatActivityModule module;

  private final Provider<Context> contextProvider;

  public AppCompatActivityModule_ProvideToasterFactory(AppCompatActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Toaster get() {
    return provideInstance(module, contextProvider);
  }

  public static Toaster provideInstance(AppCompatActivityModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved at call time, not held by the factory.
    return proxyProvideToaster(module, contextProvider.get());
  }

  public static Toaster proxyProvideToaster(AppCompatActivityModule instance, Context context) {
    // A null Toaster fails here with this message; provideToaster always returns a new anonymous
    // instance, so this check does not trip.
    return Preconditions.checkNotNull(instance.provideToaster(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

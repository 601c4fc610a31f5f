/*
 * Wraps RxModule so that each get() returns a new CompositeDisposable obtained through the module,
 * with a null check on the module's result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class RxModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  public final RxModule module;

  public RxModule_ProvideCompositeDisposableFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideInstance(module);
  }

  public static CompositeDisposable provideInstance(RxModule module) {
    // No providers are needed, so the static path takes only the module.
    return proxyProvideCompositeDisposable(module);
  }

  public static RxModule_ProvideCompositeDisposableFactory create(RxModule module) {
    return new RxModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable proxyProvideCompositeDisposable(RxModule instance) {
    // A null from the module would throw a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

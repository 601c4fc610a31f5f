/*
 * Exposes the Activity held by TvActivityModule: get() passes through provideInstance to the proxy
 * method, which calls provideTvActivity and refuses a null result. No other inputs are needed.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvActivityModule_ProvideTvActivityFactory implements Factory<Activity> {
  public final TvActivityModule module;

  public TvActivityModule_ProvideTvActivityFactory(TvActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }

  public static Activity provideInstance(TvActivityModule module) {
    return proxyProvideTvActivity(module);
  }

  public static TvActivityModule_ProvideTvActivityFactory create(TvActivityModule module) {
    return new TvActivityModule_ProvideTvActivityFactory(module);
  }

  public static Activity proxyProvideTvActivity(TvActivityModule instance) {
    // If the module has no Activity to return, this throws a NullPointerException with the message
    // rather than injecting null.
    return Preconditions.checkNotNull(instance.provideTvActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

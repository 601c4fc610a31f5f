/*
 * Hands out a fresh CompositeDisposable on every call, so callers never share one container of
 * subscriptions.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import io.reactivex.disposables.CompositeDisposable;

public class RxModule {

  public CompositeDisposable provideCompositeDisposable() {
    return new CompositeDisposable();
  }
}

/*
 * Dagger factory for GroupMediaSortHelper. create() wraps a context provider. Each get() builds a
 * new helper from the context the provider returns at that moment, so helpers are shared only if
 * the component caches them.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMediaSortHelper_Factory implements Factory<GroupMediaSortHelper> {
  public final Provider<Context> contextProvider;

  public GroupMediaSortHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupMediaSortHelper get() {
    return provideInstance(contextProvider);
  }

  /**
   * Calls the context provider once per helper.
   */
  public static GroupMediaSortHelper provideInstance(Provider<Context> contextProvider) {
    return new GroupMediaSortHelper(contextProvider.get());
  }

  public static GroupMediaSortHelper_Factory create(Provider<Context> contextProvider) {
    return new GroupMediaSortHelper_Factory(contextProvider);
  }
}

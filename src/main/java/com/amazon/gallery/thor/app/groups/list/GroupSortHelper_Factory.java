/*
 * Builds GroupSortHelper instances for dependency injection. Each get() pulls a Context and a
 * Profiler from the providers and constructs a new helper, so nothing is cached here.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSortHelper_Factory implements Factory<GroupSortHelper> {
  private final Provider<Context> contextProvider;
  private final Provider<Profiler> profilerProvider;

  public GroupSortHelper_Factory(Provider<Context> contextProvider, Provider<Profiler> profilerProvider) {
    this.contextProvider = contextProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GroupSortHelper get() {
    return newGroupSortHelper(contextProvider.get(), profilerProvider.get());
  }

  /**
   * Builds the helper directly from given values, without going through the providers.
   */
  public static GroupSortHelper newGroupSortHelper(Context context, Profiler profiler) {
    return new GroupSortHelper(context, profiler);
  }
}

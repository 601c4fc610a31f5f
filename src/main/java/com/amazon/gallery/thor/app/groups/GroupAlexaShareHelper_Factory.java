/*
 * Lets Dagger build GroupAlexaShareHelper from a WeblabManager provider and a Profiler provider.
 * create() keeps the two providers in a new factory. get() reads each provider once and hands the
 * values to newGroupAlexaShareHelper, which calls the injected constructor.
 */
package com.amazon.gallery.thor.app.groups;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new GroupAlexaShareHelper.
 */
public final class GroupAlexaShareHelper_Factory implements Factory<GroupAlexaShareHelper> {
  private final Provider<WeblabManager> weblabManagerProvider;
  private final Provider<Profiler> profilerProvider;

  public GroupAlexaShareHelper_Factory(Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GroupAlexaShareHelper get() {
    // Every call builds a new helper from fresh provider reads, and with it a new weblab provider
    // inside that helper.
    return newGroupAlexaShareHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  public static GroupAlexaShareHelper_Factory create(Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new GroupAlexaShareHelper_Factory(weblabManagerProvider, profilerProvider);
  }

  public static GroupAlexaShareHelper newGroupAlexaShareHelper(WeblabManager weblabManager, Profiler profiler) {
    return new GroupAlexaShareHelper(weblabManager, profiler);
  }
}

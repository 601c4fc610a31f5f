/*
 * Dagger factory that creates a GroupPrivacySettingsWeblabHelper on each get call. create wraps
 * two providers in a new factory, and provideInstance resolves both providers and calls the
 * helper's constructor.
 */
package com.amazon.gallery.thor.app.groups.settings;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupPrivacySettingsWeblabHelper_Factory
    implements Factory<GroupPrivacySettingsWeblabHelper> {
  public final Provider<WeblabManager> weblabManagerProvider;

  public final Provider<Profiler> profilerProvider;

  public GroupPrivacySettingsWeblabHelper_Factory(Provider<WeblabManager> weblabManagerProvider,
      Provider<Profiler> profilerProvider) {
    this.weblabManagerProvider = weblabManagerProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public GroupPrivacySettingsWeblabHelper get() {
    return provideInstance(weblabManagerProvider, profilerProvider);
  }

  public static GroupPrivacySettingsWeblabHelper provideInstance(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    // Both providers are read on every call, the weblab manager first, so each call builds a new
    // helper and a new ComponentProfiler.
    return new GroupPrivacySettingsWeblabHelper(weblabManagerProvider.get(), profilerProvider.get());
  }

  public static GroupPrivacySettingsWeblabHelper_Factory create(
      Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider) {
    return new GroupPrivacySettingsWeblabHelper_Factory(weblabManagerProvider, profilerProvider);
  }
}

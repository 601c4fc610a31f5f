/*
 * Dependency-injection factory that builds a StartTvSlideshowAction from an activity provider and
 * a profiler provider. get and the static provideInstance call each provider once per build, so
 * every call yields a new action. create only wraps the two providers and builds nothing until get
 * is called.
 */
package com.amazon.gallery.thor.app.actions;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartTvSlideshowAction_Factory implements Factory<StartTvSlideshowAction> {
  public final Provider<Activity> activityProvider;

  public final Provider<Profiler> profilerProvider;

  public StartTvSlideshowAction_Factory(Provider<Activity> activityProvider,
      Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public StartTvSlideshowAction get() {  
    // Delegates to the static builder so instance and static paths construct actions identically.
    return provideInstance(activityProvider, profilerProvider);
  }

  public static StartTvSlideshowAction provideInstance(
      Provider<Activity> activityProvider, Provider<Profiler> profilerProvider) {  
    return new StartTvSlideshowAction(activityProvider.get(), profilerProvider.get());
  }

  public static StartTvSlideshowAction_Factory create(Provider<Activity> activityProvider,
      Provider<Profiler> profilerProvider) {  
    return new StartTvSlideshowAction_Factory(activityProvider, profilerProvider);
  }
}

/*
 * Builds StartSlideshowAction instances for dependency injection from two providers, one for the
 * activity and one for the profiler. create wraps the providers; get pulls a value from each on
 * every call and hands them to newStartSlideshowAction, which calls the injected constructor.
 */
package com.amazon.gallery.thor.app.actions;

import android.app.Activity;
import com.amazon.gallery.foundation.metrics.Profiler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory; every get() builds a new StartSlideshowAction.
 */
public final class StartSlideshowAction_Factory implements Factory<StartSlideshowAction> {
  private final Provider<Activity> activityProvider;
  private final Provider<Profiler> profilerProvider;

  public StartSlideshowAction_Factory(Provider<Activity> activityProvider, Provider<Profiler> profilerProvider) {
    this.activityProvider = activityProvider;
    this.profilerProvider = profilerProvider;
  }

  @Override
  public StartSlideshowAction get() {
    // Both providers are queried on each call, so every action gets the activity and profiler
    // current at that moment.
    return newStartSlideshowAction(activityProvider.get(), profilerProvider.get());
  }

  public static StartSlideshowAction_Factory create(Provider<Activity> activityProvider, Provider<Profiler> profilerProvider) {
    return new StartSlideshowAction_Factory(activityProvider, profilerProvider);
  }

  public static StartSlideshowAction newStartSlideshowAction(Activity activity, Profiler profiler) {
    return new StartSlideshowAction(activity, profiler);
  }
}

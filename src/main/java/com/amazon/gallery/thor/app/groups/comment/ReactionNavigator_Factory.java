/*
 * Dagger factory that builds a ReactionNavigator from an Activity provider, reading the provider
 * once per get(), so each navigator receives the activity the provider returns at that time;
 * newReactionNavigator skips the provider for callers that already hold an activity.
 */
package com.amazon.gallery.thor.app.groups.comment;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReactionNavigator on each get() call, from the current value of each provider.
 */
public final class ReactionNavigator_Factory implements Factory<ReactionNavigator> {
  /**
   * Kept as a provider; nothing is resolved until get() runs.
   */
  public final Provider<Activity> activityProvider;

  public ReactionNavigator_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ReactionNavigator get() {
    return provideInstance(activityProvider);
  }

  public static ReactionNavigator provideInstance(Provider<Activity> activityProvider) {
    return new ReactionNavigator(activityProvider.get());
  }

  public static ReactionNavigator_Factory create(Provider<Activity> activityProvider) {
    return new ReactionNavigator_Factory(activityProvider);
  }

  public static ReactionNavigator newReactionNavigator(Activity activity) {
    return new ReactionNavigator(activity);
  }
}

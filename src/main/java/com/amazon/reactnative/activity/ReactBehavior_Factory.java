package com.amazon.reactnative.activity;

import android.app.Activity;
import com.amazon.reactnative.ReactInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ReactBehavior on each get() call, from the current value of each provider.
 */
public final class ReactBehavior_Factory implements Factory<ReactBehavior> {
  public final Provider<Activity> activityProvider;

  public final Provider<ReactInitializer> reactInitializerProvider;

  public ReactBehavior_Factory(
      Provider<Activity> activityProvider, Provider<ReactInitializer> reactInitializerProvider) {
    this.activityProvider = activityProvider;
    this.reactInitializerProvider = reactInitializerProvider;
  }

  @Override
  public ReactBehavior get() {
    return provideInstance(activityProvider, reactInitializerProvider);
  }

  public static ReactBehavior provideInstance(
      Provider<Activity> activityProvider, Provider<ReactInitializer> reactInitializerProvider) {
    return new ReactBehavior(activityProvider.get(), reactInitializerProvider.get());
  }

  public static ReactBehavior_Factory create(
      Provider<Activity> activityProvider, Provider<ReactInitializer> reactInitializerProvider) {
    return new ReactBehavior_Factory(activityProvider, reactInitializerProvider);
  }

  public static ReactBehavior newReactBehavior(
      Activity activity, ReactInitializer reactInitializer) {
    return new ReactBehavior(activity, reactInitializer);
  }
}

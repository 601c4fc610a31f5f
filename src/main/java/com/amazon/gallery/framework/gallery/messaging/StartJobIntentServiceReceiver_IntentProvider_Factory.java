/*
 * Dagger Factory for IntentProvider: get() and provideInstance() each build a new IntentProvider,
 * while create() returns the single shared factory instance.
 */
package com.amazon.gallery.framework.gallery.messaging;

import dagger.internal.Factory;

public final class StartJobIntentServiceReceiver_IntentProvider_Factory implements Factory<StartJobIntentServiceReceiver.IntentProvider> {
  public static final StartJobIntentServiceReceiver_IntentProvider_Factory INSTANCE = new StartJobIntentServiceReceiver_IntentProvider_Factory();

  @Override
  public StartJobIntentServiceReceiver.IntentProvider get() {
    return provideInstance();
  }

  public static StartJobIntentServiceReceiver.IntentProvider provideInstance() {
    return new StartJobIntentServiceReceiver.IntentProvider();
  }

  public static StartJobIntentServiceReceiver_IntentProvider_Factory create() {
    return INSTANCE;
  }
}

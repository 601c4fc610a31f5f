/*
 * Supplies GettingStartedNotificationUtil to Dagger from a provider of
 * StartJobIntentServiceReceiver.IntentProvider, resolving it only when an instance is requested.
 */
package com.amazon.gallery.thor.gettingstarted;

import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GettingStartedNotificationUtil_Factory implements Factory<GettingStartedNotificationUtil> {
  public final Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceReceiverIntentProvider;

  public GettingStartedNotificationUtil_Factory(
      Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceReceiverIntentProvider) {
    this.startJobIntentServiceReceiverIntentProvider = startJobIntentServiceReceiverIntentProvider;
  }

  @Override
  public GettingStartedNotificationUtil get() {
    // Delegates to provideInstance, so get() and direct static calls build the util the same way,
    // and each call returns a new util.
    return provideInstance(startJobIntentServiceReceiverIntentProvider);
  }

  public static GettingStartedNotificationUtil provideInstance(
      Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceReceiverIntentProvider) {
    return new GettingStartedNotificationUtil(startJobIntentServiceReceiverIntentProvider.get());
  }

  /**
   * create only stores the provider; nothing is resolved until get() is called.
   */
  public static GettingStartedNotificationUtil_Factory create(
      Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceReceiverIntentProvider) {
    return new GettingStartedNotificationUtil_Factory(startJobIntentServiceReceiverIntentProvider);
  }
}

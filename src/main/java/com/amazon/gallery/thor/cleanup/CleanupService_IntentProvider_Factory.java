/*
 * Dagger factory for CleanupService.IntentProvider. It holds providers for the ObjectMapper and
 * the receiver's intent provider, and each get or provideInstance call pulls current values from
 * them and constructs a new IntentProvider.
 */
package com.amazon.gallery.thor.cleanup;

import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanupService_IntentProvider_Factory implements Factory<CleanupService.IntentProvider> {
  public final Provider<ObjectMapper> objectMapperProvider;

  public final Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceIntentProvider;

  public CleanupService_IntentProvider_Factory(Provider<ObjectMapper> objectMapperProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceIntentProvider) {
    this.objectMapperProvider = objectMapperProvider;
    this.startJobIntentServiceIntentProvider = startJobIntentServiceIntentProvider;
  }

  @Override
  public CleanupService.IntentProvider get() {
    // Any single-instance scoping is left to whatever wraps this factory, since get builds a new
    // object on every call.
    return provideInstance(objectMapperProvider, startJobIntentServiceIntentProvider);
  }

  public static CleanupService.IntentProvider provideInstance(
      Provider<ObjectMapper> objectMapperProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceIntentProvider) {
    return new CleanupService.IntentProvider(objectMapperProvider.get(), startJobIntentServiceIntentProvider.get());
  }

  public static CleanupService_IntentProvider_Factory create(
      Provider<ObjectMapper> objectMapperProvider,
      Provider<StartJobIntentServiceReceiver.IntentProvider> startJobIntentServiceIntentProvider) {
    // Only stores the two providers; nothing is resolved until get is called.
    return new CleanupService_IntentProvider_Factory(objectMapperProvider, startJobIntentServiceIntentProvider);
  }
}

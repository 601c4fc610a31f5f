/*
 * Yields a WhisperCacheContentChangeListener from ApplicationModule's
 * processorContentChangeListener: get() routes through provideInstance, which reads one Context
 * and hands it to proxyProcessorContentChangeListener, where the module builds the listener and a
 * null result is rejected.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.thor.cds.WhisperCacheContentChangeListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for WhisperCacheContentChangeListener, from
 * ApplicationModule.processorContentChangeListener. The providers are read again on every get()
 * call.
 */
public final class ApplicationModule_ProcessorContentChangeListenerFactory implements Factory<WhisperCacheContentChangeListener> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProcessorContentChangeListenerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WhisperCacheContentChangeListener get() {
    return provideInstance(module, contextProvider);
  }

  public static WhisperCacheContentChangeListener provideInstance(
      ApplicationModule module, Provider<Context> contextProvider) {
    // The module is called again on every get(), so this class never holds a listener between
    // calls.
    return proxyProcessorContentChangeListener(module, contextProvider.get());
  }

  public static ApplicationModule_ProcessorContentChangeListenerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProcessorContentChangeListenerFactory(module, contextProvider);
  }

  public static WhisperCacheContentChangeListener proxyProcessorContentChangeListener(
      ApplicationModule instance, Context context) {
    // Throws NullPointerException with this message when the module yields null, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(instance.processorContentChangeListener(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

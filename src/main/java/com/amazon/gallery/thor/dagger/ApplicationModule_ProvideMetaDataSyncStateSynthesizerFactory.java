/*
 * Builds a MetaDataSyncStateSynthesizer from a listener list, an AuthenticationManager and a
 * ThorEventIdStore. get() passes the providers to provideInstance, which resolves the list, then
 * the manager, then the store, and proxyProvideMetaDataSyncStateSynthesizer passes them to the
 * module and rejects a null result. The list provider's type matches the output of
 * ApplicationModule_ProvideMetaDataSyncStateListenersFactory, so that factory can be plugged in
 * here. No synthesizer is kept, so each get() calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.MetaDataSyncStateListener;
import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cds.ThorEventIdStore;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for MetaDataSyncStateSynthesizer, from
 * ApplicationModule.provideMetaDataSyncStateSynthesizer. The providers are read again on every
 * get() call.
 */
public final class ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory implements Factory<MetaDataSyncStateSynthesizer> {
  public final ApplicationModule module;

  /**
   * A provider of the whole list, not of single listeners; it is resolved once per get(), so it
   * yields one list for each synthesizer built.
   */
  public final Provider<List<MetaDataSyncStateListener>> metaDataSyncStateListenersProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  /**
   * Resolved last, after the listener list and the authentication manager.
   */
  public final Provider<ThorEventIdStore> thorEventIdStoreProvider;

  public ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory(
      ApplicationModule module,
      Provider<List<MetaDataSyncStateListener>> metaDataSyncStateListenersProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ThorEventIdStore> thorEventIdStoreProvider) {
    this.module = module;
    this.metaDataSyncStateListenersProvider = metaDataSyncStateListenersProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.thorEventIdStoreProvider = thorEventIdStoreProvider;
  }

  @Override
  public MetaDataSyncStateSynthesizer get() {
    // Forwards the fields in constructor order, which is also the order in which they are
    // resolved.
    return provideInstance(module, metaDataSyncStateListenersProvider, authenticationManagerProvider, thorEventIdStoreProvider);
  }

  public static MetaDataSyncStateSynthesizer provideInstance(
      ApplicationModule module,
      Provider<List<MetaDataSyncStateListener>> metaDataSyncStateListenersProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ThorEventIdStore> thorEventIdStoreProvider) {
    // Left-to-right resolution: with the listeners factory behind the first provider, a
    // NodeVerifier and a list are built before the AuthenticationManager is even requested, and a
    // failure there leaves the store provider uncalled.
    return proxyProvideMetaDataSyncStateSynthesizer(module, metaDataSyncStateListenersProvider.get(), authenticationManagerProvider.get(), thorEventIdStoreProvider.get());
  }

  public static ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory create(
      ApplicationModule module,
      Provider<List<MetaDataSyncStateListener>> metaDataSyncStateListenersProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ThorEventIdStore> thorEventIdStoreProvider) {
    // Static twin of the constructor with identical parameters and order.
    return new ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory(module, metaDataSyncStateListenersProvider, authenticationManagerProvider, thorEventIdStoreProvider);
  }

  public static MetaDataSyncStateSynthesizer proxyProvideMetaDataSyncStateSynthesizer(
      ApplicationModule instance,
      List<MetaDataSyncStateListener> metaDataSyncStateListeners,
      AuthenticationManager authenticationManager,
      ThorEventIdStore thorEventIdStore) {
    // The list, manager and store reach the module in that order; a null synthesizer becomes a
    // NullPointerException with this message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideMetaDataSyncStateSynthesizer(metaDataSyncStateListeners, authenticationManager, thorEventIdStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}

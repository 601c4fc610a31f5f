/*
 * Produces a List of MetaDataSyncStateListener by passing a resolved NodeVerifier to the module's
 * provideMetaDataSyncStateListeners. get() goes through provideInstance to the proxy, which throws
 * if the list itself is null. The output type is the input of
 * ApplicationModule_ProvideMetaDataSyncStateSynthesizerFactory, so it can feed that factory.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.thor.cds.MetaDataSyncStateListener;
import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for List, from ApplicationModule.provideMetaDataSyncStateListeners.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideMetaDataSyncStateListenersFactory implements Factory<List<MetaDataSyncStateListener>> {
  public final ApplicationModule module;

  /**
   * Resolved once per get(); the verifier goes to the module, not to any listener here.
   */
  public final Provider<NodeVerifier> nodeVerifierProvider;

  public ApplicationModule_ProvideMetaDataSyncStateListenersFactory(
      ApplicationModule module, Provider<NodeVerifier> nodeVerifierProvider) {
    this.module = module;
    this.nodeVerifierProvider = nodeVerifierProvider;
  }

  @Override
  public List<MetaDataSyncStateListener> get() {
    return provideInstance(module, nodeVerifierProvider);
  }

  public static List<MetaDataSyncStateListener> provideInstance(
      ApplicationModule module, Provider<NodeVerifier> nodeVerifierProvider) {
    // A throwing NodeVerifier provider aborts before the module is asked for the list.
    return proxyProvideMetaDataSyncStateListeners(module, nodeVerifierProvider.get());
  }

  public static ApplicationModule_ProvideMetaDataSyncStateListenersFactory create(
      ApplicationModule module, Provider<NodeVerifier> nodeVerifierProvider) {
    return new ApplicationModule_ProvideMetaDataSyncStateListenersFactory(module, nodeVerifierProvider);
  }

  public static List<MetaDataSyncStateListener> proxyProvideMetaDataSyncStateListeners(
      ApplicationModule instance, NodeVerifier nodeVerifier) {
    // checkNotNull tests the list reference only: an empty list passes, and null elements inside
    // it are not looked at.
    return Preconditions.checkNotNull(instance.provideMetaDataSyncStateListeners(nodeVerifier), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a SyncDoneObserver by passing a MetaDataSyncStateSynthesizer to
 * ApplicationModule.provideSyncDoneObserver. get() goes through provideInstance, which fetches the
 * synthesizer from its provider at call time. It then goes through proxyProvideSyncDoneObserver,
 * which calls the module and throws if the module returns null. Nothing is cached here, so each
 * get() yields whatever the module method returns on that call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.cds.MetaDataSyncStateSynthesizer;
import com.amazon.gallery.thor.cds.SyncDoneObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSyncDoneObserverFactory implements Factory<SyncDoneObserver> {
  public final ApplicationModule module;

  public final Provider<MetaDataSyncStateSynthesizer> metaDataSyncStateSynthesizerProvider;

  public ApplicationModule_ProvideSyncDoneObserverFactory(ApplicationModule module,
      Provider<MetaDataSyncStateSynthesizer> metaDataSyncStateSynthesizerProvider) {
    this.module = module;
    this.metaDataSyncStateSynthesizerProvider = metaDataSyncStateSynthesizerProvider;
  }

  @Override 
  public SyncDoneObserver get() {
    return provideInstance(module, metaDataSyncStateSynthesizerProvider);
  }

  public static SyncDoneObserver provideInstance(ApplicationModule module,
      Provider<MetaDataSyncStateSynthesizer> metaDataSyncStateSynthesizerProvider) {
    // The synthesizer is fetched anew on every call; whether it is the same object each time
    // depends on how its provider is bound.
    return proxyProvideSyncDoneObserver(module, metaDataSyncStateSynthesizerProvider.get());
  }

  public static ApplicationModule_ProvideSyncDoneObserverFactory create(ApplicationModule module,
      Provider<MetaDataSyncStateSynthesizer> metaDataSyncStateSynthesizerProvider) {
    return new ApplicationModule_ProvideSyncDoneObserverFactory(module, metaDataSyncStateSynthesizerProvider);
  }

  public static SyncDoneObserver proxyProvideSyncDoneObserver(ApplicationModule instance,
      MetaDataSyncStateSynthesizer metaDataSyncStateSynthesizer) {
    // checkNotNull turns a null observer into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSyncDoneObserver(metaDataSyncStateSynthesizer), "Cannot return null from a non-@Nullable @Provides method");
  }
}

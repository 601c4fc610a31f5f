/*
 * Supplies a ThorEventIdStore by passing a Context to ApplicationModule.provideThorEventIdStore.
 * get() resolves the stored Context provider through provideInstance. It then calls the module
 * through proxyProvideThorEventIdStore, which throws if the result is null. Each get() calls the
 * module again, because the factory keeps no instance.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.cds.ThorEventIdStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThorEventIdStoreFactory implements Factory<ThorEventIdStore> {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideThorEventIdStoreFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public ThorEventIdStore get() {
    return provideInstance(module, contextProvider);
  }

  public static ThorEventIdStore provideInstance(ApplicationModule module,
      Provider<Context> contextProvider) {
    // A provider that throws stops the call here, before the module method runs.
    return proxyProvideThorEventIdStore(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideThorEventIdStoreFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideThorEventIdStoreFactory(module, contextProvider);
  }

  public static ThorEventIdStore proxyProvideThorEventIdStore(ApplicationModule instance,
      Context context) {
    // checkNotNull converts a null store into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideThorEventIdStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a PrefetchManager from a SyncManager and five prefetchers (Noop, Yours, Family, People
 * and Place) by calling ApplicationModule.providePrefetchManager. The factory keeps the module and
 * one Provider for each; get() passes them to provideInstance, which resolves every Provider and
 * hands the objects to the static proxy for the module call and its null check. Because each
 * prefetcher comes through its own Provider, every get() here also triggers whatever those
 * Providers do to produce a prefetcher.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.prefetch.PrefetchManager;
import com.amazon.gallery.thor.prefetch.prefetchers.FamilyPrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.NoopPrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PeoplePrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.PlacePrefetcher;
import com.amazon.gallery.thor.prefetch.prefetchers.YoursPrefetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for PrefetchManager, from ApplicationModule.providePrefetchManager.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvidePrefetchManagerFactory implements Factory<PrefetchManager> {
  public final ApplicationModule module;

  public final Provider<SyncManager> syncManagerProvider;

  /**
   * The five prefetcher Providers are held unresolved; each is read exactly once per get() of this
   * factory.
   */
  public final Provider<NoopPrefetcher> noopPrefetcherProvider;

  public final Provider<YoursPrefetcher> yoursPrefetcherProvider;

  public final Provider<FamilyPrefetcher> familyPrefetcherProvider;

  public final Provider<PeoplePrefetcher> peoplePrefetcherProvider;

  public final Provider<PlacePrefetcher> placePrefetcherProvider;

  /**
   * Stores the seven references without checking them; a null Provider or module fails only at
   * get().
   */
  public ApplicationModule_ProvidePrefetchManagerFactory(
      ApplicationModule module,
      Provider<SyncManager> syncManagerProvider,
      Provider<NoopPrefetcher> noopPrefetcherProvider,
      Provider<YoursPrefetcher> yoursPrefetcherProvider,
      Provider<FamilyPrefetcher> familyPrefetcherProvider,
      Provider<PeoplePrefetcher> peoplePrefetcherProvider,
      Provider<PlacePrefetcher> placePrefetcherProvider) {
    this.module = module;
    this.syncManagerProvider = syncManagerProvider;
    this.noopPrefetcherProvider = noopPrefetcherProvider;
    this.yoursPrefetcherProvider = yoursPrefetcherProvider;
    this.familyPrefetcherProvider = familyPrefetcherProvider;
    this.peoplePrefetcherProvider = peoplePrefetcherProvider;
    this.placePrefetcherProvider = placePrefetcherProvider;
  }

  @Override
  public PrefetchManager get() {
    // Each call resolves six Providers and invokes providePrefetchManager once; nothing is cached
    // in this class.
    return provideInstance(module, syncManagerProvider, noopPrefetcherProvider, yoursPrefetcherProvider, familyPrefetcherProvider, peoplePrefetcherProvider, placePrefetcherProvider);
  }

  public static PrefetchManager provideInstance(
      ApplicationModule module,
      Provider<SyncManager> syncManagerProvider,
      Provider<NoopPrefetcher> noopPrefetcherProvider,
      Provider<YoursPrefetcher> yoursPrefetcherProvider,
      Provider<FamilyPrefetcher> familyPrefetcherProvider,
      Provider<PeoplePrefetcher> peoplePrefetcherProvider,
      Provider<PlacePrefetcher> placePrefetcherProvider) {
    // Arguments are evaluated left to right: SyncManager first, then the Noop, Yours, Family,
    // People and Place prefetchers; if resolving one throws, the later Providers and the module
    // call are skipped.
    return proxyProvidePrefetchManager(module, syncManagerProvider.get(), noopPrefetcherProvider.get(), yoursPrefetcherProvider.get(), familyPrefetcherProvider.get(), peoplePrefetcherProvider.get(), placePrefetcherProvider.get());
  }

  /**
   * Equivalent to the constructor, with no Provider read at creation time.
   */
  public static ApplicationModule_ProvidePrefetchManagerFactory create(
      ApplicationModule module,
      Provider<SyncManager> syncManagerProvider,
      Provider<NoopPrefetcher> noopPrefetcherProvider,
      Provider<YoursPrefetcher> yoursPrefetcherProvider,
      Provider<FamilyPrefetcher> familyPrefetcherProvider,
      Provider<PeoplePrefetcher> peoplePrefetcherProvider,
      Provider<PlacePrefetcher> placePrefetcherProvider) {
    return new ApplicationModule_ProvidePrefetchManagerFactory(module, syncManagerProvider, noopPrefetcherProvider, yoursPrefetcherProvider, familyPrefetcherProvider, peoplePrefetcherProvider, placePrefetcherProvider);
  }

  public static PrefetchManager proxyProvidePrefetchManager(
      ApplicationModule instance,
      SyncManager syncManager,
      NoopPrefetcher noopPrefetcher,
      YoursPrefetcher yoursPrefetcher,
      FamilyPrefetcher familyPrefetcher,
      PeoplePrefetcher peoplePrefetcher,
      PlacePrefetcher placePrefetcher) {
    // Parameter order must match providePrefetchManager; a null result throws NullPointerException
    // with this message, so a caller receives either a PrefetchManager or an exception, never
    // null.
    return Preconditions.checkNotNull(instance.providePrefetchManager(syncManager, noopPrefetcher, yoursPrefetcher, familyPrefetcher, peoplePrefetcher, placePrefetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}

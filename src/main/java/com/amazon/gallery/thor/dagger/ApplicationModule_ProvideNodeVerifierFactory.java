/*
 * Builds a NodeVerifier from seven dependencies by calling ApplicationModule.provideNodeVerifier.
 * The factory holds the module plus one Provider per dependency; get() hands them all to
 * provideInstance, which resolves each Provider and passes the resulting objects to the static
 * proxy. The proxy makes the single module call and turns a null result into a
 * NullPointerException. Callers that already hold the dependencies can skip the Providers and call
 * proxyProvideNodeVerifier directly.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for NodeVerifier, from ApplicationModule.provideNodeVerifier.
 * The providers are read again on every get() call.
 */
public final class ApplicationModule_ProvideNodeVerifierFactory implements Factory<NodeVerifier> {
  /**
   * Receiver for provideNodeVerifier; a null module surfaces only at the first get(), as a
   * NullPointerException in the proxy.
   */
  public final ApplicationModule module;

  /**
   * Each dependency Provider is stored unresolved; no Provider.get() happens until this factory's
   * own get() runs.
   */
  public final Provider<CloudDriveServiceClientManager> cdsClientManagerProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<SharedPreferences> sharedPrefsProvider;

  public final Provider<SyncManager> syncManagerProvider;

  public final Provider<GlobalBusHelper> globalBusHelperProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  /**
   * Only stores references, performing no null checks and no Provider calls, so construction
   * cannot fail on a dependency that is not yet resolvable.
   */
  public ApplicationModule_ProvideNodeVerifierFactory(
      ApplicationModule module,
      Provider<CloudDriveServiceClientManager> cdsClientManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    this.module = module;
    this.cdsClientManagerProvider = cdsClientManagerProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.profilerProvider = profilerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.globalBusHelperProvider = globalBusHelperProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
  }

  @Override
  public NodeVerifier get() {
    // Each call resolves all seven Providers afresh and invokes the module once; two get() calls
    // mean fourteen Provider.get() calls and two provideNodeVerifier calls from this class.
    return provideInstance(module, cdsClientManagerProvider, mediaItemDaoProvider, profilerProvider, sharedPrefsProvider, syncManagerProvider, globalBusHelperProvider, remoteConfigurationPrefsProvider);
  }

  public static NodeVerifier provideInstance(
      ApplicationModule module,
      Provider<CloudDriveServiceClientManager> cdsClientManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    // Arguments are evaluated left to right, so Providers are resolved in parameter order,
    // CloudDriveServiceClientManager first and RemoteConfigurationPrefs last; if any of them
    // throws, the later ones and the module method are not reached.
    return proxyProvideNodeVerifier(module, cdsClientManagerProvider.get(), mediaItemDaoProvider.get(), profilerProvider.get(), sharedPrefsProvider.get(), syncManagerProvider.get(), globalBusHelperProvider.get(), remoteConfigurationPrefsProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it creates the factory without touching any
   * Provider.
   */
  public static ApplicationModule_ProvideNodeVerifierFactory create(
      ApplicationModule module,
      Provider<CloudDriveServiceClientManager> cdsClientManagerProvider,
      Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<Profiler> profilerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<GlobalBusHelper> globalBusHelperProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new ApplicationModule_ProvideNodeVerifierFactory(module, cdsClientManagerProvider, mediaItemDaoProvider, profilerProvider, sharedPrefsProvider, syncManagerProvider, globalBusHelperProvider, remoteConfigurationPrefsProvider);
  }

  public static NodeVerifier proxyProvideNodeVerifier(
      ApplicationModule instance,
      CloudDriveServiceClientManager cdsClientManager,
      MediaItemDao mediaItemDao,
      Profiler profiler,
      SharedPreferences sharedPrefs,
      SyncManager syncManager,
      GlobalBusHelper globalBusHelper,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    // The argument order must match provideNodeVerifier's parameter list; the null check then
    // guarantees a non-null NodeVerifier or an exception.
    return Preconditions.checkNotNull(instance.provideNodeVerifier(cdsClientManager, mediaItemDao, profiler, sharedPrefs, syncManager, globalBusHelper, remoteConfigurationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}

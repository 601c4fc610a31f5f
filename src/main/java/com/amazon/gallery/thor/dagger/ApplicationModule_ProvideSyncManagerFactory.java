/*
 * Supplies a SyncManager by calling ApplicationModule.provideSyncManager with nine dependencies:
 * context, media item DAO, user manager, UI-ready executor, demo manager, authentication manager,
 * media store sync provider, cold-boot metrics helper and remote configuration prefs. The
 * constructor stores one provider per dependency without resolving any of them. get() passes them
 * to provideInstance, which resolves all nine and forwards the values to proxyProvideSyncManager.
 * That method calls the module and rejects a null result. No SyncManager is cached, so each get()
 * resolves every provider and calls the module again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.cds.ColdBootMetricsHelper;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSyncManagerFactory implements Factory<SyncManager> {
  /**
   * Module whose provideSyncManager builds the result; it is shared across all calls to get().
   */
  public final ApplicationModule module;

  /**
   * This and the eight provider fields below are stored unresolved; each is read only inside
   * provideInstance, once per get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<MediaItemDao> mediaItemDaoProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<UiReadyExecutor> uiReadyExecutorProvider;

  public final Provider<PhotosDemoManager> demoManagerProvider;

  public final Provider<AuthenticationManager> authManagerProvider;

  public final Provider<MediaStoreSyncProvider> mediaStoreSyncProvider;

  public final Provider<ColdBootMetricsHelper> metricsHelperProvider;

  public final Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider;

  /**
   * Arguments are stored without null checks, so a null provider fails only later, with a
   * NullPointerException when get() calls it.
   */
  public ApplicationModule_ProvideSyncManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UiReadyExecutor> uiReadyExecutorProvider,
      Provider<PhotosDemoManager> demoManagerProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProvider,
      Provider<ColdBootMetricsHelper> metricsHelperProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaItemDaoProvider = mediaItemDaoProvider;
    this.userManagerProvider = userManagerProvider;
    this.uiReadyExecutorProvider = uiReadyExecutorProvider;
    this.demoManagerProvider = demoManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.mediaStoreSyncProvider = mediaStoreSyncProvider;
    this.metricsHelperProvider = metricsHelperProvider;
    this.remoteConfigurationPrefsProvider = remoteConfigurationPrefsProvider;
  }

  @Override 
  public SyncManager get() {
    // The stored providers are passed in the same order as the module method's parameters;
    // reordering the fields here would not change that order.
    return provideInstance(module, contextProvider, mediaItemDaoProvider, userManagerProvider, uiReadyExecutorProvider, demoManagerProvider, authManagerProvider, mediaStoreSyncProvider, metricsHelperProvider, remoteConfigurationPrefsProvider);
  }

  public static SyncManager provideInstance(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UiReadyExecutor> uiReadyExecutorProvider,
      Provider<PhotosDemoManager> demoManagerProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProvider,
      Provider<ColdBootMetricsHelper> metricsHelperProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    // The ten arguments are evaluated left to right, from context first to remote configuration
    // prefs last. If any provider throws, the later providers are not called and no SyncManager is
    // built.
    return proxyProvideSyncManager(module, contextProvider.get(), mediaItemDaoProvider.get(), userManagerProvider.get(), uiReadyExecutorProvider.get(), demoManagerProvider.get(), authManagerProvider.get(), mediaStoreSyncProvider.get(), metricsHelperProvider.get(), remoteConfigurationPrefsProvider.get());
  }

  /**
   * Static equivalent of the constructor; it adds no checks and no caching.
   */
  public static ApplicationModule_ProvideSyncManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<MediaItemDao> mediaItemDaoProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UiReadyExecutor> uiReadyExecutorProvider,
      Provider<PhotosDemoManager> demoManagerProvider,
      Provider<AuthenticationManager> authManagerProvider,
      Provider<MediaStoreSyncProvider> mediaStoreSyncProvider,
      Provider<ColdBootMetricsHelper> metricsHelperProvider,
      Provider<RemoteConfigurationPrefs> remoteConfigurationPrefsProvider) {
    return new ApplicationModule_ProvideSyncManagerFactory(module, contextProvider, mediaItemDaoProvider, userManagerProvider, uiReadyExecutorProvider, demoManagerProvider, authManagerProvider, mediaStoreSyncProvider, metricsHelperProvider, remoteConfigurationPrefsProvider);
  }

  /**
   * Takes already-resolved values, so a caller holding them can build a SyncManager without any
   * providers. The metrics helper arrives here as coldBootMetricsHelper and is passed through in
   * the same position.
   */
  public static SyncManager proxyProvideSyncManager(ApplicationModule instance, Context context,
      MediaItemDao mediaItemDao, UserManager userManager, UiReadyExecutor uiReadyExecutor,
      PhotosDemoManager demoManager, AuthenticationManager authManager,
      MediaStoreSyncProvider mediaStoreSyncProvider, ColdBootMetricsHelper coldBootMetricsHelper,
      RemoteConfigurationPrefs remoteConfigurationPrefs) {
    // A null SyncManager from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSyncManager(context, mediaItemDao, userManager, uiReadyExecutor, demoManager, authManager, mediaStoreSyncProvider, coldBootMetricsHelper, remoteConfigurationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}

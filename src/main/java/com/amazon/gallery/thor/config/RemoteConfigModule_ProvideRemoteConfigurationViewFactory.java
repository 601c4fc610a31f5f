/*
 * Dagger factory that builds a RemoteConfigurationView by pulling a manager and prefs from their
 * providers and passing them to the module's provider method. get() goes through the static
 * provideInstance, which resolves both providers. It then calls
 * proxyProvideRemoteConfigurationView, which rejects a null result. create() is the static way to
 * build the factory itself.
 */
package com.amazon.gallery.thor.config;

import com.amazon.gallery.thor.config.control.RemoteConfigurationManager;
import com.amazon.gallery.thor.config.control.RemoteConfigurationPrefs;
import com.amazon.gallery.thor.config.view.RemoteConfigurationView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigModule_ProvideRemoteConfigurationViewFactory implements Factory<RemoteConfigurationView> {
  /**
   * Module whose provideRemoteConfigurationView does the actual construction of the view.
   */
  public final RemoteConfigModule module;

  public final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  public final Provider<RemoteConfigurationPrefs> remotePrefsProvider;

  public RemoteConfigModule_ProvideRemoteConfigurationViewFactory(RemoteConfigModule module,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider) {
    this.module = module;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    this.remotePrefsProvider = remotePrefsProvider;
  }

  @Override
  public RemoteConfigurationView get() {
    return provideInstance(module, remoteConfigurationManagerProvider, remotePrefsProvider);
  }

  public static RemoteConfigurationView provideInstance(RemoteConfigModule module,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider) {
    // Both providers are resolved again on each call and nothing is cached here, so every get()
    // yields a new view; whether the manager and prefs are shared depends on how they are bound.
    return proxyProvideRemoteConfigurationView(module, remoteConfigurationManagerProvider.get(), remotePrefsProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigurationViewFactory create(
      RemoteConfigModule module,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<RemoteConfigurationPrefs> remotePrefsProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigurationViewFactory(module, remoteConfigurationManagerProvider, remotePrefsProvider);
  }

  public static RemoteConfigurationView proxyProvideRemoteConfigurationView(RemoteConfigModule instance,
      RemoteConfigurationManager remoteConfigurationManager,
      RemoteConfigurationPrefs remotePrefs) {
    // A null from the module method throws a NullPointerException carrying this message, so a null
    // view never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideRemoteConfigurationView(remoteConfigurationManager, remotePrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Assembles a RestClient from eleven collaborators, among them values of the same HttpConfig,
 * HttpFactory and NetworkConnectivity types that the neighbouring factories in this package
 * produce. get() passes the module and all eleven providers to provideInstance, which resolves
 * each provider once, in parameter order, and hands the eleven values to proxyProvidesRestClient,
 * where the module's providesRestClient builds the client and a null result is rejected. The
 * constructor and create() take the module followed by the eleven providers in the same order that
 * provideInstance reads them, and because every parameter type differs, a misordered argument
 * fails to compile rather than wiring in the wrong value.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.HttpConfig;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;
import com.amazon.gallery.framework.network.http.rest.http.HttpFactory;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for RestClient, from AppNetworkModule.providesRestClient.
 * The providers are read again on every get() call.
 */
public final class AppNetworkModule_ProvidesRestClientFactory implements Factory<RestClient> {
  public final AppNetworkModule module;

  /**
   * The provider fields are public and final and are set once in the constructor, so replacing a
   * binding means building a new factory.
   */
  public final Provider<Context> contextProvider;

  /**
   * This provider and authenticationManagerProvider are read in two separate calls, so the
   * HttpConfig and the AuthenticationManager given to the module come from independent lookups.
   */
  public final Provider<HttpConfig> httpConfigProvider;

  public final Provider<NetworkConnectivity> connectivityProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<HttpFactory> httpFactoryProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<MediaItemIdErrorHandlerFactory> idErrorHandlerFactoryProvider;

  public final Provider<DeviceAttributeStore> deviceAttributeStoreProvider;

  public final Provider<Profiler> profilerProvider;

  public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;

  public final Provider<PhotosDemoManager> photosDemoManagerProvider;

  /**
   * No argument is checked for null; a null module or provider surfaces as a NullPointerException
   * from get(), not from construction.
   */
  public AppNetworkModule_ProvidesRestClientFactory(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<HttpConfig> httpConfigProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<UserManager> userManagerProvider,
      Provider<HttpFactory> httpFactoryProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MediaItemIdErrorHandlerFactory> idErrorHandlerFactoryProvider,
      Provider<DeviceAttributeStore> deviceAttributeStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpConfigProvider = httpConfigProvider;
    this.connectivityProvider = connectivityProvider;
    this.userManagerProvider = userManagerProvider;
    this.httpFactoryProvider = httpFactoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.idErrorHandlerFactoryProvider = idErrorHandlerFactoryProvider;
    this.deviceAttributeStoreProvider = deviceAttributeStoreProvider;
    this.profilerProvider = profilerProvider;
    this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
    this.photosDemoManagerProvider = photosDemoManagerProvider;
  }

  @Override
  public RestClient get() {
    // The static provideInstance lets code that already holds the module and providers build a
    // RestClient without allocating a factory.
    return provideInstance(module, contextProvider, httpConfigProvider, connectivityProvider, userManagerProvider, httpFactoryProvider, authenticationManagerProvider, idErrorHandlerFactoryProvider, deviceAttributeStoreProvider, profilerProvider, cloudDriveServiceClientManagerProvider, photosDemoManagerProvider);
  }

  public static RestClient provideInstance(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<HttpConfig> httpConfigProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<UserManager> userManagerProvider,
      Provider<HttpFactory> httpFactoryProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MediaItemIdErrorHandlerFactory> idErrorHandlerFactoryProvider,
      Provider<DeviceAttributeStore> deviceAttributeStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    // Arguments are evaluated left to right, so the providers run in the order context,
    // httpConfig, connectivity, userManager, httpFactory, authenticationManager,
    // idErrorHandlerFactory, deviceAttributeStore, profiler, cloudDriveServiceClientManager,
    // photosDemoManager; if any one throws, those after it are never read and providesRestClient
    // is not called.
    return proxyProvidesRestClient(module, contextProvider.get(), httpConfigProvider.get(), connectivityProvider.get(), userManagerProvider.get(), httpFactoryProvider.get(), authenticationManagerProvider.get(), idErrorHandlerFactoryProvider.get(), deviceAttributeStoreProvider.get(), profilerProvider.get(), cloudDriveServiceClientManagerProvider.get(), photosDemoManagerProvider.get());
  }

  public static AppNetworkModule_ProvidesRestClientFactory create(
      AppNetworkModule module,
      Provider<Context> contextProvider,
      Provider<HttpConfig> httpConfigProvider,
      Provider<NetworkConnectivity> connectivityProvider,
      Provider<UserManager> userManagerProvider,
      Provider<HttpFactory> httpFactoryProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<MediaItemIdErrorHandlerFactory> idErrorHandlerFactoryProvider,
      Provider<DeviceAttributeStore> deviceAttributeStoreProvider,
      Provider<Profiler> profilerProvider,
      Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider,
      Provider<PhotosDemoManager> photosDemoManagerProvider) {
    // Same effect as the constructor: the twelve arguments are stored as given, with no checks.
    return new AppNetworkModule_ProvidesRestClientFactory(module, contextProvider, httpConfigProvider, connectivityProvider, userManagerProvider, httpFactoryProvider, authenticationManagerProvider, idErrorHandlerFactoryProvider, deviceAttributeStoreProvider, profilerProvider, cloudDriveServiceClientManagerProvider, photosDemoManagerProvider);
  }

  /**
   * Takes values that are already resolved rather than providers, so this is the one place where
   * the module method is invoked for this binding.
   */
  public static RestClient proxyProvidesRestClient(
      AppNetworkModule instance,
      Context context,
      HttpConfig httpConfig,
      NetworkConnectivity connectivity,
      UserManager userManager,
      HttpFactory httpFactory,
      AuthenticationManager authenticationManager,
      MediaItemIdErrorHandlerFactory idErrorHandlerFactory,
      DeviceAttributeStore deviceAttributeStore,
      Profiler profiler,
      CloudDriveServiceClientManager cloudDriveServiceClientManager,
      PhotosDemoManager photosDemoManager) {
    // The eleven values reach providesRestClient in exactly the order received, and null arguments
    // pass through unchecked; only a null client from the module is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesRestClient(context, httpConfig, connectivity, userManager, httpFactory, authenticationManager, idErrorHandlerFactory, deviceAttributeStore, profiler, cloudDriveServiceClientManager, photosDemoManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger-generated factory for the AccountStateManager binding. It holds the module plus one
 * Provider for each constructor dependency. get() runs provideInstance, which resolves all
 * eighteen providers and hands the results to proxyProvideAccountStateModule. That method calls
 * the module method and rejects a null result. Providers are resolved only inside get(), so
 * building the factory, through the constructor or create, builds none of the dependencies.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.cache.AggregationMetadataStoreProvider;
import com.amazon.gallery.framework.cache.HeroImageMetadataStoreProvider;
import com.amazon.gallery.framework.cache.LocationMetadataStoreProvider;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;
import com.amazon.gallery.framework.kindle.zordon.GalleryDeviceContextManager;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.weblab.WeblabManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import javax.inject.Provider;

/**
 * Dagger factory that builds a AccountStateManager through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvideAccountStateModuleFactory implements Factory<AccountStateManager> {
    /**
     * The module whose provideAccountStateModule does the actual construction; it is called again
     * on every get().
     */
    public final AppAccountModule module;
    /**
     * Providers are stored unresolved; whenever get() runs, each one may build a fresh object,
     * depending on how its own binding is set up.
     */
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider;
    public final Provider<Profiler> profilerProvider;
    /**
     * Resolved by the SharedPreferences type alone, with no qualifier.
     */
    public final Provider<SharedPreferences> accountPreferencesProvider;
    public final Provider<BffClient> bffClientProvider;
    public final Provider<MetricsFactory> metricsFactoryProvider;
    public final Provider<GalleryDeviceContextManager> galleryDeviceContextManagerProvider;
    public final Provider<WeblabManager> weblabManagerProvider;
    /**
     * The ExecutorService binding. It is separate from the Executor binding behind
     * threadPoolExecutorProvider, even though every ExecutorService is also an Executor.
     */
    public final Provider<ExecutorService> singleThreadedExecutorProvider;
    public final Provider<MapSharedPrefCookieUtils> mapSharedPrefCookieUtilsProvider;
    public final Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider;
    public final Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider;
    public final Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider;
    public final Provider<AospPreferences> aospPreferencesProvider;
    /**
     * Resolved by the Executor type; Dagger keys bindings by exact type, so this is not filled
     * from the ExecutorService binding.
     */
    public final Provider<Executor> threadPoolExecutorProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    public final Provider<GlobalBusHelper> globalBusHelperProvider;
    /**
     * The last provider, matching the last parameter of the module method.
     */
    public final Provider<Logger> loggerProvider;

    /**
     * Only stores its arguments and checks none of them for null, so a null provider shows up
     * later in get() as a NullPointerException.
     */
    public AppAccountModule_ProvideAccountStateModuleFactory(AppAccountModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider, Provider<Profiler> profilerProvider, Provider<SharedPreferences> accountPreferencesProvider, Provider<BffClient> bffClientProvider, Provider<MetricsFactory> metricsFactoryProvider, Provider<GalleryDeviceContextManager> galleryDeviceContextManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<ExecutorService> singleThreadedExecutorProvider, Provider<MapSharedPrefCookieUtils> mapSharedPrefCookieUtilsProvider, Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider, Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider, Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider, Provider<AospPreferences> aospPreferencesProvider, Provider<Executor> threadPoolExecutorProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.cloudDriveServiceClientManagerProvider = cloudDriveServiceClientManagerProvider;
        this.profilerProvider = profilerProvider;
        this.accountPreferencesProvider = accountPreferencesProvider;
        this.bffClientProvider = bffClientProvider;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.galleryDeviceContextManagerProvider = galleryDeviceContextManagerProvider;
        this.weblabManagerProvider = weblabManagerProvider;
        this.singleThreadedExecutorProvider = singleThreadedExecutorProvider;
        this.mapSharedPrefCookieUtilsProvider = mapSharedPrefCookieUtilsProvider;
        this.aggregationMetadataStoreProviderProvider = aggregationMetadataStoreProviderProvider;
        this.heroImageMetadataStoreProviderProvider = heroImageMetadataStoreProviderProvider;
        this.locationMetadataStoreProviderProvider = locationMetadataStoreProviderProvider;
        this.aospPreferencesProvider = aospPreferencesProvider;
        this.threadPoolExecutorProvider = threadPoolExecutorProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
        this.globalBusHelperProvider = globalBusHelperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AccountStateManager get() {
        // Adds nothing beyond provideInstance; because the module method constructs a new object,
        // each call yields a new AccountStateManager.
        return provideInstance(module, authenticationManagerProvider, cloudDriveServiceClientManagerProvider, profilerProvider, accountPreferencesProvider, bffClientProvider, metricsFactoryProvider, galleryDeviceContextManagerProvider, weblabManagerProvider, singleThreadedExecutorProvider, mapSharedPrefCookieUtilsProvider, aggregationMetadataStoreProviderProvider, heroImageMetadataStoreProviderProvider, locationMetadataStoreProviderProvider, aospPreferencesProvider, threadPoolExecutorProvider, localBroadcastManagerProvider, globalBusHelperProvider, loggerProvider);
    }

    /**
     * Also usable without a factory instance, by passing the module and providers directly.
     */
    public static AccountStateManager provideInstance(AppAccountModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider, Provider<Profiler> profilerProvider, Provider<SharedPreferences> accountPreferencesProvider, Provider<BffClient> bffClientProvider, Provider<MetricsFactory> metricsFactoryProvider, Provider<GalleryDeviceContextManager> galleryDeviceContextManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<ExecutorService> singleThreadedExecutorProvider, Provider<MapSharedPrefCookieUtils> mapSharedPrefCookieUtilsProvider, Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider, Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider, Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider, Provider<AospPreferences> aospPreferencesProvider, Provider<Executor> threadPoolExecutorProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider) {
        // Java evaluates the get() calls left to right, so the dependencies are built in parameter
        // order, the authentication manager first and the logger last. If one provider throws, the
        // later ones are not called and the module method is never reached.
        return proxyProvideAccountStateModule(module, authenticationManagerProvider.get(), cloudDriveServiceClientManagerProvider.get(), profilerProvider.get(), accountPreferencesProvider.get(), bffClientProvider.get(), metricsFactoryProvider.get(), galleryDeviceContextManagerProvider.get(), weblabManagerProvider.get(), singleThreadedExecutorProvider.get(), mapSharedPrefCookieUtilsProvider.get(), aggregationMetadataStoreProviderProvider.get(), heroImageMetadataStoreProviderProvider.get(), locationMetadataStoreProviderProvider.get(), aospPreferencesProvider.get(), threadPoolExecutorProvider.get(), localBroadcastManagerProvider.get(), globalBusHelperProvider.get(), loggerProvider.get());
    }

    /**
     * Static entry point for the generated component; it does the same as calling the constructor.
     */
    public static AppAccountModule_ProvideAccountStateModuleFactory create(AppAccountModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CloudDriveServiceClientManager> cloudDriveServiceClientManagerProvider, Provider<Profiler> profilerProvider, Provider<SharedPreferences> accountPreferencesProvider, Provider<BffClient> bffClientProvider, Provider<MetricsFactory> metricsFactoryProvider, Provider<GalleryDeviceContextManager> galleryDeviceContextManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<ExecutorService> singleThreadedExecutorProvider, Provider<MapSharedPrefCookieUtils> mapSharedPrefCookieUtilsProvider, Provider<AggregationMetadataStoreProvider> aggregationMetadataStoreProviderProvider, Provider<HeroImageMetadataStoreProvider> heroImageMetadataStoreProviderProvider, Provider<LocationMetadataStoreProvider> locationMetadataStoreProviderProvider, Provider<AospPreferences> aospPreferencesProvider, Provider<Executor> threadPoolExecutorProvider, Provider<LocalBroadcastManager> localBroadcastManagerProvider, Provider<GlobalBusHelper> globalBusHelperProvider, Provider<Logger> loggerProvider) {
        return new AppAccountModule_ProvideAccountStateModuleFactory(module, authenticationManagerProvider, cloudDriveServiceClientManagerProvider, profilerProvider, accountPreferencesProvider, bffClientProvider, metricsFactoryProvider, galleryDeviceContextManagerProvider, weblabManagerProvider, singleThreadedExecutorProvider, mapSharedPrefCookieUtilsProvider, aggregationMetadataStoreProviderProvider, heroImageMetadataStoreProviderProvider, locationMetadataStoreProviderProvider, aospPreferencesProvider, threadPoolExecutorProvider, localBroadcastManagerProvider, globalBusHelperProvider, loggerProvider);
    }

    /**
     * Lets a caller that already holds resolved objects skip the providers and call the module
     * method directly.
     */
    public static AccountStateManager proxyProvideAccountStateModule(AppAccountModule instance, AuthenticationManager authenticationManager, CloudDriveServiceClientManager cloudDriveServiceClientManager, Profiler profiler, SharedPreferences accountPreferences, BffClient bffClient, MetricsFactory metricsFactory, GalleryDeviceContextManager galleryDeviceContextManager, WeblabManager weblabManager, ExecutorService singleThreadedExecutor, MapSharedPrefCookieUtils mapSharedPrefCookieUtils, AggregationMetadataStoreProvider aggregationMetadataStoreProvider, HeroImageMetadataStoreProvider heroImageMetadataStoreProvider, LocationMetadataStoreProvider locationMetadataStoreProvider, AospPreferences aospPreferences, Executor threadPoolExecutor, LocalBroadcastManager localBroadcastManager, GlobalBusHelper globalBusHelper, Logger logger) {
        // Because the module method is not marked @Nullable, checkNotNull throws a
        // NullPointerException with the given message when it returns null, and otherwise returns
        // the instance unchanged.
        return Preconditions.checkNotNull(instance.provideAccountStateModule(authenticationManager, cloudDriveServiceClientManager, profiler, accountPreferences, bffClient, metricsFactory, galleryDeviceContextManager, weblabManager, singleThreadedExecutor, mapSharedPrefCookieUtils, aggregationMetadataStoreProvider, heroImageMetadataStoreProvider, locationMetadataStoreProvider, aospPreferences, threadPoolExecutor, localBroadcastManager, globalBusHelper, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}

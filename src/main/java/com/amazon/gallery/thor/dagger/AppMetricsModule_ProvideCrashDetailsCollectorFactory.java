/*
 * Lazily builds the CrashDetailsCollector by resolving seven dependencies from providers and
 * calling the module's provideCrashDetailsCollector. That module method also sets up crash
 * detection. As a result, every get() on this factory repeats that setup, because the factory
 * keeps no instance of its own. The create, provideInstance and proxy statics split the work:
 * create stores the providers, provideInstance resolves them, and the proxy calls the module and
 * checks the result for null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.client.metrics.MetricsFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;
import com.amazon.gallery.framework.network.upload.DeviceAttributeStore;
import com.amazon.gallery.thor.metrics.CrashDetailsCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMetricsModule_ProvideCrashDetailsCollectorFactory implements Factory<CrashDetailsCollector> {
    public final AppMetricsModule module;

    public final Provider<Context> contextProvider;

    /**
     * The MetricsFactory taken here reaches the module under the parameter name cmPlugin.
     */
    public final Provider<MetricsFactory> metricsFactoryProvider;

    public final Provider<CustomerMetricsInfo> customerMetricsInfoProvider;

    public final Provider<DeviceAttributeStore> deviceAttributeStoreProvider;

    public final Provider<LogObfuscator> logObfuscatorProvider;

    public final Provider<Logger> loggerProvider;

    public final Provider<ExtraLogCollector> extraLogCollectorProvider;

    public AppMetricsModule_ProvideCrashDetailsCollectorFactory(AppMetricsModule module,
            Provider<Context> contextProvider, Provider<MetricsFactory> metricsFactoryProvider,
            Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
            Provider<DeviceAttributeStore> deviceAttributeStoreProvider,
            Provider<LogObfuscator> logObfuscatorProvider, Provider<Logger> loggerProvider,
            Provider<ExtraLogCollector> extraLogCollectorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.metricsFactoryProvider = metricsFactoryProvider;
        this.customerMetricsInfoProvider = customerMetricsInfoProvider;
        this.deviceAttributeStoreProvider = deviceAttributeStoreProvider;
        this.logObfuscatorProvider = logObfuscatorProvider;
        this.loggerProvider = loggerProvider;
        this.extraLogCollectorProvider = extraLogCollectorProvider;
    }

    @Override
    public CrashDetailsCollector get() {
        // Delegates to the static path, so get() and provideInstance behave the same.
        return provideInstance(module, contextProvider, metricsFactoryProvider, customerMetricsInfoProvider, deviceAttributeStoreProvider, logObfuscatorProvider, loggerProvider, extraLogCollectorProvider);
    }

    public static CrashDetailsCollector provideInstance(AppMetricsModule module,
            Provider<Context> contextProvider, Provider<MetricsFactory> metricsFactoryProvider,
            Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
            Provider<DeviceAttributeStore> deviceAttributeStoreProvider,
            Provider<LogObfuscator> logObfuscatorProvider, Provider<Logger> loggerProvider,
            Provider<ExtraLogCollector> extraLogCollectorProvider) {
        return proxyProvideCrashDetailsCollector(module, contextProvider.get(), metricsFactoryProvider.get(), customerMetricsInfoProvider.get(), deviceAttributeStoreProvider.get(), logObfuscatorProvider.get(), loggerProvider.get(), extraLogCollectorProvider.get());
    }

    public static AppMetricsModule_ProvideCrashDetailsCollectorFactory create(AppMetricsModule module,
            Provider<Context> contextProvider, Provider<MetricsFactory> metricsFactoryProvider,
            Provider<CustomerMetricsInfo> customerMetricsInfoProvider,
            Provider<DeviceAttributeStore> deviceAttributeStoreProvider,
            Provider<LogObfuscator> logObfuscatorProvider, Provider<Logger> loggerProvider,
            Provider<ExtraLogCollector> extraLogCollectorProvider) {
        // Stores references only; no provider is resolved and no crash detection is set up at
        // creation time.
        return new AppMetricsModule_ProvideCrashDetailsCollectorFactory(module, contextProvider, metricsFactoryProvider, customerMetricsInfoProvider, deviceAttributeStoreProvider, logObfuscatorProvider, loggerProvider, extraLogCollectorProvider);
    }

    public static CrashDetailsCollector proxyProvideCrashDetailsCollector(AppMetricsModule instance,
            Context context, MetricsFactory cmPlugin, CustomerMetricsInfo customerMetricsInfo,
            DeviceAttributeStore deviceAttributeStore, LogObfuscator logObfuscator, Logger logger,
            ExtraLogCollector extraLogCollector) {
        // A null result from the module causes a NullPointerException with this message. Otherwise
        // the collector that the module has already registered with crash detection is returned.
        return Preconditions.checkNotNull(instance.provideCrashDetailsCollector(context, cmPlugin, customerMetricsInfo, deviceAttributeStore, logObfuscator, logger, extraLogCollector), "Cannot return null from a non-@Nullable @Provides method");
    }
}

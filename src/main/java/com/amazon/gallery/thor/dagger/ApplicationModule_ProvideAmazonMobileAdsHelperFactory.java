/*
 * Supplies an AmazonMobileAdsHelper that the module's provideAmazonMobileAdsHelper builds from a
 * Metrics, a Context and a Logger. The three providers are stored at construction and resolved
 * only when get() runs. The call goes through provideInstance and then
 * proxyProvideAmazonMobileAdsHelper, which calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAmazonMobileAdsHelperFactory implements Factory<AmazonMobileAdsHelper> {
    public final ApplicationModule module;

    public final Provider<Metrics> metricsProvider;

    public final Provider<Context> contextProvider;

    public final Provider<Logger> loggerProvider;

    /**
     * The providers are stored without null checks or resolution. A null provider fails only on
     * the first get().
     */
    public ApplicationModule_ProvideAmazonMobileAdsHelperFactory(ApplicationModule module, Provider<Metrics> metricsProvider, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.metricsProvider = metricsProvider;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public AmazonMobileAdsHelper get() {
        return provideInstance(module, metricsProvider, contextProvider, loggerProvider);
    }

    public static AmazonMobileAdsHelper provideInstance(ApplicationModule module, Provider<Metrics> metricsProvider, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        // Arguments are evaluated left to right, so metrics is resolved first, then context, then
        // logger. If any of these throws, the providers after it are skipped and the module method
        // does not run.
        return proxyProvideAmazonMobileAdsHelper(module, metricsProvider.get(), contextProvider.get(), loggerProvider.get());
    }

    public static ApplicationModule_ProvideAmazonMobileAdsHelperFactory create(ApplicationModule module, Provider<Metrics> metricsProvider, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        return new ApplicationModule_ProvideAmazonMobileAdsHelperFactory(module, metricsProvider, contextProvider, loggerProvider);
    }

    public static AmazonMobileAdsHelper proxyProvideAmazonMobileAdsHelper(ApplicationModule instance, Metrics metrics, Context context, Logger logger) {
        return Preconditions.checkNotNull(instance.provideAmazonMobileAdsHelper(metrics, context, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}

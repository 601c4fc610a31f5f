/*
 * Supplies a GooglePlayAdsInstallReferrer built from four injected inputs: a Context, a Logger, a
 * Profiler and an AmazonMobileAdsHelper. The factory holds the module and one provider for each
 * input. get() resolves all four and hands them to
 * ApplicationModule.provideGooglePlayAdsInstallReferrer through the static proxy, which returns
 * the result only if it is non-null. No input is resolved until get() runs, and every call
 * resolves them again.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.metrics.AmazonMobileAdsHelper;
import com.amazon.photos.gallery.framework.installreferrer.GooglePlayAdsInstallReferrer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGooglePlayAdsInstallReferrerFactory implements Factory<GooglePlayAdsInstallReferrer> {
    public final ApplicationModule module;
    /**
     * The four providers are stored as given and never checked; a null provider surfaces only as
     * an exception when get() dereferences it.
     */
    public final Provider<Context> contextProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<AmazonMobileAdsHelper> amazonMobileAdsHelperProvider;

    /**
     * Argument order is context, logger, profiler, then ads helper, matching create(),
     * provideInstance() and the module method.
     */
    public ApplicationModule_ProvideGooglePlayAdsInstallReferrerFactory(ApplicationModule module,
                                                                        Provider<Context> contextProvider,
                                                                        Provider<Logger> loggerProvider,
                                                                        Provider<Profiler> profilerProvider,
                                                                        Provider<AmazonMobileAdsHelper> amazonMobileAdsHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.profilerProvider = profilerProvider;
        this.amazonMobileAdsHelperProvider = amazonMobileAdsHelperProvider;
    }

    @Override
    public GooglePlayAdsInstallReferrer get() {
        return provideInstance(module, contextProvider, loggerProvider, profilerProvider, amazonMobileAdsHelperProvider);
    }

    public static GooglePlayAdsInstallReferrer provideInstance(ApplicationModule module,
                                                               Provider<Context> contextProvider,
                                                               Provider<Logger> loggerProvider,
                                                               Provider<Profiler> profilerProvider,
                                                               Provider<AmazonMobileAdsHelper> amazonMobileAdsHelperProvider) {
        // Arguments resolve left to right: Context, then Logger, then Profiler, then
        // AmazonMobileAdsHelper. If the Profiler provider throws, the ads helper provider is never
        // asked and the module method is not called.
        return proxyProvideGooglePlayAdsInstallReferrer(module, contextProvider.get(), loggerProvider.get(),
                profilerProvider.get(), amazonMobileAdsHelperProvider.get());
    }

    public static ApplicationModule_ProvideGooglePlayAdsInstallReferrerFactory create(
            ApplicationModule module,
            Provider<Context> contextProvider,
            Provider<Logger> loggerProvider,
            Provider<Profiler> profilerProvider,
            Provider<AmazonMobileAdsHelper> amazonMobileAdsHelperProvider) {
        // Only stores the providers, so calling create() triggers no lookups even when an input is
        // costly to produce.
        return new ApplicationModule_ProvideGooglePlayAdsInstallReferrerFactory(module, contextProvider, loggerProvider,
                profilerProvider, amazonMobileAdsHelperProvider);
    }

    public static GooglePlayAdsInstallReferrer proxyProvideGooglePlayAdsInstallReferrer(ApplicationModule instance,
                                                                                        Context context,
                                                                                        Logger logger,
                                                                                        Profiler profiler,
                                                                                        AmazonMobileAdsHelper amazonMobileAdsHelper) {
        // The module's result is returned unchanged if non-null; a null becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideGooglePlayAdsInstallReferrer(context, logger,
                profiler, amazonMobileAdsHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

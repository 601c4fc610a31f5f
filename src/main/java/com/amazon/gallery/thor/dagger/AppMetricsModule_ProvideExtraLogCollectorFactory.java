/*
 * Supplies an ExtraLogCollector to the dependency graph by resolving eleven dependencies and
 * handing them to AppMetricsModule.provideExtraLogCollector. Building the factory through create
 * or the constructor only stores the module and the providers, and nothing is resolved until get
 * is called. Each get then pulls one value from every provider in declaration order, forwards the
 * values through proxyProvideExtraLogCollector, and rejects a null result. The factory caches no
 * instance, so repeated get calls run the module method again each time.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.logger.LogObfuscator;
import com.amazon.gallery.foundation.utils.log.ExtraLogCollector;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadStatistics;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so graph code can use it anywhere a Provider of ExtraLogCollector
 * is expected.
 */
public final class AppMetricsModule_ProvideExtraLogCollectorFactory implements Factory<ExtraLogCollector> {
    public final AppMetricsModule module;
    public final Provider<WeblabManager> weblabManagerProvider;
    /**
     * The seven SharedPreferences providers share one type and are told apart only by position.
     * The constructor, provideInstance and the proxy method must keep the same argument order, or
     * a preferences instance would silently reach the wrong parameter.
     */
    public final Provider<SharedPreferences> accountPreferencesProvider;
    public final Provider<SharedPreferences> defaultPreferencesProvider;
    public final Provider<SharedPreferences> remoteConfigPreferencesProvider;
    public final Provider<SharedPreferences> kindlePreferencesProvider;
    public final Provider<SharedPreferences> cdasdkPreferencesProvider;
    public final Provider<SharedPreferences> uploaderMigrationPreferencesProvider;
    public final Provider<SharedPreferences> uploaderModulePreferencesProvider;
    public final Provider<LogObfuscator> logObfuscatorProvider;
    public final Provider<GalleryUploadStatistics> uploadStatisticsProvider;

    /**
     * Stores the providers without calling them, so building the factory is cheap and cannot fail
     * because a dependency is unavailable.
     */
    public AppMetricsModule_ProvideExtraLogCollectorFactory(final AppMetricsModule module, final Provider<WeblabManager> weblabManagerProvider, final Provider<SharedPreferences> accountPreferencesProvider, final Provider<SharedPreferences> defaultPreferencesProvider, final Provider<SharedPreferences> remoteConfigPreferencesProvider, final Provider<SharedPreferences> kindlePreferencesProvider, final Provider<SharedPreferences> cdasdkPreferencesProvider, final Provider<SharedPreferences> uploaderMigrationPreferencesProvider, final Provider<SharedPreferences> uploaderModulePreferencesProvider, final Provider<LogObfuscator> logObfuscatorProvider, final Provider<GalleryUploadStatistics> uploadStatisticsProvider) {
        this.module = module;
        this.weblabManagerProvider = weblabManagerProvider;
        this.accountPreferencesProvider = accountPreferencesProvider;
        this.defaultPreferencesProvider = defaultPreferencesProvider;
        this.remoteConfigPreferencesProvider = remoteConfigPreferencesProvider;
        this.kindlePreferencesProvider = kindlePreferencesProvider;
        this.cdasdkPreferencesProvider = cdasdkPreferencesProvider;
        this.uploaderMigrationPreferencesProvider = uploaderMigrationPreferencesProvider;
        this.uploaderModulePreferencesProvider = uploaderModulePreferencesProvider;
        this.logObfuscatorProvider = logObfuscatorProvider;
        this.uploadStatisticsProvider = uploadStatisticsProvider;
    }

    @Override
    public ExtraLogCollector get() {
        // Passes the stored fields to the static path, so get and any direct caller of
        // provideInstance follow one code path.
        return provideInstance(module, weblabManagerProvider, accountPreferencesProvider, defaultPreferencesProvider, remoteConfigPreferencesProvider, kindlePreferencesProvider, cdasdkPreferencesProvider, uploaderMigrationPreferencesProvider, uploaderModulePreferencesProvider, logObfuscatorProvider, uploadStatisticsProvider);
    }

    /**
     * Java evaluates arguments left to right, so the providers are resolved in the listed order,
     * weblab manager first and upload statistics last. If one get throws, the remaining providers
     * are not touched and the module method is never called.
     */
    public static ExtraLogCollector provideInstance(final AppMetricsModule module, final Provider<WeblabManager> weblabManagerProvider, final Provider<SharedPreferences> accountPreferencesProvider, final Provider<SharedPreferences> defaultPreferencesProvider, final Provider<SharedPreferences> remoteConfigPreferencesProvider, final Provider<SharedPreferences> kindlePreferencesProvider, final Provider<SharedPreferences> cdasdkPreferencesProvider, final Provider<SharedPreferences> uploaderMigrationPreferencesProvider, final Provider<SharedPreferences> uploaderModulePreferencesProvider, final Provider<LogObfuscator> logObfuscatorProvider, final Provider<GalleryUploadStatistics> uploadStatisticsProvider) {
        return proxyProvideExtraLogCollector(module, weblabManagerProvider.get(), accountPreferencesProvider.get(), defaultPreferencesProvider.get(), remoteConfigPreferencesProvider.get(), kindlePreferencesProvider.get(), cdasdkPreferencesProvider.get(), uploaderMigrationPreferencesProvider.get(), uploaderModulePreferencesProvider.get(), logObfuscatorProvider.get(), uploadStatisticsProvider.get());
    }

    /**
     * Static entry point that only wraps the constructor and performs no checks, so a null
     * provider surfaces only later as a NullPointerException inside get.
     */
    public static AppMetricsModule_ProvideExtraLogCollectorFactory create(final AppMetricsModule module, final Provider<WeblabManager> weblabManagerProvider, final Provider<SharedPreferences> accountPreferencesProvider, final Provider<SharedPreferences> defaultPreferencesProvider, final Provider<SharedPreferences> remoteConfigPreferencesProvider, final Provider<SharedPreferences> kindlePreferencesProvider, final Provider<SharedPreferences> cdasdkPreferencesProvider, final Provider<SharedPreferences> uploaderMigrationPreferencesProvider, final Provider<SharedPreferences> uploaderModulePreferencesProvider, final Provider<LogObfuscator> logObfuscatorProvider, final Provider<GalleryUploadStatistics> uploadStatisticsProvider) {
        return new AppMetricsModule_ProvideExtraLogCollectorFactory(module, weblabManagerProvider, accountPreferencesProvider, defaultPreferencesProvider, remoteConfigPreferencesProvider, kindlePreferencesProvider, cdasdkPreferencesProvider, uploaderMigrationPreferencesProvider, uploaderModulePreferencesProvider, logObfuscatorProvider, uploadStatisticsProvider);
    }

    /**
     * Takes already-resolved values, letting callers that already hold the instances invoke the
     * module method without providers.
     */
    public static ExtraLogCollector proxyProvideExtraLogCollector(final AppMetricsModule instance, final WeblabManager weblabManager, final SharedPreferences accountPreferences, final SharedPreferences defaultPreferences, final SharedPreferences remoteConfigPreferences, final SharedPreferences kindlePreferences, final SharedPreferences cdasdkPreferences, final SharedPreferences uploaderMigrationPreferences, final SharedPreferences uploaderModulePreferences, final LogObfuscator logObfuscator, final GalleryUploadStatistics uploadStatistics) {
        final ExtraLogCollector extraLogCollector = instance.provideExtraLogCollector(weblabManager, accountPreferences, defaultPreferences, remoteConfigPreferences, kindlePreferences, cdasdkPreferences, uploaderMigrationPreferences, uploaderModulePreferences, logObfuscator, uploadStatistics);
        // Throws NullPointerException with this message when the module returns null, so consumers
        // of ExtraLogCollector never receive null.
        Preconditions.checkNotNull(extraLogCollector, "Cannot return null from a non-@Nullable @Provides method");
        return extraLogCollector;
    }
}

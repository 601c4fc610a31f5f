/*
 * Supplies ImageRecFeaturesManager objects by resolving an AccountStateManager, WeblabManager,
 * Logger and Profiler and passing them to AppAccountModule.provideImageRecFeaturesManager. get()
 * delegates to the static provideInstance with the fields set at construction. provideInstance
 * pulls one value from each provider and hands them to proxyProvideImageRecFeaturesManager, which
 * calls the module and refuses a null result. The static create and proxy methods let callers
 * build the factory, or call the module, without an existing factory instance.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvideImageRecFeaturesManagerFactory implements Factory<ImageRecFeaturesManager> {
    /**
     * This is the target of the provider call. A null module makes
     * proxyProvideImageRecFeaturesManager throw NullPointerException when it calls the method.
     */
    public final AppAccountModule module;
    public final Provider<AccountStateManager> accountStateManagerProvider;
    public final Provider<WeblabManager> weblabManagerProvider;
    public final Provider<Logger> loggerProvider;
    public final Provider<Profiler> profilerProvider;

    public AppAccountModule_ProvideImageRecFeaturesManagerFactory(AppAccountModule module, Provider<AccountStateManager> accountStateManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider) {
        this.module = module;
        this.accountStateManagerProvider = accountStateManagerProvider;
        this.weblabManagerProvider = weblabManagerProvider;
        this.loggerProvider = loggerProvider;
        this.profilerProvider = profilerProvider;
    }

    @Override
    public ImageRecFeaturesManager get() {
        return provideInstance(module, accountStateManagerProvider, weblabManagerProvider, loggerProvider, profilerProvider);
    }

    public static ImageRecFeaturesManager provideInstance(AppAccountModule module, Provider<AccountStateManager> accountStateManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider) {
        // Each provider is asked exactly once per call, in argument order. If a provider builds a
        // new object on each get(), every manager built here receives a fresh dependency.
        return proxyProvideImageRecFeaturesManager(module, accountStateManagerProvider.get(), weblabManagerProvider.get(), loggerProvider.get(), profilerProvider.get());
    }

    public static AppAccountModule_ProvideImageRecFeaturesManagerFactory create(AppAccountModule module, Provider<AccountStateManager> accountStateManagerProvider, Provider<WeblabManager> weblabManagerProvider, Provider<Logger> loggerProvider, Provider<Profiler> profilerProvider) {
        return new AppAccountModule_ProvideImageRecFeaturesManagerFactory(module, accountStateManagerProvider, weblabManagerProvider, loggerProvider, profilerProvider);
    }

    public static ImageRecFeaturesManager proxyProvideImageRecFeaturesManager(AppAccountModule instance, AccountStateManager accountStateManager, WeblabManager weblabManager, Logger logger, Profiler profiler) {
        // checkNotNull passes the module's result through unchanged, and throws
        // NullPointerException with the given message if that result is null.
        return Preconditions.checkNotNull(instance.provideImageRecFeaturesManager(accountStateManager, weblabManager, logger, profiler), "Cannot return null from a non-@Nullable @Provides method");
    }
}

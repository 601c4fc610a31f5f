/*
 * Supplies UpsellWeblabHelper objects that AppAccountModule builds from a WeblabManager, a
 * Profiler and a Logger. get() hands the stored module and three providers to provideInstance,
 * which resolves them. provideInstance passes the values to proxyProvidesUpsellWeblabHelper for
 * the module call and the null check.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.upsell.UpsellWeblabHelper;
import com.amazon.gallery.weblab.WeblabManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a UpsellWeblabHelper through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvidesUpsellWeblabHelperFactory implements Factory<UpsellWeblabHelper> {
    public final AppAccountModule module;
    public final Provider<WeblabManager> weblabManagerProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<Logger> loggerProvider;

    public AppAccountModule_ProvidesUpsellWeblabHelperFactory(AppAccountModule module, Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.weblabManagerProvider = weblabManagerProvider;
        this.profilerProvider = profilerProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public UpsellWeblabHelper get() {
        return provideInstance(module, weblabManagerProvider, profilerProvider, loggerProvider);
    }

    /**
     * Evaluates weblabManagerProvider, profilerProvider and loggerProvider in that order, making
     * three provider calls per get(). An exception from any of them stops the rest, and the module
     * is not called.
     */
    public static UpsellWeblabHelper provideInstance(AppAccountModule module, Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider) {
        return proxyProvidesUpsellWeblabHelper(module, weblabManagerProvider.get(), profilerProvider.get(), loggerProvider.get());
    }

    /**
     * Only stores the references. A null argument is not detected here but surfaces as a
     * NullPointerException on the first get().
     */
    public static AppAccountModule_ProvidesUpsellWeblabHelperFactory create(AppAccountModule module, Provider<WeblabManager> weblabManagerProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider) {
        return new AppAccountModule_ProvidesUpsellWeblabHelperFactory(module, weblabManagerProvider, profilerProvider, loggerProvider);
    }

    /**
     * The module's return value is checked, not the three arguments, which pass through as given.
     */
    public static UpsellWeblabHelper proxyProvidesUpsellWeblabHelper(AppAccountModule instance, WeblabManager weblabManager, Profiler profiler, Logger logger) {
        return Preconditions.checkNotNull(instance.providesUpsellWeblabHelper(weblabManager, profiler, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies UpgradeTypeProvider objects that AppAccountModule builds from an UpsellWeblabHelper. On
 * each call, get() resolves that helper through the stored provider and passes it on to
 * proxyProvidesUpgradeProvider, which calls the module and refuses a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.upsell.UpsellWeblabHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a UpgradeTypeProvider through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvidesUpgradeProviderFactory implements Factory<UpgradeTypeProvider> {
    public final AppAccountModule module;
    public final Provider<UpsellWeblabHelper> upsellWeblabHelperProvider;

    public AppAccountModule_ProvidesUpgradeProviderFactory(AppAccountModule module, Provider<UpsellWeblabHelper> upsellWeblabHelperProvider) {
        this.module = module;
        this.upsellWeblabHelperProvider = upsellWeblabHelperProvider;
    }

    @Override
    public UpgradeTypeProvider get() {
        return provideInstance(module, upsellWeblabHelperProvider);
    }

    /**
     * Makes one provider call and one module call per invocation; the helper used is whatever the
     * provider returns at that moment.
     */
    public static UpgradeTypeProvider provideInstance(AppAccountModule module, Provider<UpsellWeblabHelper> upsellWeblabHelperProvider) {
        return proxyProvidesUpgradeProvider(module, upsellWeblabHelperProvider.get());
    }

    public static AppAccountModule_ProvidesUpgradeProviderFactory create(AppAccountModule module, Provider<UpsellWeblabHelper> upsellWeblabHelperProvider) {
        return new AppAccountModule_ProvidesUpgradeProviderFactory(module, upsellWeblabHelperProvider);
    }

    /**
     * Accepts an already-resolved helper, so the module can be called without a Provider. A null
     * module result throws a NullPointerException with the message below.
     */
    public static UpgradeTypeProvider proxyProvidesUpgradeProvider(AppAccountModule instance, UpsellWeblabHelper upsellWeblabHelper) {
        return Preconditions.checkNotNull(instance.providesUpgradeProvider(upsellWeblabHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}

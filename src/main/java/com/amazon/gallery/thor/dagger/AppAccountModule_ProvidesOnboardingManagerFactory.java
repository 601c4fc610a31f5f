/*
 * Supplies OnboardingManager objects by passing a Profiler and a LauncherOperationsProvider to
 * AppAccountModule.providesOnboardingManager. get() delegates to provideInstance, which resolves
 * both providers and calls proxyProvidesOnboardingManager. That proxy makes the module call and
 * throws NullPointerException on a null result. No instance is kept between calls.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider;
import com.amazon.gallery.thor.onboarding.OnboardingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvidesOnboardingManagerFactory implements Factory<OnboardingManager> {
    public final AppAccountModule module;
    public final Provider<Profiler> profilerProvider;
    /**
     * This is a javax.inject Provider whose value is itself a LauncherOperationsProvider. Calling
     * get() on this field yields that object, which is then passed to the module.
     */
    public final Provider<LauncherOperationsProvider> launcherOperationsProvider;

    public AppAccountModule_ProvidesOnboardingManagerFactory(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<LauncherOperationsProvider> launcherOperationsProvider) {
        this.module = module;
        this.profilerProvider = profilerProvider;
        this.launcherOperationsProvider = launcherOperationsProvider;
    }

    @Override
    public OnboardingManager get() {
        return provideInstance(module, profilerProvider, launcherOperationsProvider);
    }

    public static OnboardingManager provideInstance(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<LauncherOperationsProvider> launcherOperationsProvider) {
        // The profiler is resolved before the launcher operations object, and each is fetched once
        // per call.
        return proxyProvidesOnboardingManager(module, profilerProvider.get(), launcherOperationsProvider.get());
    }

    public static AppAccountModule_ProvidesOnboardingManagerFactory create(AppAccountModule module, Provider<Profiler> profilerProvider, Provider<LauncherOperationsProvider> launcherOperationsProvider) {
        return new AppAccountModule_ProvidesOnboardingManagerFactory(module, profilerProvider, launcherOperationsProvider);
    }

    public static OnboardingManager proxyProvidesOnboardingManager(AppAccountModule instance, Profiler profiler, LauncherOperationsProvider launcherOperationsProvider) {
        return Preconditions.checkNotNull(instance.providesOnboardingManager(profiler, launcherOperationsProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}

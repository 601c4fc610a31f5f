/*
 * Produces a CleanupScheduler by resolving a Context, a Profiler and a
 * CleanupService.IntentProvider and passing them to ApplicationModule.provideCleanupScheduler. The
 * path runs through provideInstance and proxyProvideCleanupScheduler, which rejects a null result.
 * Nothing is cached between get() calls.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.cleanup.CleanupScheduler;
import com.amazon.gallery.thor.cleanup.CleanupService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCleanupSchedulerFactory implements Factory<CleanupScheduler> {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Profiler> profilerProvider;
    /**
     * This is a provider of an IntentProvider. Calling get() on it yields the
     * CleanupService.IntentProvider object itself, and that object, not an Intent, is what the
     * module receives.
     */
    public final Provider<CleanupService.IntentProvider> intentProvider;

    public ApplicationModule_ProvideCleanupSchedulerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Profiler> profilerProvider, Provider<CleanupService.IntentProvider> intentProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profilerProvider = profilerProvider;
        this.intentProvider = intentProvider;
    }

    @Override
    public CleanupScheduler get() {
        return provideInstance(this.module, this.contextProvider, this.profilerProvider, this.intentProvider);
    }

    public static CleanupScheduler provideInstance(ApplicationModule module, Provider<Context> contextProvider, Provider<Profiler> profilerProvider, Provider<CleanupService.IntentProvider> intentProvider) {
        // Context, profiler and intent provider are resolved in that order on every call. If one
        // throws, later ones are not asked and the module is not reached.
        return proxyProvideCleanupScheduler(module, contextProvider.get(), profilerProvider.get(), intentProvider.get());
    }

    public static ApplicationModule_ProvideCleanupSchedulerFactory create(ApplicationModule module, Provider<Context> contextProvider, Provider<Profiler> profilerProvider, Provider<CleanupService.IntentProvider> intentProvider) {
        return new ApplicationModule_ProvideCleanupSchedulerFactory(module, contextProvider, profilerProvider, intentProvider);
    }

    public static CleanupScheduler proxyProvideCleanupScheduler(ApplicationModule instance, Context context, Profiler profiler, CleanupService.IntentProvider intentProvider) {
        // A null from provideCleanupScheduler becomes a NullPointerException carrying this
        // message, so get() callers always receive either a scheduler or an exception.
        return Preconditions.checkNotNull(instance.provideCleanupScheduler(context, profiler, intentProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}

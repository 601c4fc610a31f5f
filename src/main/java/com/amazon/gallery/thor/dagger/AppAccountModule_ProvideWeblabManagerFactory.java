/*
 * Supplies WeblabManager objects by handing a Context, Profiler, Logger and
 * CloudDriveServiceClientManager to AppAccountModule.provideWeblabManager. get() calls
 * provideInstance with the module and the four stored providers. provideInstance resolves them and
 * passes the values to proxyProvideWeblabManager, which performs the module call and throws
 * NullPointerException if it returns null. Nothing is cached between calls.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.weblab.WeblabManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvideWeblabManagerFactory implements Factory<WeblabManager> {
    public final AppAccountModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Profiler> profilerProvider;
    public final Provider<Logger> loggerProvider;
    /**
     * Supplies the cdsManager argument, which is the last one resolved in provideInstance.
     */
    public final Provider<CloudDriveServiceClientManager> cdsManagerProvider;

    public AppAccountModule_ProvideWeblabManagerFactory(AppAccountModule module, Provider<Context> contextProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider, Provider<CloudDriveServiceClientManager> cdsManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.profilerProvider = profilerProvider;
        this.loggerProvider = loggerProvider;
        this.cdsManagerProvider = cdsManagerProvider;
    }

    @Override
    public WeblabManager get() {
        return provideInstance(module, contextProvider, profilerProvider, loggerProvider, cdsManagerProvider);
    }

    public static WeblabManager provideInstance(AppAccountModule module, Provider<Context> contextProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider, Provider<CloudDriveServiceClientManager> cdsManagerProvider) {
        // Providers are queried left to right: context, profiler, logger, then cdsManager. An
        // exception from any of them stops the rest and skips the module call.
        return proxyProvideWeblabManager(module, contextProvider.get(), profilerProvider.get(), loggerProvider.get(), cdsManagerProvider.get());
    }

    public static AppAccountModule_ProvideWeblabManagerFactory create(AppAccountModule module, Provider<Context> contextProvider, Provider<Profiler> profilerProvider, Provider<Logger> loggerProvider, Provider<CloudDriveServiceClientManager> cdsManagerProvider) {
        // Equivalent to the constructor: it stores the module and providers without resolving any
        // of them.
        return new AppAccountModule_ProvideWeblabManagerFactory(module, contextProvider, profilerProvider, loggerProvider, cdsManagerProvider);
    }

    public static WeblabManager proxyProvideWeblabManager(AppAccountModule instance, Context context, Profiler profiler, Logger logger, CloudDriveServiceClientManager cdsManager) {
        // The module instance is passed in explicitly, so this method can be called directly
        // without building a factory.
        return Preconditions.checkNotNull(instance.provideWeblabManager(context, profiler, logger, cdsManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

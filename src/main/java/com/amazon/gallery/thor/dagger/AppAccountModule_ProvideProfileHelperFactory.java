/*
 * Supplies ProfileHelper objects by passing a Context and a Logger to
 * AppAccountModule.provideProfileHelper. get() passes the stored module and providers to
 * provideInstance, which resolves them and calls proxyProvideProfileHelper. There the module
 * method runs, and a null result triggers NullPointerException.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.app.ProfileHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvideProfileHelperFactory implements Factory<ProfileHelper> {
    public final AppAccountModule module;
    /**
     * Both dependencies are held as providers and resolved only inside provideInstance, once per
     * get() call.
     */
    public final Provider<Context> contextProvider;
    public final Provider<Logger> loggerProvider;

    public AppAccountModule_ProvideProfileHelperFactory(AppAccountModule module, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public ProfileHelper get() {
        return provideInstance(module, contextProvider, loggerProvider);
    }

    public static ProfileHelper provideInstance(AppAccountModule module, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        // The context provider is queried before the logger provider. If the first fails, the
        // second is never queried.
        return proxyProvideProfileHelper(module, contextProvider.get(), loggerProvider.get());
    }

    public static AppAccountModule_ProvideProfileHelperFactory create(AppAccountModule module, Provider<Context> contextProvider, Provider<Logger> loggerProvider) {
        return new AppAccountModule_ProvideProfileHelperFactory(module, contextProvider, loggerProvider);
    }

    public static ProfileHelper proxyProvideProfileHelper(AppAccountModule instance, Context context, Logger logger) {
        return Preconditions.checkNotNull(instance.provideProfileHelper(context, logger), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies AuthenticationManager objects by handing a Context from its provider to
 * AppAccountModule.provideAuthenticationManager. The chain get(), provideInstance,
 * proxyProvideAuthenticationManager keeps the provider lookup apart from the module call, and the
 * module call is where a null result is turned into an exception.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a AuthenticationManager through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
    public final AppAccountModule module;
    public final Provider<Context> contextProvider;

    public AppAccountModule_ProvideAuthenticationManagerFactory(AppAccountModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthenticationManager get() {
        return provideInstance(module, contextProvider);
    }

    /**
     * Calls contextProvider.get() exactly once per call. A null contextProvider fails here with a
     * NullPointerException before the module is reached.
     */
    public static AuthenticationManager provideInstance(AppAccountModule module, Provider<Context> contextProvider) {
        return proxyProvideAuthenticationManager(module, contextProvider.get());
    }

    public static AppAccountModule_ProvideAuthenticationManagerFactory create(AppAccountModule module, Provider<Context> contextProvider) {
        return new AppAccountModule_ProvideAuthenticationManagerFactory(module, contextProvider);
    }

    /**
     * A null module result makes checkNotNull throw a NullPointerException with the message below.
     */
    public static AuthenticationManager proxyProvideAuthenticationManager(AppAccountModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAuthenticationManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies UserManager objects by passing a Context and an AuthenticationManager to
 * AppAccountModule.provideUserManager. Control goes from get() to provideInstance, which resolves
 * both providers, and then to proxyProvideUserManager, which makes the module call and rejects a
 * null result. create builds the factory from the same arguments as the constructor.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.account.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvideUserManagerFactory implements Factory<UserManager> {
    public final AppAccountModule module;
    public final Provider<Context> contextProvider;
    /**
     * Resolved on every get() call rather than at construction, so the UserManager receives
     * whatever this provider returns at that moment.
     */
    public final Provider<AuthenticationManager> authenticationManagerProvider;

    public AppAccountModule_ProvideUserManagerFactory(AppAccountModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
    }

    @Override
    public UserManager get() {
        return provideInstance(module, contextProvider, authenticationManagerProvider);
    }

    public static UserManager provideInstance(AppAccountModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
        return proxyProvideUserManager(module, contextProvider.get(), authenticationManagerProvider.get());
    }

    public static AppAccountModule_ProvideUserManagerFactory create(AppAccountModule module, Provider<Context> contextProvider, Provider<AuthenticationManager> authenticationManagerProvider) {
        return new AppAccountModule_ProvideUserManagerFactory(module, contextProvider, authenticationManagerProvider);
    }

    public static UserManager proxyProvideUserManager(AppAccountModule instance, Context context, AuthenticationManager authenticationManager) {
        // If provideUserManager returns null, checkNotNull throws NullPointerException carrying
        // this message instead of handing null to the caller.
        return Preconditions.checkNotNull(instance.provideUserManager(context, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a SharedPreferences object by resolving a Context from its provider and passing it to
 * the module's provideCdaSdkSharedPreferences. get() goes through provideInstance to the proxy,
 * which rejects a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCdaSdkSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final ApplicationModule module;
    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideCdaSdkSharedPreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return provideInstance(this.module, this.contextProvider);
    }

    public static SharedPreferences provideInstance(ApplicationModule module, Provider<Context> contextProvider) {
        // The Context is resolved on every call and passed as the module's applicationContext
        // argument. What the returned preferences object is backed by is decided inside the
        // module, not here.
        return proxyProvideCdaSdkSharedPreferences(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideCdaSdkSharedPreferencesFactory create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideCdaSdkSharedPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences proxyProvideCdaSdkSharedPreferences(ApplicationModule instance, Context applicationContext) {
        // A null from the module becomes a NullPointerException with this message rather than an
        // empty result.
        return Preconditions.checkNotNull(instance.provideCdaSdkSharedPreferences(applicationContext), "Cannot return null from a non-@Nullable @Provides method");
    }
}

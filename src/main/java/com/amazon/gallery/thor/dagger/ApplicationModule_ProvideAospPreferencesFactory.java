/*
 * Supplies AospPreferences by resolving a Context and passing it to the module's
 * provideAospPreferences. get() routes through provideInstance, which resolves the context, to
 * proxyProvideAospPreferences, which calls the module and throws a NullPointerException on a null
 * result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.thor.app.authentication.AospPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAospPreferencesFactory implements Factory<AospPreferences> {
    public final ApplicationModule module;

    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideAospPreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AospPreferences get() {
        return provideInstance(module, contextProvider);
    }

    public static AospPreferences provideInstance(ApplicationModule module, Provider<Context> contextProvider) {
        // The context provider is called on every request, never at construction. A fresh get()
        // here means a fresh module call with the current context.
        return proxyProvideAospPreferences(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideAospPreferencesFactory create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideAospPreferencesFactory(module, contextProvider);
    }

    /**
     * Lets a caller that already holds a Context get the preferences without going through a
     * provider.
     */
    public static AospPreferences proxyProvideAospPreferences(ApplicationModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAospPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

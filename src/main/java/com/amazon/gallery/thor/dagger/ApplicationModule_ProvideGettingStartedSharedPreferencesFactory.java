/*
 * Supplies the SharedPreferences used by the getting-started flow, taking nothing but the module.
 * get() calls provideInstance, which calls the static proxy, which calls
 * ApplicationModule.provideGettingStartedSharedPreferences and null-checks the result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGettingStartedSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideGettingStartedSharedPreferencesFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideInstance(module);
    }

    public static SharedPreferences provideInstance(ApplicationModule module) {
        return proxyProvideGettingStartedSharedPreferences(module);
    }

    public static ApplicationModule_ProvideGettingStartedSharedPreferencesFactory create(
            ApplicationModule module) {
        return new ApplicationModule_ProvideGettingStartedSharedPreferencesFactory(module);
    }

    public static SharedPreferences proxyProvideGettingStartedSharedPreferences(
            ApplicationModule instance) {
        // Each get() calls the module method again, since this class keeps no reference to a
        // previous result; a null return becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideGettingStartedSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the account SharedPreferences by calling the module's no-argument
 * provideAccountSharedPreferences each time get() runs, and throws a NullPointerException instead
 * of returning null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAccountSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideAccountSharedPreferencesFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideInstance(module);
    }

    public static SharedPreferences provideInstance(ApplicationModule module) {
        return proxyProvideAccountSharedPreferences(module);
    }

    public static ApplicationModule_ProvideAccountSharedPreferencesFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideAccountSharedPreferencesFactory(module);
    }

    /**
     * The instance the module returns is passed back unchanged. Repeated calls get the same
     * preferences object only if the module keeps and returns one.
     */
    public static SharedPreferences proxyProvideAccountSharedPreferences(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideAccountSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the gallery's SharedPreferences binding to Dagger with no inputs of its own. get() goes
 * through provideInstance to the static proxy, which calls
 * ApplicationModule.provideGalleryKindleSharedPreferences and null-checks the result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGalleryKindleSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideGalleryKindleSharedPreferencesFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideInstance(module);
    }

    public static SharedPreferences provideInstance(ApplicationModule module) {
        return proxyProvideGalleryKindleSharedPreferences(module);
    }

    public static ApplicationModule_ProvideGalleryKindleSharedPreferencesFactory create(
            ApplicationModule module) {
        return new ApplicationModule_ProvideGalleryKindleSharedPreferencesFactory(module);
    }

    public static SharedPreferences proxyProvideGalleryKindleSharedPreferences(ApplicationModule instance) {
        // A null return from the module fails fast here with a NullPointerException carrying the
        // message below, so a null preferences object never reaches the injected classes.
        return Preconditions.checkNotNull(instance.provideGalleryKindleSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

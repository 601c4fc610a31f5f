/*
 * Supplies the ParentalControl object that AppAccountModule.provideParentalControl returns, which
 * needs no other dependencies. get() and provideInstance both lead to proxyProvideParentalControl,
 * which calls the module and throws NullPointerException on a null result.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.ParentalControl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppAccountModule_ProvideParentalControlFactory implements Factory<ParentalControl> {
    public final AppAccountModule module;

    public AppAccountModule_ProvideParentalControlFactory(AppAccountModule module) {
        this.module = module;
    }

    @Override
    public ParentalControl get() {
        // No instance is stored, so each call reaches the module method again.
        return provideInstance(module);
    }

    public static ParentalControl provideInstance(AppAccountModule module) {
        return proxyProvideParentalControl(module);
    }

    public static AppAccountModule_ProvideParentalControlFactory create(AppAccountModule module) {
        return new AppAccountModule_ProvideParentalControlFactory(module);
    }

    public static ParentalControl proxyProvideParentalControl(AppAccountModule instance) {
        return Preconditions.checkNotNull(instance.provideParentalControl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

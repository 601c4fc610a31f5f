/*
 * Exposes the module's AppCompatActivity through get, which goes through provideInstance to
 * proxyProvideAppCompatActivity. A null activity field makes the null check throw
 * NullPointerException with the message shown there.
 */
package com.amazon.gallery.thor.dagger;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
    public final ActivityModule module;

    public ActivityModule_ProvideAppCompatActivityFactory(final ActivityModule module) {
        this.module = module;
    }

    public AppCompatActivity get() {
        return provideInstance(module);
    }

    public static AppCompatActivity provideInstance(final ActivityModule module) {
        return proxyProvideAppCompatActivity(module);
    }

    public static ActivityModule_ProvideAppCompatActivityFactory create(final ActivityModule module) {
        return new ActivityModule_ProvideAppCompatActivityFactory(module);
    }

    public static AppCompatActivity proxyProvideAppCompatActivity(final ActivityModule instance) {
        // checkNotNull returns its argument unchanged when it is not null.
        return Preconditions.checkNotNull(instance.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

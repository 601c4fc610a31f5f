/*
 * Supplies MapSharedPrefCookieUtils objects built by
 * AppAccountModule.provideMapSharedPrefCookieUtils from a Context. get() forwards to
 * provideInstance, which resolves the context provider and calls
 * proxyProvideMapSharedPrefCookieUtils. That method invokes the module and throws
 * NullPointerException if the module returns null.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import com.amazon.gallery.framework.kindle.auth.mapr5.MapSharedPrefCookieUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAccountModule_ProvideMapSharedPrefCookieUtilsFactory implements Factory<MapSharedPrefCookieUtils> {
    public final AppAccountModule module;
    /**
     * Kept as a provider so that the Context is resolved lazily, at get() time.
     */
    public final Provider<Context> contextProvider;

    public AppAccountModule_ProvideMapSharedPrefCookieUtilsFactory(AppAccountModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MapSharedPrefCookieUtils get() {
        return provideInstance(module, contextProvider);
    }

    public static MapSharedPrefCookieUtils provideInstance(AppAccountModule module, Provider<Context> contextProvider) {
        // The Context is fetched anew on every call. Nothing is cached here, so repeated get()
        // calls reach the module each time.
        return proxyProvideMapSharedPrefCookieUtils(module, contextProvider.get());
    }

    public static AppAccountModule_ProvideMapSharedPrefCookieUtilsFactory create(AppAccountModule module, Provider<Context> contextProvider) {
        return new AppAccountModule_ProvideMapSharedPrefCookieUtilsFactory(module, contextProvider);
    }

    public static MapSharedPrefCookieUtils proxyProvideMapSharedPrefCookieUtils(AppAccountModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideMapSharedPrefCookieUtils(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies the app version code as a String by resolving a Context and calling the module's
 * provideAppVersionCode with it. The call goes through provideInstance and then
 * proxyProvideAppVersionCode.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppVersionCodeFactory implements Factory<String> {
    public final ApplicationModule module;

    public final Provider<Context> contextProvider;

    public ApplicationModule_ProvideAppVersionCodeFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return provideInstance(module, contextProvider);
    }

    /**
     * The context is resolved and the module called on every request, so the value is computed
     * again each time.
     */
    public static String provideInstance(ApplicationModule module, Provider<Context> contextProvider) {
        return proxyProvideAppVersionCode(module, contextProvider.get());
    }

    public static ApplicationModule_ProvideAppVersionCodeFactory create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvideAppVersionCodeFactory(module, contextProvider);
    }

    /**
     * The module's result is returned as it is, without checkNotNull. A null from
     * provideAppVersionCode therefore reaches the caller as null instead of throwing.
     */
    public static String proxyProvideAppVersionCode(ApplicationModule instance, Context context) {
        return instance.provideAppVersionCode(context);
    }
}

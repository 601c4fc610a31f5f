/*
 * Supplies PhotosDemoManager objects by passing a Context to AppAccountModule.provideDemoManger.
 * get() relies on provideInstance to pull the Context and on proxyProvideDemoManger to call the
 * module and refuse a null result.
 */
package com.amazon.gallery.thor.dagger;

import android.content.Context;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a PhotosDemoManager through AppAccountModule. No instance is cached here, so each get()
 * call asks the module again.
 */
public final class AppAccountModule_ProvideDemoMangerFactory implements Factory<PhotosDemoManager> {
    public final AppAccountModule module;
    public final Provider<Context> contextProvider;

    public AppAccountModule_ProvideDemoMangerFactory(AppAccountModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PhotosDemoManager get() {
        return provideInstance(module, contextProvider);
    }

    public static PhotosDemoManager provideInstance(AppAccountModule module, Provider<Context> contextProvider) {
        return proxyProvideDemoManger(module, contextProvider.get());
    }

    /**
     * Only stores the arguments; no provider or module method runs until get() is called.
     */
    public static AppAccountModule_ProvideDemoMangerFactory create(AppAccountModule module, Provider<Context> contextProvider) {
        return new AppAccountModule_ProvideDemoMangerFactory(module, contextProvider);
    }

    /**
     * Usable with a Context obtained elsewhere. A null return from the module throws a
     * NullPointerException with the message below rather than reaching callers.
     */
    public static PhotosDemoManager proxyProvideDemoManger(AppAccountModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideDemoManger(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies PageManager objects from AppAccountModule.providesPageManager, which takes no
 * dependencies. get() and provideInstance both route to proxyProvidesPageManager, which calls the
 * module and throws NullPointerException if it returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.navigation.PageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppAccountModule_ProvidesPageManagerFactory implements Factory<PageManager> {
    public final AppAccountModule module;

    public AppAccountModule_ProvidesPageManagerFactory(AppAccountModule module) {
        this.module = module;
    }

    @Override
    public PageManager get() {
        return provideInstance(module);
    }

    public static PageManager provideInstance(AppAccountModule module) {
        return proxyProvidesPageManager(module);
    }

    /**
     * Equivalent to the constructor: the module is stored but not called until get() runs.
     */
    public static AppAccountModule_ProvidesPageManagerFactory create(AppAccountModule module) {
        return new AppAccountModule_ProvidesPageManagerFactory(module);
    }

    public static PageManager proxyProvidesPageManager(AppAccountModule instance) {
        return Preconditions.checkNotNull(instance.providesPageManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

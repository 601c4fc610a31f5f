/*
 * Supplies a GlideExecutor from ApplicationModule.provideGlideResizeService with no injected
 * inputs. get() goes through provideInstance to the static proxy, which calls the module and
 * null-checks the executor.
 */
package com.amazon.gallery.thor.dagger;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGlideResizeServiceFactory implements Factory<GlideExecutor> {

    public final ApplicationModule module;

    public ApplicationModule_ProvideGlideResizeServiceFactory(
            ApplicationModule module) {

        this.module = module;
    }

    @Override
    public GlideExecutor get() {
        return provideInstance(module);
    }

    public static GlideExecutor provideInstance(
            ApplicationModule module) {
        return proxyProvideGlideResizeService(module);
    }

    public static ApplicationModule_ProvideGlideResizeServiceFactory create(
            ApplicationModule module) {

        return new ApplicationModule_ProvideGlideResizeServiceFactory(module);
    }

    /**
     * Runs on every get(), so the module method is invoked each time; whether the same executor
     * comes back depends on that method, not on this class.
     */
    public static GlideExecutor proxyProvideGlideResizeService(ApplicationModule instance) {
        return Preconditions.checkNotNull(
                instance.provideGlideResizeService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies an AnimationUploadingBadgeEventHandler by calling the module's no-argument
 * provideAnimationUploadingBadgeEventHandler on each get(). provideInstance forwards to
 * proxyProvideAnimationUploadingBadgeEventHandler, which throws a NullPointerException if the
 * module returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.gallery.widget.AnimationUploadingBadgeEventHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnimationUploadingBadgeEventHandlerFactory implements Factory<AnimationUploadingBadgeEventHandler> {
    public final ApplicationModule module;

    public ApplicationModule_ProvideAnimationUploadingBadgeEventHandlerFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AnimationUploadingBadgeEventHandler get() {
        return provideInstance(module);
    }

    public static AnimationUploadingBadgeEventHandler provideInstance(ApplicationModule module) {
        return proxyProvideAnimationUploadingBadgeEventHandler(module);
    }

    /**
     * Only wraps the module; no handler is built until get() is called.
     */
    public static ApplicationModule_ProvideAnimationUploadingBadgeEventHandlerFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideAnimationUploadingBadgeEventHandlerFactory(module);
    }

    /**
     * This class keeps no result, so whether callers share one handler depends entirely on what
     * the module returns.
     */
    public static AnimationUploadingBadgeEventHandler proxyProvideAnimationUploadingBadgeEventHandler(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideAnimationUploadingBadgeEventHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a MediaItemBadgeChecker from GalleryModule.provideMediaItemBadgeChecker, which needs
 * nothing but the module; get, provideInstance and the proxy all lead to the same null-checked
 * call.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.kindle.widget.badgechecker.MediaItemBadgeChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideMediaItemBadgeCheckerFactory implements Factory<MediaItemBadgeChecker> {
    public final GalleryModule module;

    public GalleryModule_ProvideMediaItemBadgeCheckerFactory(GalleryModule module) {
        this.module = module;
    }

    @Override
    public MediaItemBadgeChecker get() {
        return proxyProvideMediaItemBadgeChecker(module);
    }

    /**
     * Static form of get for callers that hold the module but no factory.
     */
    public static MediaItemBadgeChecker provideInstance(GalleryModule module) {
        return proxyProvideMediaItemBadgeChecker(module);
    }

    public static GalleryModule_ProvideMediaItemBadgeCheckerFactory create(GalleryModule module) {
        return new GalleryModule_ProvideMediaItemBadgeCheckerFactory(module);
    }

    public static MediaItemBadgeChecker proxyProvideMediaItemBadgeChecker(GalleryModule instance) {
        // A null checker from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMediaItemBadgeChecker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

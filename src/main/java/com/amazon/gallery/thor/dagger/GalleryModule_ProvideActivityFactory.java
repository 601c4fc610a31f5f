/*
 * Supplies the GalleryActivity that the gallery module returns, with no other inputs. get() calls
 * provideInstance, which calls proxyProvideActivity, which asks the module and throws if it
 * returns null.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.thor.app.activity.GalleryActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideActivityFactory implements Factory<GalleryActivity> {
    public final GalleryModule module;

    public GalleryModule_ProvideActivityFactory(GalleryModule module) {
        this.module = module;
    }

    @Override public GalleryActivity get() {
        return provideInstance(module);
    }

    public static GalleryActivity provideInstance(GalleryModule module) {
        return proxyProvideActivity(module);
    }

    public static GalleryModule_ProvideActivityFactory create(GalleryModule module) {
        return new GalleryModule_ProvideActivityFactory(module);
    }

    public static GalleryActivity proxyProvideActivity(GalleryModule instance) {
        GalleryActivity activity = instance.provideActivity();
        // A null activity from the module becomes a NullPointerException with this message instead
        // of an injected null.
        return Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
    }
}

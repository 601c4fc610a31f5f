/*
 * Supplies a ContentEmptyView by calling GalleryModule.provideHiddenEmptyView, which takes no
 * dependencies, so the factory holds only the module.
 */
package com.amazon.gallery.thor.dagger;

import com.amazon.gallery.framework.ui.empty.ContentEmptyView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryModule_ProvideHiddenEmptyViewFactory implements Factory<ContentEmptyView> {
    private final GalleryModule module;

    public GalleryModule_ProvideHiddenEmptyViewFactory(GalleryModule module) {
        this.module = module;
    }

    /**
     * Calls the module again on every get; this factory keeps no instance.
     */
    @Override
    public ContentEmptyView get() {
        return proxyProvideHiddenEmptyView(module);
    }

    public static Factory<ContentEmptyView> create(GalleryModule module) {
        return new GalleryModule_ProvideHiddenEmptyViewFactory(module);
    }

    public static ContentEmptyView proxyProvideHiddenEmptyView(GalleryModule instance) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideHiddenEmptyView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

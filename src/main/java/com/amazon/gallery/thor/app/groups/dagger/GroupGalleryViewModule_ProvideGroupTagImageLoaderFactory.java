/*
 * Supplies an ImageLoader of Tag straight from GroupGalleryViewModule.provideGroupTagImageLoader,
 * which takes no dependencies, so each get call invokes the module once and rejects a null result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupGalleryViewModule_ProvideGroupTagImageLoaderFactory implements Factory<ImageLoader<Tag>> {

    public final GroupGalleryViewModule module;

    public GroupGalleryViewModule_ProvideGroupTagImageLoaderFactory(GroupGalleryViewModule module) {

        this.module = module;
    }

    @Override
    public ImageLoader<Tag> get() {
        return provideInstance(module);
    }

    public static ImageLoader<Tag> provideInstance(GroupGalleryViewModule module) {
        return proxyProvideGroupTagImageLoader(module);
    }

    public static GroupGalleryViewModule_ProvideGroupTagImageLoaderFactory create(GroupGalleryViewModule module) {
        return new GroupGalleryViewModule_ProvideGroupTagImageLoaderFactory(module);
    }

    public static ImageLoader<Tag> proxyProvideGroupTagImageLoader(GroupGalleryViewModule instance) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(instance.provideGroupTagImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

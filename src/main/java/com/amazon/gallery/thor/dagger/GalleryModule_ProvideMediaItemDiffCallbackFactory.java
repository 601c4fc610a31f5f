/*
 * Supplies a DiffUtil.ItemCallback<MediaItem> from GalleryModule.provideMediaItemDiffCallback; the
 * callback needs no dependencies, so get just forwards to the null-checked proxy.
 */
package com.amazon.gallery.thor.dagger;

import androidx.recyclerview.widget.DiffUtil;

import com.amazon.gallery.framework.model.media.MediaItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the AndroidX RecyclerView callback type that DiffUtil uses to compare MediaItem
 * entries.
 */
public final class GalleryModule_ProvideMediaItemDiffCallbackFactory implements Factory<DiffUtil.ItemCallback<MediaItem>> {
    private final GalleryModule module;

    public GalleryModule_ProvideMediaItemDiffCallbackFactory(GalleryModule module) {
        this.module = module;
    }

    @Override
    public DiffUtil.ItemCallback<MediaItem> get() {
        return proxyProvideMediaItemDiffCallback(module);
    }

    public static Factory<DiffUtil.ItemCallback<MediaItem>> create(GalleryModule module) {
        return new GalleryModule_ProvideMediaItemDiffCallbackFactory(module);
    }

    public static DiffUtil.ItemCallback<MediaItem> proxyProvideMediaItemDiffCallback(GalleryModule instance) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideMediaItemDiffCallback(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

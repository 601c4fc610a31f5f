/*
 * Supplies a GroupMemberImageLoader straight from
 * GroupGalleryViewModule.provideGroupMemberImageLoader, which takes no dependencies, so get just
 * calls the module and rejects a null result.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupGalleryViewModule_ProvideGroupMemberImageLoaderFactory implements Factory<GroupMemberImageLoader> {

    public final GroupGalleryViewModule module;

    /**
     * Keeps only the module; with no providers there is nothing else to resolve.
     */
    public GroupGalleryViewModule_ProvideGroupMemberImageLoaderFactory(GroupGalleryViewModule module) {

        this.module = module;
    }

    @Override
    public GroupMemberImageLoader get() {
        return provideInstance(module);
    }

    public static GroupMemberImageLoader provideInstance(GroupGalleryViewModule module) {
        return proxyProvideGroupMemberImageLoader(module);
    }

    public static GroupGalleryViewModule_ProvideGroupMemberImageLoaderFactory create(GroupGalleryViewModule module) {
        return new GroupGalleryViewModule_ProvideGroupMemberImageLoaderFactory(module);
    }

    public static GroupMemberImageLoader proxyProvideGroupMemberImageLoader(GroupGalleryViewModule instance) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideGroupMemberImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

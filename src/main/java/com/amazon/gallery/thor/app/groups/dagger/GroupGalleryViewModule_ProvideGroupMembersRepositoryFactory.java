/*
 * Supplies a GroupMembersRepository by resolving a GroupsDAO and a GalleryGroup and passing both
 * to GroupGalleryViewModule.provideGroupMembersRepository. Each get call resolves both providers
 * again and calls the module once, so the repository is tied to whatever group the group provider
 * returns at that moment. A null repository from the module is turned into an exception.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupGalleryViewModule_ProvideGroupMembersRepositoryFactory implements Factory<GroupMembersRepository> {

    public final GroupGalleryViewModule module;

    public final Provider<GroupsDAO> groupsDAOProvider;

    /**
     * Resolved on each get, so a provider that changes its group between calls leads to
     * repositories for different groups.
     */
    public final Provider<GalleryGroup> groupProvider;

    public GroupGalleryViewModule_ProvideGroupMembersRepositoryFactory(GroupGalleryViewModule module,
                                                                       Provider<GroupsDAO> groupsDAOProvider,
                                                                       Provider<GalleryGroup> groupProvider) {
        this.module = module;
        this.groupsDAOProvider = groupsDAOProvider;
        this.groupProvider = groupProvider;
    }


    @Override
    public GroupMembersRepository get() {
        return provideInstance(module, groupsDAOProvider, groupProvider);
    }

    public static GroupMembersRepository provideInstance(GroupGalleryViewModule module,
                                                          Provider<GroupsDAO> groupsDAOProvider,
                                                          Provider<GalleryGroup>groupProvider) {
        // The DAO provider is resolved before the group provider; if the DAO provider throws, the
        // group is never requested.
        return proxyProvideGroupMembersRepository(module, groupsDAOProvider.get(), groupProvider.get());
    }

    public static GroupGalleryViewModule_ProvideGroupMembersRepositoryFactory create(GroupGalleryViewModule module,
                                                                                      Provider<GroupsDAO> groupsDAOProvider,
                                                                                      Provider<GalleryGroup> groupProvider) {
        return new GroupGalleryViewModule_ProvideGroupMembersRepositoryFactory(module, groupsDAOProvider, groupProvider);
    }

    public static GroupMembersRepository proxyProvideGroupMembersRepository(GroupGalleryViewModule instance,
                                                                            GroupsDAO groupsDAO,
                                                                            GalleryGroup group) {
        // A null repository from the module throws NullPointerException with this message instead
        // of being returned.
        return Preconditions.checkNotNull(instance.provideGroupMembersRepository(groupsDAO, group), "Cannot return null from a non-@Nullable @Provides method");
    }
}

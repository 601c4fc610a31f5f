/*
 * Dagger module that supplies a GalleryGroup, a collection id and a customer id to a component.
 * The group and the collection id are the values given to the constructor, while the customer id
 * is read from an injected GroupMemberHelper on each request.
 */
package com.amazon.gallery.thor.app.groups.dagger;

import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

import dagger.Module;
import dagger.Provides;

@Module
public class GalleryGroupModelModule {

    public final GalleryGroup group;

    public final String collectionId;

    /**
     * Leaves both the group and the collection id null; the generated factories throw if either is
     * then requested.
     */
    public GalleryGroupModelModule() {
        this(null);
    }

    public GalleryGroupModelModule(GalleryGroup group) {
        this.group = group;
        this.collectionId = null;
    }

    public GalleryGroupModelModule(GalleryGroup group, String collectionId) {
        this.group = group;
        this.collectionId = collectionId;
    }

    @Provides
    public GalleryGroup provideGroup() {
        return group;
    }

    @Provides
    public String provideCustomerId(GroupMemberHelper groupMemberHelper) {
        return groupMemberHelper.getCustomerId();
    }

    @Provides
    public String provideCollectionId() { return collectionId; }
}

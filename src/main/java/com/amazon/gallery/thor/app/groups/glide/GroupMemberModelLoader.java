/*
 * Glide model loader for featured members. buildLoadData pairs a cache key from populateId with a
 * GroupMemberDataFetcher for the requested size. handles accepts every member. The nested Factory
 * creates a new loader on every build call.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class GroupMemberModelLoader implements ModelLoader<GalleryFeaturedMember, InputStream> {



    @Override
    public LoadData<InputStream> buildLoadData(GalleryFeaturedMember model, int width, int height, Options options) {
        String key = populateId(model, width, height);
        return new LoadData<>(new ObjectKey(key), Collections.<Key>emptyList(),
                getResourceFetcher(model, width, height));
    }

    @Override
    public boolean handles(GalleryFeaturedMember model) {
        // Every member is accepted here; a member without an avatar photo fails later, in the
        // fetcher.
        return true;
    }

    /**
     * Each call builds a new fetcher, which injects its own asset loader on construction.
     */
    public final DataFetcher<InputStream> getResourceFetcher(GalleryFeaturedMember member, int width, int height) {

        return new GroupMemberDataFetcher(member, width, height);
    }


    public final String populateId(GalleryFeaturedMember model, int width, int height) {
         // The profile and avatar are dereferenced without checks, matching the fetcher's own
         // assumptions.
         GroupCoverPhoto avatarPhoto = model.getProfile().getAvatar().getPhoto();
        if (avatarPhoto != null) {
            // Example: node "n1" and owner "o1" at 64x64 give the key "n1xo1@64x64".
            return String.format(Locale.US, "%sx%s@%dx%d",
                    avatarPhoto.getNodeId(), avatarPhoto.getOwnerId(), width, height);
        }
        //no avatar photo uses color so just uses that id
        else return model.getItemId();
    }

    public static class Factory implements ModelLoaderFactory<GalleryFeaturedMember, InputStream> {

        @Override
        public ModelLoader<GalleryFeaturedMember, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GroupMemberModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

/*
 * Glide model loader for groups. Each request gets a cache key built from the cover photo and
 * target size, and a GroupDataFetcher that does the loading. The nested Factory makes a new loader
 * on every build call. The key follows the fetcher's cases, so cropped and uncropped covers of the
 * same photo don't share cache entries.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class GroupModelLoader implements ModelLoader<GalleryGroup, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(GalleryGroup model, int width, int height, Options options) {
        String key = populateId(model, width, height);
        return new LoadData<InputStream>(new ObjectKey(key), Collections.<Key>emptyList(),
                new GroupDataFetcher(model, width, height));
    }

    @Override
    public boolean handles(GalleryGroup model) {
        // Every group is accepted; a group without a usable cover fails in the fetcher.
        return true;
    }

    public final String populateId(GalleryGroup model, int width, int height) {
        GroupCoverPhoto coverPhoto = model.getCoverPhoto();
        // These are the same conditions under which GroupDataFetcher throws, so such groups get a
        // key from the item id and size, for example "g1@200x200".
        if (coverPhoto == null || coverPhoto.getNodeId() == null || coverPhoto.getOwnerId() == null) {
            return String.format(Locale.US, "%s@%dx%d", model.getItemId(), width, height);
        }
        if (coverPhoto.getCropBox() == null) {
            // Example: node "n1" and owner "o1" at 200x200 give "n1xo1@200x200".
            return String.format(Locale.US, "%sx%s@%dx%d",
                    model.getCoverPhoto().getNodeId(), model.getCoverPhoto().getOwnerId(),
                    width, height);

        } else {
            // if there is a crop box, include the box in the model id
            return String.format(Locale.US, "%sx%s@%dx%dx%s",
                    model.getCoverPhoto().getNodeId(), model.getCoverPhoto().getOwnerId(),
                    width, height,
                    coverPhoto.getCropBox().hashCode());
        }
    }

    public static class Factory implements ModelLoaderFactory<GalleryGroup, InputStream> {

        @Override
        public ModelLoader<GalleryGroup, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GroupModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

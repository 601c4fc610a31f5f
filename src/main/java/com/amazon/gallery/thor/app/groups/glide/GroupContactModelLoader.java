/*
 * Glide model loader for contacts. For each request, buildLoadData makes a cache key from the
 * contact's thumbnail source and the target size. It pairs that key with a GroupContactDataFetcher
 * that does the actual loading. The nested Factory hands Glide a new loader on every build call.
 */
package com.amazon.gallery.thor.app.groups.glide;

import com.amazon.gallery.thor.app.groups.invite.GalleryContact;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class GroupContactModelLoader implements ModelLoader<GalleryContact, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(GalleryContact model, int width, int height, Options options) {
        // The key follows the fetcher's source order: the URI when present, otherwise the node and
        // owner ids. Different sizes of the same avatar are therefore cached separately.
        String key = populateId(model, width, height);
        return new LoadData<InputStream>(new ObjectKey(key), Collections.emptyList(),
                new GroupContactDataFetcher(model, width, height));
    }

    @Override
    public boolean handles(GalleryContact model) {
        // Every contact is accepted here; a contact with no usable source fails later, in the
        // fetcher.
        return true;
    }

    public final String populateId(GalleryContact model, int width, int height) {
        if (model.getThumbnailUri() != null) {
            return String.format(Locale.US, "%s@%dx%d",
                    model.getThumbnailUri(),
                    width, height);
        }
        // Example: node "n1" and owner "o1" at 100x100 give the key "n1xo1@100x100".
        return String.format(Locale.US, "%sx%s@%dx%d",
                model.getThumbnailNodeId(), model.getThumbnailOwnerId(), width, height);
    }

    public static class Factory implements ModelLoaderFactory<GalleryContact, InputStream> {

        @Override
        public ModelLoader<GalleryContact, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GroupContactModelLoader();
        }

        @Override
        public void teardown() {
            // No teardown required.
        }
    }
}

/*
 * Glide model loader that turns a Tag into a stream load. buildLoadData keys each load by the
 * string from populateId and gives the actual fetching to a TagDataFetcher built from the same tag
 * and size. Because the width and height are part of the key, each requested size gets its own
 * cache entry. The nested Factory returns a new loader on every build.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.clouddrive.model.CoverObject;
import com.amazon.gallery.framework.model.tags.Tag;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class TagModelLoader implements ModelLoader<Tag, InputStream> {
    @Override
    public LoadData<InputStream> buildLoadData(Tag tag, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(populateId(tag, width, height)), Collections.emptyList(),
                new TagDataFetcher(tag, width, height));
    }

    @Override
    public boolean handles(Tag tag) {
        // Claims every Tag, so Glide never looks for another loader for this model type.
        return true;
    }

    public final String populateId(Tag tag, int width, int height) {
        if (tag.getNumCovers() == 0) {
            if (tag.getCoverObjects() != null) {
                StringBuilder ids = new StringBuilder();
                ids.append(String.format(Locale.US, "%s@%dx%d.", tag.getObjectId().toString(), width, height));
                for (CoverObject co : tag.getCoverObjects()) {
                    ids.append(co.getId() + ":" + co.getOwnerId() + ";");
                }
                return ids.toString();
            }
            return String.format(Locale.US, "%s%d@%dx%d", tag.getObjectId().toString(), tag.getCoverVersion(),
                    width, height);
        } else {
            return String.format(Locale.US, "%s%d@%dx%d.%d", tag.getObjectId().toString(), tag.getCoverVersion(),
                    width, height, tag.getNumCovers());
        }
    }

    public static class Factory implements ModelLoaderFactory<Tag, InputStream> {
        @Override
        public ModelLoader<Tag, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new TagModelLoader();
        }

        @Override
        public void teardown() {
        }
    }

}

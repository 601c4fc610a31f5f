/*
 * Glide model loader that turns a GalleryReaction into an InputStream load. buildLoadData derives
 * a cache key with populateId and hands the fetch itself to a new ReactionThumbnailDataFetcher
 * sized to the request. The nested Factory builds a fresh loader each time, and the loader keeps
 * no state.
 */
package com.amazon.gallery.thor.app.groups.glide;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.clouddrive.extended.model.CropBox;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.thor.app.groups.model.GalleryReaction;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;

public class ReactionModelLoader implements ModelLoader<GalleryReaction, InputStream> {

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GalleryReaction reaction, int width, int height, @NonNull Options options) {
        // The string becomes the only cache key; no alternate keys are supplied.
        String reactionId = populateId(reaction, width, height);
        return new LoadData<>(new ObjectKey(reactionId), Collections.emptyList(),
                new ReactionThumbnailDataFetcher(reaction, width, height));
    }

    /**
     * Without cover photos the key is id@widthxheight, e.g. reaction r1 at 200x100 gives
     * r1@200x100. With covers, neither the reaction id nor the size enters the key: covers n1/o1
     * cropped 10 wide, 20 high at offset 0,5 and n2/o2 uncropped give n1:o1,10x20x0x5;n2:o2;.
     */
    public final String populateId(GalleryReaction reaction, int width, int height) {
        if (reaction.getCoverPhotos() == null || reaction.getCoverPhotos().isEmpty()) {
            return String.format(Locale.US, "%s@%dx%d",
                    reaction.getReactionId(),
                    width, height);
        }

        StringBuilder reactionId = new StringBuilder();
        // Every cover photo goes into the key in list order, while the fetcher draws only the
        // first three.
        for (GroupCoverPhoto photo : reaction.getCoverPhotos()) {
            reactionId.append(String.format(Locale.US, "%s:%s",
                    photo.getNodeId(),
                    photo.getOwnerId()));

            CropBox crop = photo.getCropBox();
            if (crop != null) {
                reactionId.append(String.format(Locale.US, ",%dx%dx%dx%d",
                        crop.getCropWidth(),
                        crop.getCropHeight(),
                        crop.getOffsetX(),
                        crop.getOffsetY()));
            }

            reactionId.append(";");

        }
        
        return reactionId.toString();
    }

    @Override
    public boolean handles(@NonNull GalleryReaction reaction) {
        // Every reaction is accepted.
        return true;
    }

    public static class Factory implements ModelLoaderFactory<GalleryReaction, InputStream> {

        @NonNull
        @Override
        public ModelLoader<GalleryReaction, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ReactionModelLoader();
        }

        @Override
        public void teardown() {

        }
    }

}

/*
 * Turns a face record into image bytes: loadInternal computes a crop rectangle with
 * GalleryNodeFaceDataFetcher's helper, then has the asset loader return that region of the photo
 * at the requested width and height.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.foundation.utils.Rect;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Loads a person's face as a crop of the photo it was found in. The crop has the target's aspect
 * ratio and is centred on the face.
 */
public class GalleryFaceDataFetcher extends BaseDataFetcher<GalleryFace> {

    @Inject public AssetLoader assetLoader;

    public GalleryFaceDataFetcher(GalleryFace model, int width, int height) {
        super(model, width, height);
        // Fills assetLoader from the app component; loadInternal depends on it having been set
        // here.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public InputStream loadInternal(Priority priority) throws IOException, TerminalException {
        Rect crop = GalleryNodeFaceDataFetcher.calculateCropRect(item, width, height, true);
        // The rectangle's left, top, width and height are passed through unchanged, together with
        // the target width and height and MediaType.PHOTO.
        return assetLoader.loadCropped(item.getNodeId(), item.getOriginalImageNodeOwnerId(), MediaType.PHOTO, width, height,
                crop.left(), crop.top(), crop.width(), crop.height());
    }

    @Override
    public String getFetcher() {
        return GalleryFaceDataFetcher.class.getSimpleName();
    }
}

/*
 * Fetches a collection's image by asking the injected AssetLoader for the collection's cover
 * photo. The photo is requested at the size Glide asked for, and its stream is returned through
 * the BaseDataFetcher flow.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/**
 * Loads the cover photo of a collection, such as a This Day collection.
 */
public class GalleryCollectionItemDataFetcher extends BaseDataFetcher<GalleryCollectionItem> {

    @Inject public AssetLoader assetLoader;

    public GalleryCollectionItemDataFetcher(GalleryCollectionItem model, int width, int height) {
        super(model, width, height);
        // Injection runs in the constructor, so assetLoader is set before any load. The app
        // component must already exist when Glide creates this fetcher.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public InputStream loadInternal(Priority priority) throws IOException, TerminalException {
        // The cover's node id and owner id pick the asset, always loaded as a photo; width and
        // height come from the Glide request.
        return assetLoader.load(item.getCoverPhotoNodeId(), item.getCoverPhotoOwnerId(), MediaType.PHOTO, width, height);
    }

    @Override
    public String getFetcher() {
        return GalleryCollectionItemDataFetcher.class.getSimpleName();
    }
}

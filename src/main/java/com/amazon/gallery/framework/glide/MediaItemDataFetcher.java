/*
 * Streams a media item's image bytes at a requested width and height through the injected
 * AssetLoader. BaseDataFetcher holds the item and size, and Glide calls loadInternal when it needs
 * the data.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class MediaItemDataFetcher extends BaseDataFetcher<MediaItem> {

    @Inject
    public AssetLoader assetLoader;

    public MediaItemDataFetcher(MediaItem item, int width, int height) {
        super(item, width, height);
        // Injection runs in the constructor, so assetLoader is set before loadInternal can use it.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public InputStream loadInternal(Priority priority) throws IOException, TerminalException {
        // Passes the size given at construction, which MediaItemModelLoader may already have
        // replaced with the item's own size.
        return assetLoader.load(item, width, height);
    }

    @Override
    public String getFetcher() {
        // Label for this fetcher: the class's simple name.
        return MediaItemDataFetcher.class.getSimpleName();
    }
}

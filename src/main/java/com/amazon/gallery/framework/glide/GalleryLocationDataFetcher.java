/*
 * Loads the photo behind a GalleryLocation as a stream through the injected AssetLoader, at the
 * width and height the fetcher was built with, and reports the data as remote.
 */
package com.amazon.gallery.framework.glide;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.widget.pipeline.AssetLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class GalleryLocationDataFetcher extends BaseDataFetcher<GalleryLocation> {

    @Inject public AssetLoader assetLoader;

    public GalleryLocationDataFetcher(GalleryLocation model, int width, int height) {
        super(model, width, height);
        // Injecting in the constructor means assetLoader is set before Glide can call
        // loadInternal.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public DataSource getDataSource() {
        // REMOTE marks the data as fetched over the network, which Glide's disk cache strategy
        // uses when deciding what to store.
        return DataSource.REMOTE;
    }

    @Override
    public InputStream loadInternal(Priority priority) throws IOException, TerminalException {
        // The asset is always requested as a photo, addressed by node id and node owner id.
        return assetLoader.load(item.getNodeId(), item.getNodeOwnerId(), MediaType.PHOTO, width, height);
    }

    @Override
    public String getFetcher() {
        // The class's simple name serves as this fetcher's label.
        return GalleryLocationDataFetcher.class.getSimpleName();
    }
}

/*
 * Builds one image pipeline per album from dependencies shared across all pipelines. Each call
 * creates fresh stage objects: cover id lookup, media item lookup, asset retrieval and SICS file
 * identifier. The disk store, network store, DAOs, warehouse, image loader and handler are shared
 * by every pipeline the factory creates. The stages pass data to each other only through the
 * pipeline context.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.os.Handler;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.widget.sics.SicsImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.disk.NetworkStore;
import com.amazon.gallery.framework.network.http.senna.CoverIdWarehouse;

public final class ImageProcessPipelineFactory {
    private final DiskStore diskStore;
    private final NetworkStore networkStore;
    private final MediaItemDao mediaItemDao;
    private final TagDao tagDao;
    private final Handler handler;
    private final CoverIdWarehouse coverIdWarehouse;
    /**
     * Passed as both the desired width and height of the asset stage, so asset lookups use this
     * value as their bound.
     */
    private final int boundingSize;
    private final SicsImageLoader sicsImageLoader;

    public ImageProcessPipelineFactory(final MediaItemDao mediaItemDao,
                                       final DiskStore diskStore, final NetworkStore networkStore, final TagDao tagDao, final CoverIdWarehouse coverIdWarehouse,
                                       final int boundingSize, SicsImageLoader sicsImageLoader) {
        // Binds to the Looper of the thread that constructs the factory, so construction must
        // happen on a thread that has one.
        this.handler = new Handler();
        this.mediaItemDao = mediaItemDao;
        this.diskStore = diskStore;
        this.networkStore = networkStore;
        this.tagDao = tagDao;
        this.coverIdWarehouse = coverIdWarehouse;
        this.boundingSize = boundingSize;
        this.sicsImageLoader = sicsImageLoader;
    }

    /**
     * Creates a pipeline that should be used to process one album.
     */
    public final ImageProcessPipeline createNewPipeline(final Tag album) {
        final ImageProcessPipeline pipeline = new ImageProcessPipeline(album, sicsImageLoader, handler);
        final StageOperation getCoverOperation = new GetCoverIdOperation(coverIdWarehouse);
        // Each setNextOperation call is made on the value returned by the previous call, linking
        // the stages in the order written.
        getCoverOperation
                .setNextOperation(new GetMediaItemOperation(mediaItemDao, tagDao, networkStore))
                .setNextOperation(new GetAssetOperation(diskStore, networkStore, boundingSize, boundingSize))
                .setNextOperation(new GetSicsFileIdentifierOperation());
        pipeline.setFirstOperation(getCoverOperation);
        return pipeline;
    }
}

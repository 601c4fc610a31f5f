/*
 * Holds the state that stage operations fill in one after another: album, cover id, media item,
 * asset and file identifier. The album tag is the pipeline's input and the file identifier its
 * output. The fields are package-private, so stages in this package read and write them directly.
 * toString prints every field for stage error messages.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.sics.IFileIdentifier;

/**
 * Context to be used by {@link com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipeline ImageProcessPipeline}
 * All operations that can form a link in the pipeline can refer and manipulate the data.
 */
public final class ImageProcessPipelineContext implements PipelineContext {

    Tag album;
    ObjectID coverId;
    MediaItem mediaItem;
    Asset asset;
    IFileIdentifier fileIdentifier;

    @Override
    public final Object getInput() {
        return album;
    }

    @Override
    public final Object getOutput() {
        return fileIdentifier;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();

        result.append(getString("Album:", album.getLabel()));
        result.append(getString(" CoverId:", coverId));
        result.append(getString(" MediaItem:", mediaItem));
        result.append(getString(" Asset:", asset));
        result.append(getString(" fileIdentifier:", fileIdentifier));

        return result.toString();
    }

    private static String getString(String label, Object value) {
        // A null value prints as the label followed by null, for example " CoverId:null".
        return (value == null) ? (label + "null") : (label + value.toString());
    }
}

/*
 * Builds a SICS file identifier from the absolute path of the context's asset file, pairing it
 * with a process-wide version number. Runs only when the asset file exists and no identifier is
 * set yet.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.sics.FileIdentifiers;

import java.util.concurrent.atomic.AtomicLong;

/**
 * An operation that creates a SICS File Identifier for asset specified in the operation context.
 */
public final class GetSicsFileIdentifierOperation extends ImageProcessPipelineStageOperation {

    /**
     * Static and shared by all instances; incrementAndGet hands out 1, 2, 3 and so on, with no
     * value repeated across threads.
     */
    private static final AtomicLong uniqueVersion = new AtomicLong(0);

    @Override
    protected final boolean isInputValid(ImageProcessPipelineContext context) {
        Asset asset = context.asset;
        return (asset != null) && asset.getAsset().exists();
    }

    @Override
    protected final boolean isOutputCached(ImageProcessPipelineContext context) {
        return context.fileIdentifier != null;
    }

    @Override
    protected final void execute(ImageProcessPipelineContext context) {
        context.fileIdentifier = FileIdentifiers.valueOf(context.asset.getAsset().getAbsolutePath(), uniqueVersion.incrementAndGet());
    }
}

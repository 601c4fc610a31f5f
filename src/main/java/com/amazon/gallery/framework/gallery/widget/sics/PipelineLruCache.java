/*
 * LRU cache of pipelines keyed by tag, holding three times the given size, which cancels a
 * pipeline only when that pipeline is evicted; it also carries the factory that CachePolicy uses
 * on a miss.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import android.support.v4.util.LruCache;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipeline;
import com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipelineFactory;
import com.amazon.gallery.framework.model.tags.Tag;

public final class PipelineLruCache extends LruCache<Tag, ImageProcessPipeline> {

    final ImageProcessPipelineFactory pipelineFactory;

    @Override
    protected final void entryRemoved(final boolean evicted, final Tag key, final ImageProcessPipeline oldValue,
            final ImageProcessPipeline newValue) {

        // A replacement by put, or an explicit remove, does not cancel the old pipeline; putting
        // the same pipeline again triggers the debug assertion.
        if (newValue != oldValue) {
            if (evicted) {
                oldValue.cancel();
            }
        } else {
            DebugAssert.assertMsg("Programming Error, insert same Pipeline: " + newValue);
        }
    }

    public PipelineLruCache(int size, ImageProcessPipelineFactory pipelineFactory) {
        // Example: a size of 10 gives room for 30 entries, each counting 1 under LruCache's
        // default sizeOf.
        super(size * 3);
        this.pipelineFactory = pipelineFactory;
    }
}

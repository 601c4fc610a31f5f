/*
 * Forwards the outcome of Glide requests that produce a File to an ImageLoadMetricsProfiler: the
 * exception on failure, a bare count on success. Neither callback looks at the model or target.
 * Both return false so Glide still delivers the result.
 */
package com.amazon.gallery.framework.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Counts finished and failed downloads of original files. It never handles a result itself.
 */
public class DownloadMetricsListener implements RequestListener<File> {
    public final ImageLoadMetricsProfiler profiler;

    public DownloadMetricsListener(final ImageLoadMetricsProfiler profiler) {
        this.profiler = profiler;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target<File> target,
                                final boolean isFirstResource) {
        // Only the exception is passed on; which item failed is not recorded here.
        profiler.onLoadFailed(e);
        return false;
    }

    @Override
    public boolean onResourceReady(final File resource, final Object model, final Target<File> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        profiler.onResourceReady();
        return false;
    }
}

/*
 * Keeps reusable MosaicPages that share one client area, page size and drawable factory, passing
 * poolSize as both BoundedPool arguments. release destroys a page's drawables before it goes back
 * to the pool, so a page taken from the pool starts empty. invalidate replaces the pool with a new
 * one whose pages use the given collection. Pages already handed out keep the collection they were
 * built with.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.RectF;

import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.tv.util.BoundedPool;

import java.util.List;

public final class MosaicPagePool {
    final int itemsPerPage;
    final RectF clientArea;
    final MediaItemDrawableFactory mediaItemDrawableFactory;
    BoundedPool<MosaicPage> pool;
    private final int poolSize = 5;

    public MosaicPagePool(RectF clientArea, int itemsPerPage, List<MediaItem> collection,
            final MediaItemDrawableFactory mediaItemDrawableFactory) {
        this.clientArea = clientArea;
        this.itemsPerPage = itemsPerPage;
        this.mediaItemDrawableFactory = mediaItemDrawableFactory;
        pool = new BoundedPool<MosaicPage>(poolSize, poolSize) {
            @Override
            protected final MosaicPage create() {
                return new MosaicPage(clientArea, itemsPerPage, collection, mediaItemDrawableFactory);
            }
        };
    }

    public final void release(MosaicPage page) {
        // A null page is ignored.
        if (page != null) {
            page.destroy();
            pool.release(page);
        }
    }

    public final void invalidate(final List<MediaItem> collection) {
        pool = new BoundedPool<MosaicPage>(poolSize, poolSize) {
            @Override
            protected final MosaicPage create() {
                return new MosaicPage(clientArea, itemsPerPage, collection,
                        mediaItemDrawableFactory);
            }
        };
    }
}

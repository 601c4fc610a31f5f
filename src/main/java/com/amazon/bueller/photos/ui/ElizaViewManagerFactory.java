/*
 * Holds, in public final fields, the media item and tag data access objects, the disk store, the
 * local, cloud and video texture sources, the profiler and the session metrics passed to its
 * constructor, so code that creates ElizaViewManager instances can read them from one place. The
 * constructor only stores the references and checks none of them for null, and the fields cannot
 * be reassigned afterwards.
 */
package com.amazon.bueller.photos.ui;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.LocalUriTextureSource;
import com.amazon.gallery.foundation.gfx.TextureSource;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.CloudTextureSource;
import com.amazon.gallery.framework.gallery.metrics.SessionMetrics;
import com.amazon.gallery.framework.gallery.video.VideoTextureSource;

/**
 * Factory for building instances of {@link ElizaViewManager}.
 */
public final class ElizaViewManagerFactory
{
    public final Profiler profiler;
    public final MediaItemDao mediaItemDao;
    public final DiskStore diskStore;
    public final LocalUriTextureSource localTextureSource;
    public final TagDao tagDao;
    /**
     * Declared as the wider TextureSource even though the constructor accepts only a
     * CloudTextureSource, so readers of this field see just the TextureSource interface.
     */
    public final TextureSource cloudTextureSource;
    public final VideoTextureSource videoTextureSource;
    public final SessionMetrics sessionMetrics;

    public ElizaViewManagerFactory(MediaItemDao mediaItemDao,
                                   DiskStore diskStore,
                                   LocalUriTextureSource localTextureSource,
                                   TagDao tagDao,
                                   CloudTextureSource cloudTextureSource,
                                   VideoTextureSource videoTextureSource,
                                   Profiler profiler,
                                   SessionMetrics sessionMetrics)
    {
        this.mediaItemDao = mediaItemDao;
        this.diskStore = diskStore;
        this.localTextureSource = localTextureSource;
        this.tagDao = tagDao;
        this.cloudTextureSource = cloudTextureSource;
        this.videoTextureSource = videoTextureSource;
        this.profiler = profiler;
        this.sessionMetrics = sessionMetrics;
    }

}

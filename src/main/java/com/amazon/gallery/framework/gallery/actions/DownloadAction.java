/*
 * Holds a download action's collaborators: a media item DAO, a download manager and a
 * removable-storage manager. It reports false for every selection and throws when executed. The
 * download label is passed to the superclass along with the activity, connectivity and profiler.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.download.GalleryDownloadManager;
import com.amazon.gallery.thor.removablestorage.RemovableStorageManager;

import java.util.List;

/**
 * Downloads cloud items to the device's storage.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class DownloadAction extends MediaItemAction {
    /**
     * Stored at construction; neither shown method reads this or the other two dependencies.
     */
    public final MediaItemDao mediaItemDao;
    public final GalleryDownloadManager galleryDownloadManager;
    public final RemovableStorageManager removableStorageManager;

    public DownloadAction(final Activity activity,
                          final NetworkConnectivity networkConnectivity,
                          final MediaItemDao mediaItemDao,
                          final GalleryDownloadManager galleryDownloadManager,
                          final RemovableStorageManager removableStorageManager,
                          final Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_download);
        this.mediaItemDao = mediaItemDao;
        this.galleryDownloadManager = galleryDownloadManager;
        this.removableStorageManager = removableStorageManager;
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        // Returns false for every selection, including an empty one, so no selection qualifies for
        // this action.
        return false;
    }

    @Override
    public void execute(final List<MediaItem> selection) {
        // Throws a RuntimeException for any selection, without reading it or touching the stored
        // managers.
        throw new RuntimeException("not supported on fire tv");
    }
}

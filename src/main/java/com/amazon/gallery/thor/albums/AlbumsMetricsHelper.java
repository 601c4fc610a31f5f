/*
 * Album metric names and their profiler prefix. AlbumSpinnerDialog.init builds its
 * ComponentProfiler with the prefix, and its recordMetrics takes these constants as the event and
 * the timer ids.
 */
package com.amazon.gallery.thor.albums;

import com.amazon.gallery.thor.metrics.MetricsHelper;

/**
 * Album metrics, reported under PROFILER_PREFIX. The constant names are the metric names.
 */
public class AlbumsMetricsHelper extends MetricsHelper {
    public static final String PROFILER_PREFIX = "AlbumMetrics";

    public enum MetricsEvent {
        CreatePhotoAlbum,
        CreatePhotoAlbumError,
        /**
         * When passed as the timerId to AlbumSpinnerDialog.recordMetrics, a Time constant is
         * recorded only if the uptime since that dialog's onCreate is above zero; otherwise only
         * the count event is sent.
         */
        CreatePhotoAlbumTime,
        AddPhotos,
        AddPhotosError,
        AddPhotosTime,
        DeletePhotoAlbum,
        DeletePhotoAlbumError,
        DeletePhotoAlbumTime,
        DeletePhotoAlbumUndo,
        DeletePhotoAlbumUndoError,
        RemovePhotos,
        RemovePhotosError,
        RemovePhotosTime,
        RemovePhotosUndo,
        RemovePhotosUndoError,
        RenamePhotoAlbum,
        RenamePhotoAlbumTime,
        RenamePhotoAlbumUndo,
        RenamePhotoAlbumUndoError,
        ShareAlbum,
        ShareAlbumError,
        FolderMigrationsViewAll
    }
}

package com.amazon.gallery.framework.kindle.edit;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.amazon.gallery.framework.data.dao.DynamicAlbumDao;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;

import java.io.File;

/**
 * Holds what saving an edited image needs: the media-item and dynamic-album stores, the media
 * scanner connection whose scan callbacks go to the media-store sync provider, and the upload
 * manager. Saving edits itself is not supported on Fire TV (see PostEditSaveRunnable).
 */
public class ProcessImageEditsUtil {

    public final MediaItemDao mediaItemDao;
    public final DynamicAlbumDao dynamicAlbumDao;
    public final MediaScannerConnection mediaScannerConnection;
    public final MediaStoreSyncProvider mediaStoreSyncProvider;
    public final GalleryUploadManager galleryUploadManager;
    public final Context context;

    public ProcessImageEditsUtil(final MediaItemDao mediaItemDao, final DynamicAlbumDao dynamicAlbumDao,
                                 final MediaScannerConnection mediaScannerConnection,
                                 final MediaStoreSyncProvider mediaStoreSyncProvider,
                                 final GalleryUploadManager galleryUploadManager, final Context context) {
        this.mediaItemDao = mediaItemDao;
        this.dynamicAlbumDao = dynamicAlbumDao;
        this.mediaScannerConnection = mediaScannerConnection;
        this.mediaStoreSyncProvider = mediaStoreSyncProvider;
        this.galleryUploadManager = galleryUploadManager;
        this.context = context;
    }

    /**
     * The editor answers with either a file Uri or a bare path; a Uri without a scheme is read as
     * a file path, so that getPath() always gives the file.
     */
    public static Uri normalizeImageUri(final Uri imageUri) {
        if (imageUri == null || imageUri.getScheme() != null) {
            return imageUri;
        }
        return Uri.fromFile(new File(imageUri.getPath()));
    }
}

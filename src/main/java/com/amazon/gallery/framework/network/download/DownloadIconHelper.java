/*
 * Holds a media item DAO and a disk store given at construction, plus a public defaultUri that
 * stays null until a caller assigns it.
 */
package com.amazon.gallery.framework.network.download;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;

public final class DownloadIconHelper {
    public Uri defaultUri;
    private final DiskStore diskStore;
    private final MediaItemDao mediaItemDao;

    public DownloadIconHelper(MediaItemDao mediaItemDao, DiskStore diskStore) {
        this.mediaItemDao = mediaItemDao;
        this.diskStore = diskStore;
    }

    public DownloadIconHelper(MediaItemDao mediaItemDao) {
        this(mediaItemDao, null);
    }

    /**
     * Sets the icon shown for a download whose item has none of its own to the drawable resource.
     */
    public void setDefaultIcon(Context context, int drawableResId) {
        defaultUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + drawableResId);
    }

}

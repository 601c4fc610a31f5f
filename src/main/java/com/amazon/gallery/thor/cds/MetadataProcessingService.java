package com.amazon.gallery.thor.cds;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.thor.app.groups.sqlite.AlbumGroupRetriever;

import javax.inject.Inject;

/**
 * Processes the cloud metadata that a sync or the cold boot has stored: the albums' group
 * relations are read again, orphaned items are dropped, and the views and the whisper cache are
 * told that the items changed. The reset-event-range intent (after the cold boot has switched
 * databases) also rebuilds the album group relations from the cloud.
 */
public class MetadataProcessingService extends JobIntentService {
    private static final String TAG = MetadataProcessingService.class.getName();
    public static final int JOB_ID = TAG.hashCode();
    private static final String ACTION_RESET_EVENT_RANGE = "com.amazon.gallery.thor.cds.RESET_EVENT_RANGE";

    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public MediaItemDao mediaItemDao;
    @Inject
    public TagDao tagDao;
    @Inject
    public WhisperCacheContentChangeListener whisperCachelistener;
    @Inject
    public AlbumGroupRetriever albumGroupRetriever;
    @Inject
    public Logger logger;

    public static Intent getResetEventRangeIntent() {
        return new Intent(ACTION_RESET_EVENT_RANGE);
    }

    public static void enqueueWork(@NonNull final Context context, @NonNull final Intent intent) {
        enqueueWork(context, MetadataProcessingService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        if (!authenticationManager.hasActiveAccount()) {
            logger.d(TAG, "No active account, nothing to process");
            return;
        }
        if (ACTION_RESET_EVENT_RANGE.equals(intent.getAction())) {
            logger.i(TAG, "Event range reset, album group relations are read from the cloud");
            albumGroupRetriever.fetchAllFromCDSAndPersist();
        } else {
            albumGroupRetriever.fetchAllAndPersist();
        }
        mediaItemDao.cleanUpOrphanedMediaItems();
        getContentResolver().notifyChange(GalleryInternalContentProvider.MediaItem.CONTENT_URI, null);
        getContentResolver().notifyChange(GalleryInternalContentProvider.Tag.CONTENT_URI, null);
        whisperCachelistener.onContentChanged();
    }
}

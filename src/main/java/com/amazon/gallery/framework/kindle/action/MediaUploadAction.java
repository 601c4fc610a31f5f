package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.gallery.actions.ManualUploadHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;

import java.util.List;

/**
 * Uploads the selected device-only items to the cloud, offered once sync is ready; the upload
 * helper does the work, as for a selection of tags (TagUploadAction).
 */
public class MediaUploadAction extends MediaItemAction {
    public final ManualUploadHelper uploadHelper;
    public final SyncManager syncManager;
    public final UploadStatusTracker uploadStatusTracker;

    public MediaUploadAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                             final Profiler profiler, final ManualUploadHelper uploadHelper,
                             final SyncManager syncManager, final UploadStatusTracker uploadStatusTracker) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_upload_single_item);
        this.uploadHelper = uploadHelper;
        this.syncManager = syncManager;
        this.uploadStatusTracker = uploadStatusTracker;
    }

    @Override
    public boolean canExecute(final List<MediaItem> mediaItems) {
        return syncManager.isReadyCompleted() && super.canExecute(mediaItems);
    }

    /**
     * Only items that are on the device and not yet in the cloud are uploaded.
     */
    @Override
    public boolean isValid(final MediaItem mediaItem) {
        return super.isValid(mediaItem) && MediaItemUtil.isDeviceOnlyMediaItem(mediaItem);
    }

    @Override
    public void execute(final List<MediaItem> mediaItems) {
        super.execute(mediaItems);
        uploadHelper.executeMediaItems(mediaItems);
    }
}

package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import java.util.List;

/**
 * Edits the people tagged in one photo.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class EditTagsMediaItemAction extends BaseEditTagsMediaItemAction {
    public EditTagsMediaItemAction(final Activity activity,
                                   final NetworkConnectivity networkConnectivity,
                                   final Profiler profiler,
                                   final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                   final AccountStateManager accountStateManager,
                                   final SyncManager syncManager) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_edit_tags, cloudDriveServiceClientManager, accountStateManager, syncManager);
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        return false;
    }

    @Override
    public void execute(final List<MediaItem> selection) {
        throw new RuntimeException("not supported on fire tv");
    }
}

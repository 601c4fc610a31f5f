package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Removes the selected items from the album they are shown in.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class RemoveMediaFromAlbumAction extends MediaItemAction {
    public final DialogManager dialogManager;
    public final MediaItemDao mediaItemDao;

    public RemoveMediaFromAlbumAction(final Activity activity,
                                      final NetworkConnectivity networkConnectivity,
                                      final DialogManager dialogManager,
                                      final MediaItemDao mediaItemDao,
                                      final Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_remove_from_album);
        this.dialogManager = dialogManager;
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * The album the items are shown in; null until the album screen sets it.
     */
    public Tag tag;

    public Tag getTag() {
        return tag;
    }

    public void setTag(final Tag tag) {
        this.tag = tag;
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

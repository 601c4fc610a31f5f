package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.gallery.actions.PrepareMediaItemsHelper;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.List;

/**
 * Sets a photo as the wallpaper or lock screen.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class LockscreenAction extends MediaItemAction {
    public final ShareStore shareStore;
    public final PrepareMediaItemsHelper prepareMediaItemsHelper;

    public LockscreenAction(final Activity activity,
                            final NetworkConnectivity networkConnectivity,
                            final ShareStore shareStore,
                            final PrepareMediaItemsHelper prepareMediaItemsHelper,
                            final Profiler profiler) {
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_wallpaper);
        this.shareStore = shareStore;
        this.prepareMediaItemsHelper = prepareMediaItemsHelper;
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

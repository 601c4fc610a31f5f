package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.preferences.InfoOverlayPrefs;

import java.util.List;

/**
 * Base of the actions that turn the single view's info overlay on and off; the choice is kept in
 * the info overlay preferences, which the overlay follows.
 */
public abstract class BaseTvInfoAction extends MediaItemAction {
    public static final String SINGLE_VIEW_INFO_OVERLAY_KEY = "show_single_view_info_overlay";

    public final InfoOverlayPrefs infoOverlayPrefs;

    public BaseTvInfoAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                            final Profiler profiler, final int titleResourceId) {
        super(activity, networkConnectivity, profiler, titleResourceId);
        this.infoOverlayPrefs = new InfoOverlayPrefs(activity);
    }

    public boolean isInfoOverlayShown() {
        return infoOverlayPrefs.getShowInfoOverlay(SINGLE_VIEW_INFO_OVERLAY_KEY);
    }

    /**
     * The overlay describes one item at a time.
     */
    @Override
    public boolean canExecute(final List<MediaItem> mediaItems) {
        return super.canExecute(mediaItems) && mediaItems.size() == 1;
    }
}

/*
 * Shares a selection of media items by passing the base share intent straight to
 * prepareItemsToShare. It uses no app chooser, no package restriction and no connectivity prompt.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.List;

public final class UnifiedShareAction extends GenericShareAction {

    /**
     * Titled with the single-item share string rather than the send string used by the
     * dialog-based share action.
     */
    public UnifiedShareAction(Activity context, ViewManager viewManager, NetworkConnectivity networkConnectivity,
                               PhotosDemoManager photosDemoManager, ShareStore shareStore, RestClient restClient,
                               Profiler profiler) {
        super(context, viewManager, networkConnectivity, photosDemoManager,
                R.string.adrive_gallery_common_dialog_share_single, shareStore, restClient, profiler);
    }

    @Override
    public final void execute(final List<MediaItem> list) {
        // Demo mode is the only guard; list size and item location are not checked before the
        // intent is built.
        if (photosDemoManager.isInDemoMode()) {
            return;
        }
        Intent shareIntent = getShareIntent(list);
        prepareItemsToShare(shareIntent, list);
    }
}

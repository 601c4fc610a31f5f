/*
 * Offers Facebook sharing that goes through an external social platform app instead of an in-app
 * activity. execute builds a share intent through the base class and points it at the platform's
 * FacebookShareActivity by package and class name. It then hands the intent to
 * prepareItemsToShare. The ShareStore and RestClient go to the base constructor for that work.
 * Unlike ExportFacebookAction, isValid does not exclude LOCAL items, only videos and the CHINA
 * marketplace.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.actions.FacebookAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import java.util.List;

/**
 * {@link FacebookAction} for Kindle
 * This action goes through the unified share platform
 */
public final class ExportFacebookThroughUnifiedShareAction extends FacebookAction {
    /**
     * Also passed to the base class, but kept here to read the cached endpoint in isValid.
     */
    private final RestClient restClient;

    public ExportFacebookThroughUnifiedShareAction(Activity context, RestClient restClient, ViewManager viewManager,
                                NetworkConnectivity networkConnectivity,
                                PhotosDemoManager photosDemoManager,
                                ShareStore shareStore,
                                Profiler profiler) {
        super(context, viewManager, networkConnectivity, photosDemoManager, R.string.adrive_gallery_common_export_facebook_dialog_title, shareStore, restClient, profiler);
        this.restClient = restClient;
    }

    @Override
    public final void execute(List<MediaItem> mediaItems) {
        // Demo mode returns before any intent is built; there is no offline check in this method.
        if(photosDemoManager.isInDemoMode()) {
            return;
        }
        Intent shareIntent = getShareIntent(mediaItems);
        // The explicit component is set before prepareItemsToShare, so the intent already targets
        // the share activity when it is handed over.
        shareIntent.setClassName("com.amazon.socialplatform",
                "com.amazon.socialplatform.activities.FacebookShareActivity");

        prepareItemsToShare(shareIntent, mediaItems);
    }

    @Override
    public final boolean isValid(MediaItemDrawable mediaItemDrawable) {
        Endpoint endpoint = restClient.getEndpointManager().getCachedEndpoint();
        // A null endpoint becomes UNKNOWN, so the action stays valid for non-video items.
        Endpoint.Marketplace marketplace = endpoint == null ? Endpoint.Marketplace.UNKNOWN : endpoint.getMarketplace();
        return marketplace != Endpoint.Marketplace.CHINA
                && mediaItemDrawable.getMediaItem().getType() != MediaType.VIDEO;
    }
}

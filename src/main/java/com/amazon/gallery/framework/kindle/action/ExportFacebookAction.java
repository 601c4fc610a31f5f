/*
 * Offers a Facebook export menu action for a single media item, sending the user to
 * ExportFacebookActivity. Both public execute entry points funnel into the private single-item
 * execute. That method stops on an offline prompt or in demo mode. Otherwise it passes the path of
 * the item's first on-disk asset, when there is one, and the item's object ID as intent extras.
 * isValid shows the action based on the cached endpoint's marketplace plus the item's LOCAL flag
 * and media type.
 */
package com.amazon.gallery.framework.kindle.action;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.data.store.DiskStore;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.actions.FacebookAction;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.activity.ExportFacebookActivity;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;

import java.util.List;

public class ExportFacebookAction extends FacebookAction {
    public final static String TAG = ExportFacebookAction.class.getName();

    /**
     * Supplies the item's on-disk assets; only the first asset's absolute path is forwarded.
     */
    private final DiskStore diskStore;
    /**
     * Read only in isValid, to get the cached endpoint's marketplace.
     */
    private final RestClient restClient;

    public ExportFacebookAction(Activity context, RestClient restClient, ViewManager viewManager,
                                PhotosDemoManager photosDemoManager,
                                NetworkConnectivity networkConnectivity,
                                DiskStore diskStore,
                                Profiler profiler) {
        // The two nulls fill the base-constructor slots that the unified-share variant fills with
        // a ShareStore and a RestClient.
        super(context, viewManager, networkConnectivity, photosDemoManager, R.string.adrive_gallery_common_export_facebook_dialog_title, null, null, profiler);
        this.diskStore = diskStore;
        this.restClient = restClient;
    }

    @Override
    public final void execute(List<MediaItem> mediaItems) {
        // Two or more items throw. An empty list is not caught here, so get(0) throws
        // IndexOutOfBoundsException.
        if (mediaItems.size() > 1) {
            throw new UnsupportedOperationException("Multiple facebook export not supported");
        }
        execute(mediaItems.get(0));
    }

    @Override
    public final void execute(MediaItemDrawable mediaItemDrawable) {
        execute(mediaItemDrawable.getMediaItem());
    }

    private void execute(MediaItem mediaItem) {
        // A true result from promptIfOffline ends the export before any view state changes or
        // intent is built.
        if(networkConnectivity.promptIfOffline(context, false)) {
            return;
        }

        // Demo mode skips the export silently, with no prompt.
        if(photosDemoManager.isInDemoMode()) {
            return;
        }

        viewManager.setStateMode(ViewManager.StateMode.NONE);
        ObjectID itemId = mediaItem.getObjectId();
        Intent intent = new Intent(context, ExportFacebookActivity.class);
        List<Asset> assets = diskStore.getAssets(mediaItem);
        // With no stored asset the URL extra is left out and the activity receives only the ID
        // extra.
        if (assets.size() > 0) {
            intent.putExtra("key_facebook_image_url", assets.get(0).getAsset().getAbsolutePath());
        }
        intent.putExtra("key_facebook_image_id", itemId.toString());
        context.startActivity(intent);
    }

    @Override
    public final boolean isValid(MediaItemDrawable mediaItemDrawable) {

        Endpoint endpoint = restClient.getEndpointManager().getCachedEndpoint();
        // A missing cached endpoint is treated as UNKNOWN, which passes the marketplace check.
        Endpoint.Marketplace marketplace = endpoint == null ? Endpoint.Marketplace.UNKNOWN : endpoint.getMarketplace();
        // For example, a cloud photo with no cached endpoint is valid, while a LOCAL photo, any
        // video or any item in the CHINA marketplace is not.
        return  marketplace != Endpoint.Marketplace.CHINA
                && !mediaItemDrawable.getMediaItem().hasProperty(CommonMediaProperty.LOCAL)
                && mediaItemDrawable.getMediaItem().getType() != MediaType.VIDEO;

    }

    @Override
    public final String getMenuItemLabel(MediaItemDrawable mediaItemDrawable) {
        // The label resource is formatted with the item's name as its argument.
        return context.getString(resourceLabelId, mediaItemDrawable.getMediaItem().getName());
    }
}

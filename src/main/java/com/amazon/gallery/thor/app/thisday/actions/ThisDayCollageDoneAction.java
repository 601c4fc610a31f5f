/*
 * Collects metadata for the chosen media items and hands it to the collage activity as an array of
 * Bundles. execute runs the base action, then subscribes to the owner grouping from NodeOwnerUtil.
 * For each owner, and each of that owner's node ids that matches an item in the list, one Bundle
 * is added holding the node id, owner id, creation time, width, height and MIME type.
 * dispatchResult passes the finished array to ThisDayCollageActivity.finishWithResult.
 */
package com.amazon.gallery.thor.app.thisday.actions;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.actions.MediaItemAction;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.NodeOwnerList;
import com.amazon.gallery.thor.albums.NodeOwnerUtil;
import com.amazon.gallery.thor.app.thisday.ThisDayCollageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ThisDayCollageDoneAction extends MediaItemAction {

    /**
     * Both fields are passed, with the item list, to NodeOwnerUtil.buildNodeOwnerList each time
     * execute runs.
     */
    public final FamilyMembersCache familyMembersCache;
    public final DataManager dataManager;

    public ThisDayCollageDoneAction(Activity host, NetworkConnectivity networkConnectivity, Profiler profiler,
                                         FamilyMembersCache familyMembersCache, DataManager dataManager) {
        super(host, networkConnectivity, profiler, R.string.adrive_gallery_create_album_create);
        this.familyMembersCache = familyMembersCache;
        this.dataManager = dataManager;
    }

    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {

    }

    @Override
    public void execute(List<MediaItem> mediaItems) {
        super.execute(mediaItems);
        // The Bundles are built and dispatched inside the subscriber, so the activity receives the
        // result only when the owner list is emitted, which happens after the base execute has
        // returned.
        NodeOwnerUtil.buildNodeOwnerList(familyMembersCache, familyPrefs, dataManager, mediaItems)
        .subscribe(nodeOwnerList -> dispatchNodeMetadataList(mediaItems, nodeOwnerList));
    }

    public final void dispatchNodeMetadataList(List<MediaItem> mediaItems, NodeOwnerList nodeOwnerList) {
        ArrayList<Bundle> nodeMetadataList = new ArrayList<>();
        HashMap<String, MediaItem> mediaItemMap = buildMediaItemMap(mediaItems);
        for(String ownerNode : nodeOwnerList.getNodeOwners()) {
            String ownerId = ownerNode;
            // The literal key currentOwner is written out as an empty ownerID; every other owner
            // key is written unchanged.
            if("currentOwner".equals(ownerId)) {
                ownerId = "";
            }
            for(String nodeId : nodeOwnerList.getNodeIdsForOwners(ownerNode)) {
                Bundle item = new Bundle();
                MediaItem mediaItem = mediaItemMap.get(nodeId);
                // A node id with no matching item adds no Bundle. This includes items whose node
                // id was null, because those never entered the map.
                if(mediaItem != null) {
                    item.putString("nodeID", nodeId);
                    item.putString("ownerID", ownerId);
                    item.putLong("createDate", mediaItem.getDateCreatedMs());
                    item.putInt("width", mediaItem.getWidth());
                    item.putInt("height", mediaItem.getHeight());
                    item.putString("mimeType", mediaItem.getMIMEType());
                    nodeMetadataList.add(item);
                }
            }
        }

        dispatchResult(nodeMetadataList.toArray(new Bundle[0]));
    }

    public static HashMap<String, MediaItem> buildMediaItemMap(List<MediaItem> mediaItems) {
        // Items with a null node id are skipped. If two items share a node id, the later one in
        // the list replaces the earlier one.
        HashMap<String, MediaItem> mediaItemMap = new HashMap<>();
        for(MediaItem mediaItem : mediaItems) {
            if(mediaItem.getNodeId() != null) {
                mediaItemMap.put(mediaItem.getNodeId(), mediaItem);
            }
        }

        return mediaItemMap;
    }

    public final void dispatchResult(Bundle[] nodeMetadataList) {
        // Only a ThisDayCollageActivity host gets the array; for any other host, nothing is
        // dispatched after the assertion.
        DebugAssert.assertTrue(activity instanceof ThisDayCollageActivity);
        if(activity instanceof ThisDayCollageActivity) {
            ((ThisDayCollageActivity) activity).finishWithResult(nodeMetadataList);
        }
    }
}

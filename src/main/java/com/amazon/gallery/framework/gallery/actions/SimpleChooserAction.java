/*
 * Turns selected media items into the result of a SimpleChooserActivity. execute stops if the
 * device is offline, otherwise it builds an owner list that groups node ids by owner. When that
 * list arrives, dispatchNodeOwnerList writes one Bundle per node id with its owner, creation date
 * and MIME type, then finishes the activity with the array. canExecute also enforces the chooser's
 * minimum selection size when multi-selection is on.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.albums.NodeOwnerList;
import com.amazon.gallery.thor.albums.NodeOwnerUtil;
import com.amazon.gallery.thor.app.activity.SimpleChooserActivity;

import java.util.HashMap;
import java.util.List;

public class SimpleChooserAction extends MediaItemAction {
    public final FamilyMembersCache familyMembersCache;
    public final DataManager dataManager;

    public SimpleChooserAction(Activity activity, NetworkConnectivity networkConnectivity, Profiler appStartupProfiler,
            FamilyMembersCache familyMembersCache, DataManager dataManager) {
        super(activity, networkConnectivity, appStartupProfiler, R.string.adrive_gallery_create_album_create);
        this.familyMembersCache = familyMembersCache;
        this.dataManager = dataManager;
    }

    /**
     * Left empty, so this action records no metrics for its items.
     */
    @Override
    public void recordOnActionMetrics(List<MediaItem> mediaItems) {
    }

    @Override
    public void execute(final List<MediaItem> mediaItems) {
        // When promptIfOffline returns true, nothing else runs: super.execute is skipped and no
        // result is dispatched.
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }

        super.execute(mediaItems);
        // The result comes asynchronously; dispatchNodeOwnerList runs when the owner list is
        // emitted, on whichever thread emits it.
        NodeOwnerUtil.buildNodeOwnerList(familyMembersCache, familyPrefs, dataManager, mediaItems)
                .subscribe(nodeOwnerList -> dispatchNodeOwnerList(mediaItems, nodeOwnerList));
    }

    public void dispatchNodeOwnerList(List<MediaItem> mediaItems, NodeOwnerList nodeOwnerList) {
        // Sized to the item count and filled through n, so the owner list's node ids must total no
        // more than mediaItems.size(); fewer leaves trailing null entries.
        Bundle[] results = new Bundle[mediaItems.size()];

        HashMap<String, MediaItem> nodeMap = buildMediaItemMap(mediaItems);

        int n = 0;
        for (String nOwner : nodeOwnerList.getNodeOwners()) {
            // Items of the current user are reported with an empty owner id
            String owner = "currentOwner".equals(nOwner) ? "" : nOwner;

            for (String nodeId : nodeOwnerList.getNodeIdsForOwners(nOwner)) {
                Bundle bundle = new Bundle();
                // Every node id in the owner list must belong to one of mediaItems, because item
                // is dereferenced just below.
                MediaItem item = nodeMap.get(nodeId);

                bundle.putString("nodeID", nodeId);
                bundle.putString("ownerID", owner);
                bundle.putLong("createDate", item.getDateCreatedMs());
                bundle.putString("mimeType", item.getMIMEType());
                results[n++] = bundle;
            }
        }
        dispatchResult(results);
    }

    public void dispatchResult(Bundle[] results) {
        // finishWithResult needs a SimpleChooserActivity; the cast below throws ClassCastException
        // for any other activity type.
        DebugAssert.assertTrue(activity instanceof SimpleChooserActivity);
        ((SimpleChooserActivity) activity).finishWithResult(results);
    }

    /**
     * Later items overwrite earlier ones with the same node id; two items with id "a" leave only
     * the second in the map.
     */
    public static HashMap<String, MediaItem> buildMediaItemMap(List<MediaItem> mediaItems) {
        HashMap<String, MediaItem> nodeMap = new HashMap<>();
        for (MediaItem mediaItem : mediaItems) {
            nodeMap.put(mediaItem.getNodeId(), mediaItem);
        }
        return nodeMap;
    }

    @Override
    public boolean canExecute(List<MediaItem> mediaItems) {
        // Other activity types skip the minimum check and go straight to the parent rule.
        if (activity instanceof SimpleChooserActivity) {
            SelectionTracker selectionTracker = ((SimpleChooserActivity) activity).getTimelineSelectionTracker();
            int minItems = selectionTracker.getMinItemsLimit();
            // The minimum applies only in multi-select mode with a positive limit: with minItems
            // 3, two selected items return false, while single selection or a limit of 0 defers to
            // super.
            if (!selectionTracker.isSingleSelectionEnabled() && minItems > 0 && mediaItems.size() < minItems) {
                return false;
            }
        }
        return super.canExecute(mediaItems);
    }
}

/*
 * Builds the send intent for a list of media items and holds the collaborators that share actions
 * are constructed with. getShareIntent picks a single or multiple send from the item count, takes
 * its type from getMIMEType, and puts two string lists into the extras under keys defined by
 * SendShareActionDelegate. canExecute returns false for every selection. The four-argument
 * prepareItemsToShare throws, and the two-argument overload delegates to it, so both throw.
 * startActivity launches an intent from the stored activity.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupImplicitLinkHelper;
import com.amazon.gallery.weblab.ShareStoryVideoWeblabHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the actions that hand media items to another app. The share intent carries the items'
 * node ids and local paths; preparing the items for the receiving app is not supported on Fire
 * TV, as with SendShareAction.
 */
public abstract class AbstractShareAction extends MediaItemAction {
    /**
     * The same activity that is passed to the superclass; startActivity launches intents from it.
     */
    public final Activity context;
    public final PhotosDemoManager photosDemoManager;
    public final PrepareMediaItemsHelper prepareHelper;
    public final AccountStateManager accountStateManager;
    public final GroupImplicitLinkHelper groupImplicitLinkHelper;
    public final ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper;
    public final int resourceLabelId;

    public AbstractShareAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                               final PhotosDemoManager photosDemoManager, final int resourceLabelId,
                               final Profiler profiler, final PrepareMediaItemsHelper prepareHelper,
                               final AccountStateManager accountStateManager,
                               final GroupImplicitLinkHelper groupImplicitLinkHelper,
                               final ShareStoryVideoWeblabHelper shareStoryVideoWeblabHelper) {
        super(activity, networkConnectivity, profiler, resourceLabelId);
        this.context = activity;
        this.photosDemoManager = photosDemoManager;
        this.prepareHelper = prepareHelper;
        this.accountStateManager = accountStateManager;
        this.groupImplicitLinkHelper = groupImplicitLinkHelper;
        this.shareStoryVideoWeblabHelper = shareStoryVideoWeblabHelper;
        this.resourceLabelId = resourceLabelId;
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        // Returns false for any selection, including an empty one, without reading it.
        return false;
    }

    public void startActivity(final Intent intent) {
        context.startActivity(intent);
    }

    /**
     * A send intent for the items, typed with their common MIME type, carrying the node ids of
     * the cloud items and the local paths of the device items.
     */
    public Intent getShareIntent(final List<MediaItem> mediaItems) {
        final Intent intent = new Intent(mediaItems.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(getMIMEType(mediaItems));
        final ArrayList<String> nodeIds = new ArrayList<>();
        final ArrayList<String> localPaths = new ArrayList<>();
        for (final MediaItem mediaItem : mediaItems) {
            // Each item may add to both lists, to one, or to neither, so the lists are not aligned
            // by index. For example, A (node "n1", no path) and B (node "n2", path "/p") give
            // nodeIds [n1, n2] and localPaths [/p].
            if (mediaItem.getNodeId() != null) {
                nodeIds.add(mediaItem.getNodeId());
            }
            if (mediaItem.getLocalPath() != null) {
                localPaths.add(mediaItem.getLocalPath());
            }
        }
        // Both extras are set even when their list is empty.
        intent.putStringArrayListExtra(SendShareActionDelegate.EXTRA_ITEM_NODE_IDS, nodeIds);
        intent.putStringArrayListExtra(SendShareActionDelegate.EXTRA_LOCAL_PATHS, localPaths);
        return intent;
    }

    /**
     * The items' type when they all share it, else their common family such as image/*, else any type.
     */
    public String getMIMEType(final List<MediaItem> mediaItems) {
        // Holds the narrowest type that covers every item seen so far, and stays null until the
        // first item.
        String mimeType = null;
        for (final MediaItem mediaItem : mediaItems) {
            final String itemType = mediaItem.getMIMEType();
            if (itemType == null) {
                return "*/*";
            }
            if (mimeType == null || mimeType.equals(itemType)) {
                mimeType = itemType;
                continue;
            }
            final String family = itemType.substring(0, Math.max(itemType.indexOf('/'), 0));
            if (!family.isEmpty() && mimeType.startsWith(family + "/")) {
                mimeType = family + "/*";
            } else {
                return "*/*";
            }
        }
        // mimeType is null here only when the list was empty.
        return mimeType == null ? "*/*" : mimeType;
    }

    public void prepareItemsToShare(final Intent shareIntent, final List<MediaItem> mediaItems) {
        // Passes false and no post-share action, so this overload throws the same exception.
        prepareItemsToShare(shareIntent, mediaItems, false, null);
    }

    public void prepareItemsToShare(final Intent shareIntent, final List<MediaItem> mediaItems,
                                    final boolean fromShareSheet, final PostShareAction postShareAction) {
        // Throws a RuntimeException whatever the arguments.
        throw new RuntimeException("not supported on fire tv");
    }
}

package com.amazon.gallery.framework.kindle.zordon;

import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Publishes the device-scoped gallery context: the node shown in single view, and whether the
 * device holds local media.
 */
public class GalleryDeviceContextManager {

    public static final String KEY_CURRENT_NODE_ID = "currentNodeId";
    public static final String KEY_DEVICE_HAS_LOCAL_ITEMS = "deviceHasLocalItems";

    public final SimClientWrapper simClientWrapper;

    public GalleryDeviceContextManager(final SimClientWrapper simClientWrapper) {
        this.simClientWrapper = simClientWrapper;
    }

    /** A null item, or one with no cloud node, clears the current node. */
    public void updateCurrentNode(final MediaItem mediaItem) {
        simClientWrapper.updateDeviceContext(KEY_CURRENT_NODE_ID, mediaItem == null ? null : mediaItem.getNodeId());
    }

    public void updateDeviceHasLocalItems(final boolean deviceHasLocalItems) {
        simClientWrapper.updateDeviceContext(KEY_DEVICE_HAS_LOCAL_ITEMS, deviceHasLocalItems);
    }
}

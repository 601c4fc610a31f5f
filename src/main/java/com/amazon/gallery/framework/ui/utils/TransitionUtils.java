package com.amazon.gallery.framework.ui.utils;

import com.amazon.gallery.framework.model.media.MediaItem;

public class TransitionUtils {

    /**
     * Get a "unique enough" transition name for uses of shared element transitions.
     * @param mediaItem The media item to determine the transition name.
     * @return A transition name.
     */
    public static String getTransitionName(MediaItem mediaItem) {
        // The local path is preferred and the node id is the fallback; two items with the same
        // path get the same name.
        return mediaItem.getLocalPath() != null ? mediaItem.getLocalPath() : mediaItem.getNodeId();
    }
}

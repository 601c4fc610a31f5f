package com.amazon.gallery.framework.gallery.utils.messaging;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

/**
 * Published on the global bus to add media items to, or remove them from, the selection of the
 * context action bar.
 */
public class CabMediaItemEvent {

    public enum Action {
        ADD,
        REMOVE
    }

    public final Action action;
    public final List<MediaItem> mediaItems;

    public CabMediaItemEvent(Action action, List<MediaItem> mediaItems) {
        this.action = action;
        this.mediaItems = mediaItems;
    }

    public Action getAction() {
        return action;
    }

    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }
}

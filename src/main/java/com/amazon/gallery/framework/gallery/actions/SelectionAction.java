package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.List;

/**
 * Action applied to a set of media items chosen together in the gallery.
 */
public interface SelectionAction {
    void execute(List<MediaItem> mediaItems);
}

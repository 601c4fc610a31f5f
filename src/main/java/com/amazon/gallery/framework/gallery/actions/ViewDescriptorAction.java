package com.amazon.gallery.framework.gallery.actions;

import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * An interface for ViewDescriptor dynamic contextual menu options
 */
public interface ViewDescriptorAction {
    /**
     * @param view
     *  the current view descriptor selected.
     * @param mediaItem
     *  the mediaItem under inspection
     * @return
     *  true if this ViewDescriptor is valid for a given ViewDescriptor/MediaItem,
     *  false otherwise.
     *  valid generally means that the ViewDescriptor/MediaItem combo has a
     *  dynamic contextual menu option available.
     */
    boolean canExecute(ViewDescriptor view, MediaItem mediaItem);

    /**
     * execute the action for a given MediaItem.
     * @param view
     *  the current view descriptor selected.
     * @param mediaItem
     *  the mediaItem to execute the action on.
     */
    void executeViewDescriptor(ViewDescriptor view, MediaItem mediaItem);
}

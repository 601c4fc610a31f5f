package com.amazon.bueller.photos.ui.adpater;

import com.amazon.gallery.framework.model.tags.Tag;

/**
 * Receives notice when a stack's contents change.
 */
public interface StackDataSetNotifier {
    /**
     * Called when the contents of the given stack have changed.
     */
    void notifyStackChanged(Tag tag);
}

package com.amazon.gallery.thor.app.thisday;

/**
 * Carries the node ids of the photos picked in the This Day collage editor back to the collage
 * screen, which selects them.
 */
public class ThisDayCollagePhotosSelectionEvent {
    private final String[] nodeIds;

    public ThisDayCollagePhotosSelectionEvent(final String[] nodeIds) {
        this.nodeIds = nodeIds;
    }

    public String[] getNodeIds() {
        return nodeIds;
    }
}

package com.amazon.gallery.thor.app.thisday.views;

/**
 * The event the This Day React view receives, with the "nodeIds" of the photos that were deleted,
 * so it drops them from its collage.
 */
public final class NodeDeletedEventForThisDay {
    public static final String NAME = "NodeDeletedEventForThisDay";

    private NodeDeletedEventForThisDay() {
    }
}

package com.amazon.tv.carousel.view;

/**
 * This decides the order in which covers load and whether a cover's image may be shown.
 */
public interface CoverLoadPolicy {

    /**
     * @return true if cover load sorting should start from first rendered item
     * to last item
     */
    boolean getLoadLeftToRight();

    /**
     * @return whether to display image in CoverViewModel at given index
     */
    boolean canShowImage(int index);
}

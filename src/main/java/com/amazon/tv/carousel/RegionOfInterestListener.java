package com.amazon.tv.carousel;

/**
 * Listener for changes in the specified region of interest.
 */
public interface RegionOfInterestListener {
    /**
     * Receives the new range before the region stores it.
     */
    void onRegionOfInterestChanged(int first, int second);
}

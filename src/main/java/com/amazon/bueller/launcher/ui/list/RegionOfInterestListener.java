package com.amazon.bueller.launcher.ui.list;

/**
 * A listener interface for alerting concerned parties of changes to the range of visible indices.
 *
 */
public interface RegionOfInterestListener {

    /**
     * Callback alerting implementers of the range of items which are currently visible to the user.
     *
     * @param first the index of the first item on the screen
     * @param last the index of the last item on the screen
     */
    public void onRegionOfInterestChanged(int first, int last);
}

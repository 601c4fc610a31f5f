/*
 * Holds how far a layout is from selection as a float. Transforms treat values near 0 as selected,
 * and leaving the grid animates the value toward 1.
 */
package com.amazon.tv.leanback.scrolling;

public class LayoutState {
    public float mDistanceToSelected = 1f;

    public LayoutState() {}

    public LayoutState(float distanceToSelected) {
        this.mDistanceToSelected = distanceToSelected;
    }

    public float getDistanceToSelected() {
        return mDistanceToSelected;
    }

    public void setDistanceToSelected(float distanceToSelected) { mDistanceToSelected = distanceToSelected; }
}

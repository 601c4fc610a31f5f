/*
 * Layout state for a grid row. Besides the distance to the selected item, it keeps a collapsed
 * level and a collapsible flag. ScaleSelectedTransform reads both from a parent GridState to
 * decide whether cropped items fade.
 */
package com.amazon.tv.leanback.scrolling;

public class GridState extends LayoutState {
    public float mCollapsedLevel = 0f;
    public boolean mCollapsible = false;

    public GridState() { this(1f, 0f); }

    public GridState(float distanceToSelected, float collapsedLevel) {
        super(distanceToSelected);
        mCollapsedLevel = collapsedLevel;
    }

    public float getCollapsedLevel() {
        return mCollapsedLevel;
    }

    public boolean isCollapsible() {
        return mCollapsible;
    }

    public void setCollapsible(boolean collapsible) {
        mCollapsible = collapsible;
    }

    // Row catchup is not tracked by this state.
    public void setCumulativeRowCatchup(float catchup) {}
}

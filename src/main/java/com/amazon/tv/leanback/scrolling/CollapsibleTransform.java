/*
 * Lets a transform over a GridState switch its collapsible flag, and its init clears row catchup,
 * which GridState accepts but does not store.
 */
package com.amazon.tv.leanback.scrolling;

public class CollapsibleTransform extends LayoutTransform<GridState> {
    public CollapsibleTransform(GridState layoutState) {
        super(layoutState);
    }

    public void setCollapsible(boolean isCollapsible) {
        mLayoutState.setCollapsible(isCollapsible);
    }

    @Override
    public void init() {
        mLayoutState.setCumulativeRowCatchup(0f);
    }
}

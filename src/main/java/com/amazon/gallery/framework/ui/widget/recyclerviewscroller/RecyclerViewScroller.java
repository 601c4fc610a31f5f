/*
 * Base for a fast scroller. Subclasses supply the enabled flag, the handle layout for each state,
 * the track bar geometry and an optional section indicator. init makes the holder visible and
 * hands it and the list to a new ScrollerController. detachFromRecyclerView hides the holder and
 * unbinds the controller.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewScroller {

    public ScrollerController scrollerController;
    public View scrollerView;

    public void init(ViewGroup navControlsViewHolder, RecyclerView recyclerView) {

        // Position lookups cast the layout manager to LinearLayoutManager, so any other manager is
        // rejected up front.
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new RuntimeException("Attached RecyclerView must use a LinearLayoutManager");
        }

        this.scrollerView = navControlsViewHolder;
        navControlsViewHolder.setVisibility(View.VISIBLE);
        scrollerController = new ScrollerController(this);
        scrollerController.init(navControlsViewHolder, recyclerView);
    }

    /**
     * Checked on every scroll callback; touch events on the handle are delivered whatever this
     * returns.
     */
    public abstract boolean isEnabled();
    public abstract int getHandleLayoutResId(NavControls.State state);
    public abstract int getTrackBarTopOffset();
    public abstract int getTrackBarHeight();
    public abstract SectionIndicator getSectionIndicator();

    /**
     * The null checks let this run before init. A second call finds the listener and controls
     * already cleared.
     */
    public void detachFromRecyclerView() {
        if (scrollerView != null) {
            scrollerView.setVisibility(View.GONE);
        }
        if (scrollerController != null) {
            scrollerController.detachFromRecyclerView();
        }
    }
}

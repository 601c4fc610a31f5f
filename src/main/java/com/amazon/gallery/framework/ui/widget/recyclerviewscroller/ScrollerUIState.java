/*
 * Reads the list position from the RecyclerView's adapter and LinearLayoutManager on each call,
 * caching nothing, and holds a flag for handle drags. The casts depend on the LinearLayoutManager
 * check made in init.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An encapsulation of the states needed to perform event processing from the RecyclerView, Navigation Controls,
 * and User Touch events.
 */
public class ScrollerUIState {

    public RecyclerView recyclerView;
    /**
     * Handlers read this flag to stop automatic positioning and hiding; it changes only through
     * setUserIsDraggingHandle.
     */
    public boolean userIsDraggingHandle = false;

    public ScrollerUIState(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public boolean isUserIsDraggingHandle() {
        return userIsDraggingHandle;
    }

    public void setUserIsDraggingHandle(boolean isDragging) {
        userIsDraggingHandle = isDragging;
    }

    public int getNumTotalAdapterChildren() {
        return recyclerView.getAdapter().getItemCount();
    }

    public int getAdapterPositionOfFirstVisibleView() {
        return ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    public int getAdapterPositionOfLastVisibleView() {
        return ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    public boolean isRecyclerViewScrolledToBeginning() {
        boolean scrolledToBeginning = false;
        // findFirstVisibleItemPosition returns -1 when no item is visible, so the <= test also
        // treats an empty list as being at the start.
        if (getAdapterPositionOfFirstVisibleView() <= 0) {
            scrolledToBeginning = true;
        }
        return scrolledToBeginning;
    }

    public boolean isRecyclerViewScrolledToEnd() {
        boolean scrolledToEndOfHandle = false;
        // With zero items both sides are -1, so this also returns true.
        // getControlsPositionForRecyclerViewPosition tests the beginning first.
        if (getAdapterPositionOfLastVisibleView() == recyclerView.getAdapter().getItemCount() - 1) {
            scrolledToEndOfHandle = true;
        }
        return scrolledToEndOfHandle;
    }
}

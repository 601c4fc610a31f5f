/*
 * Connects one RecyclerView to the nav controls. init builds the UI state, the controls and the
 * composite handler, then registers a scroll listener on the list and touch listeners on the
 * handle and section frames. Each callback is forwarded to the composite along with this
 * controller, which handlers use to read state, geometry and controls. init must run before any
 * getter is used, and after detachFromRecyclerView the state, controls and handler getters return
 * null.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollerController {

    public NavControls navControls;
    public RecyclerView recyclerView;
    public RecyclerViewScroller recyclerViewScroller;

    public ScrollerUIState uiState;
    public UIEventHandler uiEventHandler;

    public RecyclerView.OnScrollListener onScrollListener;

    /**
     * The parameter named calculator is the scroller that supplies the layouts and track geometry.
     */
    public ScrollerController(RecyclerViewScroller calculator) {
        this.recyclerViewScroller = calculator;
    }

    public void init(ViewGroup navControlsParentView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        uiState = new ScrollerUIState(recyclerView);
        navControls = new NavControls(navControlsParentView, recyclerViewScroller);
        uiEventHandler = new UIEventHandlers();

        bindUIEvents();
    }

    public void detachFromRecyclerView() {
        unbindUIEvents();

        recyclerView = null;
        uiState = null;
        navControls = null;
        uiEventHandler = null;
    }

    public ScrollerUIState getUiState() {
        return uiState;
    }

    public NavControls getNavControls() {
        return navControls;
    }

    public int getTrackBarTopMargin() {
        return recyclerViewScroller.getTrackBarTopOffset();
    }

    public int getTrackBarHeight() {
        return recyclerViewScroller.getTrackBarHeight();
    }

    public int getMinimumPositionForHandle() {
        return getTrackBarTopMargin();
    }

    /**
     * Example: top offset 100, track height 600 and handle height 40 give 660, the y at which the
     * handle's bottom meets the end of the track.
     */
    public int getMaximumPositionForHandle() {
        return getMinimumPositionForHandle() + getTrackBarHeight() - navControls.getHandleHeight();
    }

    public long getCurrentElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Negative positions return early. stopScroll runs first so that an ongoing fling cannot carry
     * the list away after the jump, and offset 0 puts the item at the top.
     */
    public void scrollRecyclerViewToAdapterPosition(int adapterPosition) {
        if (adapterPosition < 0) {
            return;
        }
        recyclerView.stopScroll();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(adapterPosition, 0);
    }

    /*
     * Bind and unbind from UI values
     */

    public final void bindUIEvents() {
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events are dropped while the scroller is disabled.
                if (recyclerViewScroller.isEnabled()) {
                    uiEventHandler.onRecyclerViewScrollStateChanged(ScrollerController.this, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerViewScroller.isEnabled()) {
                    uiEventHandler.onRecyclerViewScrolled(ScrollerController.this, dx, dy);
                }
            }
        };

        recyclerView.addOnScrollListener(onScrollListener);

        View.OnTouchListener handleTouchListener = (v, event) -> {
            uiEventHandler.onHandleTouchEvent(ScrollerController.this, event);
            // Returning true consumes the event, so the frame keeps receiving the MOVE and UP
            // events for the same gesture.
            return true;
        };

        navControls.getHandleFrame().setOnTouchListener(handleTouchListener);
        navControls.getSectionFrame().setOnTouchListener(handleTouchListener);
    }

    /**
     * Runs before detachFromRecyclerView clears recyclerView, which removeOnScrollListener still
     * needs.
     */
    public final void unbindUIEvents() {
        if (onScrollListener != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
            onScrollListener = null;
        }

        if (navControls != null) {
            navControls.getHandleFrame().setOnTouchListener(null);
            navControls.getSectionFrame().setOnTouchListener(null);
        }
    }
}

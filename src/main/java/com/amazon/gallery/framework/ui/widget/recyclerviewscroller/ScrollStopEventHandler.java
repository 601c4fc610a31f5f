package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Updates the section indicator and snaps the Nav Controls to the matching position when scrolling stops.
 */
public class ScrollStopEventHandler extends UIEventHandler {

    @Override
    public void onRecyclerViewScrollStateChanged(ScrollerController controller, int newState) {
        // On idle the section text is refreshed only when the controls are visible. The handle
        // snap runs even when they are hidden, so the next show starts at the correct spot.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (controller.getNavControls().isShowing() && !controller.getUiState().isUserIsDraggingHandle()) {
                updateSectionIndicatorForCurrentScrollPosition(controller);
            }

            // snap controls to the correct location
            if (!controller.getUiState().isUserIsDraggingHandle()) {
                controller.getNavControls().setNavVertOffset(getControlsPositionForRecyclerViewPosition(controller));
            }
        }
    }
}

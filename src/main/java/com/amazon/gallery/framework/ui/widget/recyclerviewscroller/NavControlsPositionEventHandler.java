/*
 * While the list scrolls and the handle is not being dragged, moves the controls to the spot that
 * matches the first visible item, at most once every 15 ms.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

/**
 * Updates the Navigation Control's position based on the recycler view's current position.
 */
public class NavControlsPositionEventHandler extends ThrottledEventHandler {

    public NavControlsPositionEventHandler() {
        super(15);
    }

    @Override
    public void onRecyclerViewScrolled(ScrollerController controller, int dx, int dy) {
        // Because && short-circuits, the interval check runs, and records its timestamp, only when
        // the handle is not being dragged.
        if (!controller.getUiState().isUserIsDraggingHandle() && doIntervalCheck()) {
            int newPosition = getControlsPositionForRecyclerViewPosition(controller);
            controller.getNavControls().setNavVertOffset(newPosition);
        }
    }
}

package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

/**
 * Only the scrubber drag flag is maintained here; other touch handling lives in other
 * UIEventHandler subclasses.
 */
public class UIStateEventHandler extends UIEventHandler {
    @Override
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) {
        checkNavControlDragState(controller, event);
    }

    /**
     * Update the controller's UI state with a state that indicates whether the user
     * is dragging their finger on the scrubber.
     *
     * @param controller The {@link ScrollerController} whose UI state will be updated .
     * @param event the touch event that will be used for the update
     */
    public static void checkNavControlDragState(ScrollerController controller, MotionEvent event) {
        // Check if we are current interacting with the scroller handle.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_DOWN marks the drag start; ACTION_MOVE leaves the flag
            // untouched.
            controller.getUiState().setUserIsDraggingHandle(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // ACTION_UP and ACTION_CANCEL both end the gesture and clear the flag.
            controller.getUiState().setUserIsDraggingHandle(false);
        }
    }
}

/*
 * Moves the handle and section views with the finger while the handle is dragged, clamped to the
 * track bar. After every touch event on either frame, it also refreshes the section indicator for
 * the item the handle now points at.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

/**
 * Updates the nav controls position when the handle is being dragged.
 */
public class HandleDragEventHandler extends UIEventHandler {

    @Override
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) {
        repositionControlsOnUserDrag(controller, event);
        controller.getNavControls().updateSectionIndicatorForAdapterPosition(getHandleFocusedItemIndex(controller));
    }

    public static void repositionControlsOnUserDrag(ScrollerController controller, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return;
        }

        float handleYPos = controller.getNavControls().getHandleYPos();
        // Adds the touch y to the handle's current y, then clamps the result between the track top
        // and the maximum handle position. Example: min 100, max 700, handle at 650, touch y 80
        // gives 730, which is clamped to 700.
        float newPosition = Math.max(handleYPos + event.getY(), controller.getMinimumPositionForHandle());
        newPosition = Math.min(newPosition, controller.getMaximumPositionForHandle());

        controller.getNavControls().setNavVertOffset(newPosition);
    }
}

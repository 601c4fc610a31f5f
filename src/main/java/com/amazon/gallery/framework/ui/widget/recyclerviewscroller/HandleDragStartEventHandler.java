package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

/**
 * Swaps out the nav controls layout to the dragged layout when the handle is pressed.
 */
public class HandleDragStartEventHandler extends UIEventHandler {

    @Override
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) {
        // Runs only on ACTION_DOWN. Changing the state re-inflates the views before the indicator
        // is bound to the focused item.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }

        controller.getNavControls().setControlsState(NavControls.State.Dragging);
        controller.getNavControls().updateSectionIndicatorForAdapterPosition(getHandleFocusedItemIndex(controller));
    }

}

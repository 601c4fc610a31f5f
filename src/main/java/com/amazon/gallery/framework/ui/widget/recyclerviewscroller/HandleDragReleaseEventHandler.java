/*
 * When the finger lifts, jumps the list to the item under the handle, switches the controls back
 * to the Normal layouts and shows that item's section.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

/**
 * Updates the {@link androidx.recyclerview.widget.RecyclerView}'s position when the user lets go of the handle.
 */
public class HandleDragReleaseEventHandler extends UIEventHandler {

    @Override
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }

        // For an empty list this is -1, so both the scroll and the section update below return
        // early.
        int itemIndex = getHandleFocusedItemIndex(controller);
        controller.scrollRecyclerViewToAdapterPosition(itemIndex);
        controller.getNavControls().setControlsState(NavControls.State.Normal);
        controller.getNavControls().updateSectionIndicatorForAdapterPosition(itemIndex);
    }

}

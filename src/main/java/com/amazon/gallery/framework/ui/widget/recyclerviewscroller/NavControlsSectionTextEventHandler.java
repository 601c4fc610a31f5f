package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

/**
 * Updates the {@link NavControls} section text based on the recycler view's current position.
 */
public class NavControlsSectionTextEventHandler extends ThrottledEventHandler {

    public NavControlsSectionTextEventHandler() {
        // Text updates are throttled to 50 ms and are skipped while the controls are hidden or the
        // handle is being dragged.
        super(50);
    }

    @Override
    public void onRecyclerViewScrolled(ScrollerController controller, int dx, int dy) {
        if (!controller.getNavControls().isShowing()
                || controller.getUiState().isUserIsDraggingHandle()
                || !doIntervalCheck()) {
            return;
        }

        updateSectionIndicatorForCurrentScrollPosition(controller);
    }
}

/*
 * Composite handler that passes each callback to a fixed list of handlers in insertion order.
 * ScrollerController holds one of these and sends it every scroll and touch event.
 */
package com.amazon.gallery.framework.ui.widget.recyclerviewscroller;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class UIEventHandlers extends UIEventHandler {

    public List<UIEventHandler> eventHandlers = new ArrayList<>();

    public UIEventHandlers() {
        initEventHandlers();
    }

    /**
     * Order matters because later handlers see what earlier ones changed during the same event. On
     * finger lift, HandleDragReleaseEventHandler scrolls the list before
     * ControlsVisibilityEventHandler schedules the hide. On press, HandleDragStartEventHandler
     * switches to the Dragging layouts before ControlsVisibilityEventHandler shows the controls.
     */
    public final void initEventHandlers() {
        eventHandlers.add(new UIStateEventHandler());
        eventHandlers.add(new NavControlsPositionEventHandler());
        eventHandlers.add(new HandleDragEventHandler());
        eventHandlers.add(new HandleDragReleaseEventHandler());
        eventHandlers.add(new HandleDragStartEventHandler());
        eventHandlers.add(new ControlsVisibilityEventHandler());
        eventHandlers.add(new ScrollStopEventHandler());
        eventHandlers.add(new NavControlsSectionTextEventHandler());
    }

    @Override
    public void onRecyclerViewScrollStateChanged(ScrollerController controller, int newState) {
        for (UIEventHandler eventHandler : eventHandlers) {
            eventHandler.onRecyclerViewScrollStateChanged(controller, newState);
        }
    }

    @Override
    public void onRecyclerViewScrolled(ScrollerController controller, int dx, int dy) {
        for (UIEventHandler eventHandler : eventHandlers) {
            eventHandler.onRecyclerViewScrolled(controller, dx, dy);
        }
    }

    @Override
    public void onHandleTouchEvent(ScrollerController controller, MotionEvent event) {
        for (UIEventHandler eventHandler : eventHandlers) {
            eventHandler.onHandleTouchEvent(controller, event);
        }
    }
}

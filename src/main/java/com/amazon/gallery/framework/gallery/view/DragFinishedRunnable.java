/*
 * Marks the end of a drag, queued when the drag's last touch is UP; when run, it notifies the
 * controller current then.
 */
package com.amazon.gallery.framework.gallery.view;

final class DragFinishedRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;

    DragFinishedRunnable(ViewGestureManager viewGestureManager) {
        this.viewGestureManager = viewGestureManager;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onDragFinished();
    }
}

/*
 * Carries one drag step as the change in the first finger's x and y since the previous update, and
 * gives it to the current controller when run.
 */
package com.amazon.gallery.framework.gallery.view;

final class DragRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float dx;
    final float dy;

    DragRunnable(ViewGestureManager viewGestureManager, float dx, float dy) {
        this.viewGestureManager = viewGestureManager;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onDrag(this.dx, this.dy);
    }
}

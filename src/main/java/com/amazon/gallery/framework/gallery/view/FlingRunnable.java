/*
 * Carries the fling velocity taken unchanged from the gesture state, and passes it to the
 * controller that is current when this runs.
 */
package com.amazon.gallery.framework.gallery.view;

final class FlingRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float vx;
    final float vy;

    FlingRunnable(ViewGestureManager viewGestureManager, float vx, float vy) {
        this.viewGestureManager = viewGestureManager;
        this.vx = vx;
        this.vy = vy;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onFling(this.vx, this.vy);
    }
}

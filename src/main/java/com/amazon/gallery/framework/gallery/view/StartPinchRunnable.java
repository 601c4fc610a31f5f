/*
 * Queued only on a pinch gesture's first execution, ahead of its first PinchRunnable, so that the
 * starting positions of both fingers are queued before any scale step.
 */
package com.amazon.gallery.framework.gallery.view;

final class StartPinchRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float x1;
    final float y1;
    final float x2;
    final float y2;

    StartPinchRunnable(ViewGestureManager viewGestureManager, float x1, float y1, float x2, float y2) {
        this.viewGestureManager = viewGestureManager;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onStartPinch(this.x1, this.y1, this.x2, this.y2);
    }
}

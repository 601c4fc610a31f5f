/*
 * Carries both finger positions of one pinch step plus the scale factor, the current finger
 * distance divided by the previous one, and passes them to the controller current at run time.
 */
package com.amazon.gallery.framework.gallery.view;

final class PinchRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float x1;
    final float y1;
    final float x2;
    final float y2;
    final float scale;

    PinchRunnable(ViewGestureManager viewGestureManager, float x1, float y1, float x2, float y2, float scale) {
        this.viewGestureManager = viewGestureManager;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.scale = scale;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onPinch(this.x1, this.y1, this.x2, this.y2, this.scale);
    }
}

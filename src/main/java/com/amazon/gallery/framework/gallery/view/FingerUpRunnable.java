/*
 * Carries the point where a finger lifted, queued by ViewGestureManager; when run, it hands the
 * point to the controller current at that moment.
 */
package com.amazon.gallery.framework.gallery.view;

final class FingerUpRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float x;
    final float y;

    FingerUpRunnable(ViewGestureManager viewGestureManager, float x, float y) {
        this.viewGestureManager = viewGestureManager;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onTouchUp(this.x, this.y);
    }
}

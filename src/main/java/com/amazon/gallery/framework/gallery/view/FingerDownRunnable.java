/*
 * Carries the point where a finger touched down, queued by ViewGestureManager; when run, it hands
 * the point to the controller current at that moment.
 */
package com.amazon.gallery.framework.gallery.view;

final class FingerDownRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float x;
    final float y;

    FingerDownRunnable(ViewGestureManager viewGestureManager, float x, float y) {
        this.viewGestureManager = viewGestureManager;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onTouchDown(this.x, this.y);
    }
}

/*
 * Carries the point of a single tap, queued by ViewGestureManager; when run, it passes the point
 * to whichever controller is current then.
 */
package com.amazon.gallery.framework.gallery.view;

final class TapRunnable implements Runnable {
    final ViewGestureManager viewGestureManager;
    final float x;
    final float y;

    TapRunnable(ViewGestureManager viewGestureManager, float x, float y) {
        this.viewGestureManager = viewGestureManager;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        viewGestureManager.getController().onTap(this.x, this.y);
    }
}

package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.utils.TimeTracker;

final class LayoutRunnable implements Runnable {
    final ViewManager viewManager;

    final int leftOffset;
    final int topOffset;
    final int width;
    final int height;

    /**
     * The offsets are always 0, so the client area always starts at the origin.
     */
    LayoutRunnable(ViewManager viewManager, int width, int height) {
        this.viewManager = viewManager;
        this.leftOffset = 0;
        this.topOffset = 0;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        TimeTracker.log("layout started");

        // save the current layout state before the client area changes
        viewManager.saveLayoutState();

        // a layout change is only reported if the client area was already set
        boolean wasNotEmpty = !viewManager.clientArea.isEmpty();

        viewManager.clientArea.set(leftOffset, topOffset, width, height);

        viewManager.layout();

        // The first layout, when the area was empty, sends no layout-changed notification.
        if (wasNotEmpty) {
            viewManager.notificationManager.sendLayoutChanged();
        }

        TimeTracker.log("layout finished");
    }
}

package com.amazon.gallery.framework.kindle.ftue;

/**
 * Told when a first-run page comes over the screen and when it goes.
 */
public interface ShowOverlayListener {
    void onShowFirstRun();

    void onHideFirstRun();
}

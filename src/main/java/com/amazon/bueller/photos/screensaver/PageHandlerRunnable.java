package com.amazon.bueller.photos.screensaver;

import android.util.Log;

/**
 * Used to generate a page in a separate thread.
 */
final class PageHandlerRunnable implements Runnable {
    /** PageHandler we are running for. */
    final MosaicScreenSaver.PageHandler pageHandler;
    /** Index we start creating the page for. */
    final int startingIndex;

    /**
     * Construct a PageHandlerRunnable.
     *
     * @param pageHandler PageHandler we are running for.
     * @param startingIndex Index we start creating the page for.
     */
    PageHandlerRunnable(final MosaicScreenSaver.PageHandler pageHandler, final int startingIndex) {
        this.pageHandler = pageHandler;
        this.startingIndex = startingIndex;
    }

    @Override
    public void run() {
        Log.v(MosaicScreenSaver.TAG, "initPage " + startingIndex);
        // generatePage runs on this thread. setNextPage takes the result whenever the job
        // finishes, so the handler must be ready to receive pages at that time.
        pageHandler.setNextPage(pageHandler.screenSaver.generatePage(startingIndex));
    }
}

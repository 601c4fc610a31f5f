/*
 * Captures the item collection, drawables, layout, controller and state mode meant for the next
 * view content, and when run passes all of them to ViewManager.queueUpdateViewContent, so the
 * content update is requested only when this runnable runs. Nothing is checked here; the values
 * are forwarded exactly as given.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.framework.gallery.MediaItemDrawableList;
import com.amazon.gallery.framework.model.media.MediaItemCollection;

/**
 * Queues an update of the view content with the given items, layout and controller.
 */
public final class TransitionCompleteRunnable implements Runnable {

    /**
     * These fields are set only by the constructor and read only by run(), so one instance always
     * queues the same update, however many times it runs.
     */
    private MediaItemCollection mediaItems;
    private MediaItemDrawableList nextMediaItemDrawables;
    private Layout nextLayout;
    private Controller controller;
    private ViewManager.StateMode stateMode;

    private ViewManager viewManager;

    public TransitionCompleteRunnable(ViewManager viewManager, MediaItemCollection mediaItems,
            MediaItemDrawableList nextMediaItemDrawables, Layout nextLayout, Controller controller,
            ViewManager.StateMode stateMode) {
        this.viewManager = viewManager;
        this.mediaItems = mediaItems;
        this.nextMediaItemDrawables = nextMediaItemDrawables;
        this.nextLayout = nextLayout;
        this.controller = controller;
        this.stateMode = stateMode;
    }

    @Override
    public final void run() {
        viewManager
            .queueUpdateViewContent(mediaItems, nextMediaItemDrawables, nextLayout, controller, stateMode);
    }
}

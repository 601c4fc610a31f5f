/*
 * Bundles the items, their drawables, layout, controller and state mode that are shown together.
 * ViewGestureManager reads the controller of the ViewManager's current content to route gestures.
 * The five references are final, and fullScreenEnabled is the only mutable field.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.framework.gallery.MediaItemDrawableList;
import com.amazon.gallery.framework.model.media.MediaItemCollection;

/**
 * This class holds all data objects associated with the currently displayed MediaItemCollection.
 */
public final class ViewContent {

    final MediaItemCollection mediaItems;

    final MediaItemDrawableList mediaItemDrawables;

    final Layout layout;

    /**
     * Receives the gestures that ViewGestureManager routes while this is the ViewManager's current
     * content.
     */
    final Controller controller;

    final ViewManager.StateMode stateMode;

    /**
     * true while full screen mode is on.
     */
    boolean fullScreenEnabled;

    public ViewContent(MediaItemCollection mediaItems, MediaItemDrawableList mediaItemDrawables, Layout layout,
            Controller controller, ViewManager.StateMode stateMode) {
        // Each argument is checked only through DebugAssert, so what happens on a null depends on
        // DebugAssert; callers should pass non-null values.
        DebugAssert.assertTrue(mediaItems != null);
        DebugAssert.assertTrue(mediaItemDrawables != null);
        DebugAssert.assertTrue(layout != null);
        DebugAssert.assertTrue(controller != null);
        DebugAssert.assertTrue(stateMode != null);

        this.mediaItems = mediaItems;
        this.mediaItemDrawables = mediaItemDrawables;
        this.layout = layout;
        this.controller = controller;
        this.stateMode = stateMode;
    }
}

package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.ui.controller.Controller;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.Layout;
import com.amazon.gallery.foundation.ui.layout.single.SingleLayout;
import com.amazon.gallery.framework.gallery.OverlayFactory;
import com.amazon.gallery.framework.gallery.view.transitions.NavigationTransition;

/**
 * Supplies the ViewManager with the objects it needs as input (i.e. the Layout objects).
 */
public interface ViewManagerConfig {
    /**
     * Chooses the controller for the given layout; the flag asks for the default controller rather
     * than a layout-specific one.
     */
    Controller getController(Layout layout, boolean defaultController);

    /**
     * Gets the main display layout
     *
     * @return Main Layout
     */
    Layout getLayout();

    /**
     * Returns a zoom layout based on the hit test result.
     *
     * @param singleLayout The SingleLayout.
     * @param hitTestResult a hit test result
     * @return a zoom layout
     */
    Layout getZoomLayout(SingleLayout singleLayout, HitTestResult hitTestResult);

    Layout getSingleLayout();

    /**
     * Builds the animation played when the view manager switches from one layout to another.
     */
    NavigationTransition getNavTransition(GfxRenderer renderer, Layout from, Layout to);

    float getWhisperPlayPanelHeight();

    float getTopOffset();

    float getActionBarHeight();

    /**
     * Called when the view manager is torn down, so the config can release what it holds.
     */
    void onDestroy();

    /**
     * The overlay factory depends on which view is currently shown.
     */
    OverlayFactory getOverlayFactory(ViewDescriptor currentView);
}

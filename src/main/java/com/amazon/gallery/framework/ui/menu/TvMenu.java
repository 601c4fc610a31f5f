package com.amazon.gallery.framework.ui.menu;

import android.view.Menu;

/**
 * A menu drawn over TV screens and driven by a remote, built from an Android Menu.
 */
public interface TvMenu {

    public interface ItemClickedListener {
        void onItemClicked(TvMenuItem tvMenuItem, int position);
    }

    public interface VisibilityChangeListener {
        void onShow(TvMenu tvMenu);
        void onHide(TvMenu tvMenu);
    }

    /**
     * Attaches the menu. An implementation should layout and attach menu views to the provided menu before you can
     * show or do other operations on the menu.
     * @param menu the menu to attach the tv menu to
     */
    public void attach(Menu menu);

    /**
     * Shows the tv menu on the screen.
     */
    public void show();

    /**
     * Hides the tv menu from the screen.
     */
    public void hide();

    /**
     * Refresh the menu view and state with data in the menu if menu is not hidden.
     */
    public void refresh();

    /**
     * Check if the tv menu view is visible.
     *
     * @return true if menu view is visible else false.
     */
    public boolean isVisible();

    /**
     * Does any cleanup that is required to properly dispose the TV menu.
     */
    void destroy();
}

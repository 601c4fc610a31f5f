package com.amazon.gallery.thor.app.activity;

import android.view.ActionMode;
import android.view.Menu;

/**
 * The action mode of a gallery screen's context bar: it wraps the platform action mode that the
 * bar started and hands on the calls the bar makes to it.
 */
public class GalleryActionMode {
    public final ActionMode actionMode;

    public GalleryActionMode(ActionMode actionMode) {
        this.actionMode = actionMode;
    }

    public void setTitle(CharSequence title) {
        actionMode.setTitle(title);
    }

    public Menu getMenu() {
        return actionMode.getMenu();
    }

    /**
     * Ends the action mode; the bar's callback is told that it is destroyed.
     */
    public void finish() {
        actionMode.finish();
    }
}

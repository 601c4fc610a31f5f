/*
 * Base for empty views set up through bind instead of init. bind stores the root, finds the
 * create-group button and lets the subclass attach its listener. show and hide toggle the root's
 * visibility and do nothing before bind.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public abstract class GroupsEmptyView {

    public GalleryActivity context;
    public View actionButton;
    public ViewGroup root;

    public GroupsEmptyView(GalleryActivity context) {
        this.context = context;
    }

    public void bind(ViewGroup root) {
        this.root = root;
        actionButton = root.findViewById(R.id.create_group_empty);
        // Runs after actionButton is assigned, because subclass listeners are attached directly to
        // it.
        initActionButtonListener();
    }

    /**
     * Clears only the activity reference; the root, button and listener stay, so a later click in
     * a subclass that reads context sees null.
     */
    public void destroy() {
        this.context = null;
    }

    public abstract void initActionButtonListener();

    public void show() {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (root != null) {
            root.setVisibility(View.GONE);
        }
    }
}

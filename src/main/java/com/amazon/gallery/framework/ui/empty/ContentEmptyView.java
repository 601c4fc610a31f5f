/*
 * Base for simple empty-state screens: a subclass calls init with a root layout, which looks up
 * the title, detail and button views by fixed IDs, then fills them through the setters. The
 * setters need init to have run, since the views are null before it, while show and hide quietly
 * do nothing until a root exists.
 */
package com.amazon.gallery.framework.ui.empty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public abstract class ContentEmptyView {
    public GalleryActivity context;
    public ViewGroup root;
    public Button actionButton;
    public TextView detailText;
    public TextView titleText;

    public ContentEmptyView(GalleryActivity activity) {
        this.context = activity;
    }

    public void init(ViewGroup root) {
        this.root = root;
        actionButton = root.findViewById(R.id.empty_button);
        titleText = this.root.findViewById(R.id.empty_title);
        detailText = this.root.findViewById(R.id.empty_detail);
    }

    public void setTitle(int titleId) {
        titleText.setText(titleId);
    }

    public void setDetail(int detailId) {
        detailText.setText(detailId);
        // Detail and button become visible only when set, so screens that skip them keep the
        // layout's default visibility.
        detailText.setVisibility(View.VISIBLE);
    }

    public void setActionButton(int textId, Runnable task) {
        actionButton.setText(textId);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(v -> task.run());
    }

    public void destroy() {
        context = null;
    }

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

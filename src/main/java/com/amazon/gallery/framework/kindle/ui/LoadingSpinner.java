package com.amazon.gallery.framework.kindle.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class LoadingSpinner {
    final ViewGroup layout;
    boolean showing = false;

    /**
     * Starts hidden, so a new spinner never shows until told to.
     */
    public LoadingSpinner(ViewGroup layout) {
        this.layout = layout;
        hide();
    }

    public View getView() {
        return layout;
    }

    /**
     * The spinner's label: the first text view of its layout, added when it has none.
     */
    public TextView getTextView() {
        return NetworkIndicator.findOrAddTextView(layout);
    }

    public void showSpinner(boolean show) {
        if (show) {
            showing = true;
            layout.setVisibility(View.VISIBLE);
        } else {
            hide();
        }
    }

    final void hide() {
        showing = false;
        // GONE, so the layout takes no space.
        layout.setVisibility(View.GONE);
    }
}

/*
 * Base holder for an error or empty-state panel: init looks up the image and message children
 * inside a given root, the setters fill them from resources, and show/hide toggle the root between
 * visible and gone.
 */
package com.amazon.gallery.framework.ui.error;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

public abstract class ContentErrorView {

    public ViewGroup root;
    public ImageView errorImage;
    public TextView errorMessage;

    /**
     * Must run before setImage or setMessage, which dereference the looked-up views without
     * checks, while show and hide tolerate a missing root.
     */
    public void init(ViewGroup rootView) {
        root = rootView;

        errorImage = (ImageView) root.findViewById(R.id.error_image);
        errorMessage = (TextView) root.findViewById(R.id.error_message);
    }

    public void setImage(int resourceId) {
        errorImage.setImageResource(resourceId);
    }

    public void setMessage(int resourceId) {
        errorMessage.setText(resourceId);
    }

    public void show() {
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (root != null) {
            // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
            root.setVisibility(View.GONE);
        }
    }
}

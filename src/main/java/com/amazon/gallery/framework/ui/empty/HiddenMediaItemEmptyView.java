/*
 * Fills the shared empty-state layout for the hidden-items screen with a title and a visible
 * detail line, without setting the action button.
 */
package com.amazon.gallery.framework.ui.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

/**
 * Content empty view implementation for hidden content
 */
public class HiddenMediaItemEmptyView extends ContentEmptyView {
    public HiddenMediaItemEmptyView(GalleryActivity activity) {
        super(activity);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_no_hidden_title);
        setDetail(R.string.adrive_gallery_no_hidden_detail);
    }
}

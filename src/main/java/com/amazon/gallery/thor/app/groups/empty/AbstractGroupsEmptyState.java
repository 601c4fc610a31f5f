/*
 * Base for group empty and error states that adds an image to the inherited title, detail and
 * action-button setup.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public abstract class AbstractGroupsEmptyState extends ContentEmptyView {
    public ImageView image;

    public AbstractGroupsEmptyState(GalleryActivity context) {
        super(context);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        // Looks up the image inside the root that the parent stored during init, so super.init
        // must run first.
        this.image = (ImageView) this.root.findViewById(R.id.empty_group_image);
    }

    /**
     * Works only after init; before that, image is null.
     */
    public void setImage(int imageResId) {
        image.setImageResource(imageResId);
    }

}

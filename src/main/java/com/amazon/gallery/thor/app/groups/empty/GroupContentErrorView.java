/*
 * Error state for group content that reuses the no-photos image with the shared generic group
 * error title; it sets no detail text and no action button.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class GroupContentErrorView extends AbstractGroupsEmptyState {

    public GroupContentErrorView(GalleryActivity context) {
        super(context);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setImage(R.drawable.no_photos_empty_state);
        setTitle(R.string.adrive_gallery_group_generic_error);
    }
}

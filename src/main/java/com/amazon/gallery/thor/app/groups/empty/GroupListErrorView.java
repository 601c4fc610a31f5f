/*
 * Error state for the group list that sets only the shared generic error title, with no image,
 * detail or button.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class GroupListErrorView extends AbstractGroupsEmptyState {
    public GroupListErrorView(GalleryActivity context) {
        super(context);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_group_generic_error);
    }
}

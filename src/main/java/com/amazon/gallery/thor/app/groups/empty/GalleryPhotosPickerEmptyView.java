/*
 * Empty state for when the gallery photo picker has nothing to show. init sets the shared
 * no-photos image, a title, body text and a button that starts the intent IntentUtil.getHomeIntent
 * returns.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

public class GalleryPhotosPickerEmptyView extends AbstractGroupsEmptyState  {

    public GalleryPhotosPickerEmptyView(GalleryActivity context) {
        super(context);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setImage(R.drawable.no_photos_empty_state);
        setTitle(R.string.adrive_gallery_group_gallery_photos_picker_empty_state_title);
        setDetail(R.string.adrive_gallery_group_gallery_photos_picker_empty_state_body);
        // The action is passed as a callback instead of a click listener, and it runs against the
        // inherited context.
        setActionButton(R.string.adrive_gallery_group_gallery_photos_picker_empty_state_action, () -> {
            context.startActivity(IntentUtil.getHomeIntent());
        });
    }
}

/*
 * Picker variant of the photos empty state. It keeps the parent's layout and add button, replaces
 * the title after super.init has set the parent's, and swaps the event tag so both the chooser
 * launch and the metric report the profile tag.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupPhotosPickerEmptyView extends GroupPhotosEmptyView {

    public GroupPhotosPickerEmptyView(GalleryActivity context, GalleryGroup group, GroupViewMetricsHelper groupViewMetricsHelper) {
        super(context, group, groupViewMetricsHelper);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_group_photos_picker_no_items_title);
    }

    @Override
    public String getEventTag() {
        return "empty_state_profile";
    }
}

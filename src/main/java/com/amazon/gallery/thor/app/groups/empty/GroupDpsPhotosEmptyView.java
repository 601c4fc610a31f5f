/*
 * Variant of the group photos empty state for its own layout section. It replaces the inherited
 * init so that only a title is filled in, with the group's name formatted into the string.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupDpsPhotosEmptyView extends GroupPhotosEmptyView {

    public Context context;
    public GalleryGroup group;

    public GroupDpsPhotosEmptyView(GalleryActivity context, GalleryGroup group, GroupViewMetricsHelper groupViewMetricsHelper) {
        super(context, group, groupViewMetricsHelper);
        this.context = context;
        this.group = group;
    }

    @Override
    public void init(ViewGroup root) {
        // Skips super.init, so the image field stays null and no image, parent title or add button
        // is applied. The title lookup searches the passed container, not the narrowed root, so
        // that container must hold both views.
        this.root = (ViewGroup) root.findViewById(R.id.dps_photo_empty_state);
        ((TextView) root.findViewById(R.id.dps_empty_state_title)).setText(context.getString(R.string.adrive_gallery_social_personalization_group_empty_title, group.getName()));
    }

}

/*
 * Empty state for a group's photos. The button launches the photo chooser for this group for a
 * result, then records an add-to-group start metric. Both are tagged with getEventTag, which
 * subclasses override.
 */
package com.amazon.gallery.thor.app.groups.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupPhotosEmptyView extends AbstractGroupsEmptyState {

    public GalleryGroup group;
    public GroupViewMetricsHelper groupViewMetricsHelper;

    public GroupPhotosEmptyView(GalleryActivity context, GalleryGroup group, GroupViewMetricsHelper groupViewMetricsHelper) {
        super(context);
        this.group = group;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
    }

    @Override
    public void init(ViewGroup root) {
        // Narrows the root to the photo empty section before the base init, so the image lookup
        // and later setters act only inside it.
        super.init((ViewGroup) root.findViewById(R.id.group_photo_empty_state));
        setImage(R.drawable.no_photos_empty_state);
        setTitle(R.string.adrive_gallery_group_photos_add_item_title);
        setActionButton(R.string.adrive_gallery_group_photos_add_item_button, () -> {
            ViewContext vc = ViewContext.get();
            // One ViewContext snapshot feeds both the intent and the metric. 3284 is the request
            // code that the activity's result handling receives.
            this.context.startActivityForResult(GroupsIntentUtil.getChoosePhotoIntent(this.context, getEventTag(), this.group, vc, null), 3284);
            groupViewMetricsHelper.trackAddtoGroupStart(getEventTag(), vc);
        });
    }

    public String getEventTag() {
        return "empty_state_photos";
    }
}

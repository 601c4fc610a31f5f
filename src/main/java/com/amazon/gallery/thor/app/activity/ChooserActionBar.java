/*
 * Sets up the toolbar for chooser screens: setup titles it with the app name and shows a
 * back-style navigation button that forwards to the activity's onBackPressed. setTitle replaces
 * the title directly, while updateTitle leaves it as is. The owning activity is kept for reading
 * strings and for forwarding back presses.
 */
package com.amazon.gallery.thor.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.activity.OnSortingChangedListener;

@Deprecated
public class ChooserActionBar extends ThorActionBar {

    public BeanAwareActivity activity;

    public ChooserActionBar(BeanAwareActivity activity, Toolbar toolbar) {
        super(activity, false, toolbar);
        this.activity = activity;
        activity.getString(R.string.adrive_gallery_common_app_name);
    }

    @Override
    public void setup(int contributorId, int customerId, int mediaTypePosition, OnSortingChangedListener listener) {
        toolbar.setTitle(activity.getString(R.string.adrive_gallery_common_app_name));
        toolbar.setNavigationSetting(GalleryNavigationSetting.BACK);
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    @Override
    public void setTitle(CharSequence t_title) {
        toolbar.setTitle(t_title);
    }

    @Override
    public void updateTitle(String t_title) {
    }
}

/*
 * Sets only the title of the shared empty-state layout to the empty-device string, leaving detail
 * text and button as the layout defines them.
 */
package com.amazon.gallery.framework.ui.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

/**
 * ContentEmptyView shown when the device has no content
 */
public class DeviceEmptyView extends ContentEmptyView {
    public DeviceEmptyView(GalleryActivity activity) {
        super(activity);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_common_empty_device);
    }
}

/*
 * Sets only the title of the shared empty-state layout, using the no-search-results string; the
 * detail text and button keep whatever visibility the layout gives them.
 */
package com.amazon.gallery.framework.ui.empty;

import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.activity.GalleryActivity;

/**
 * ContentEmptyView implementation shown when no results are found for searching
 */
public class CloudFolderEmptyView extends ContentEmptyView {
    public CloudFolderEmptyView(GalleryActivity activity) {
        super(activity);
    }

    @Override
    public void init(ViewGroup root) {
        super.init(root);
        setTitle(R.string.adrive_gallery_common_search_no_results);
    }
}

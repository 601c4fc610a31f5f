package com.amazon.gallery.thor.app.activity;

import com.amazon.gallery.framework.ui.main.FreeTimeFragment;

/**
 * The first screen of a FreeTime profile: the photos the parent shared with the child.
 */
public class FreeTimeActivity extends GalleryFragmentHolderActivity {

    public FreeTimeActivity() {
        super(FreeTimeFragment::newInstance);
    }
}

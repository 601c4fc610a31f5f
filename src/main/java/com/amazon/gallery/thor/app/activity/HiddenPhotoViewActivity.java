/*
 * Shows the hidden photos in a fragment held by GalleryFragmentHolderActivity, titles the toolbar
 * with an up arrow, and publishes the HIDDEN_PHOTOS view context on each resume.
 */
package com.amazon.gallery.thor.app.activity;

import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.HiddenPhotoViewFragment;

/**
 * The photos the customer hid from the library.
 */
public class HiddenPhotoViewActivity extends GalleryFragmentHolderActivity {

    /**
     * The factory runs only when the holder finds no fragment under its tag, so a recreated screen
     * reuses the restored fragment.
     */
    public HiddenPhotoViewActivity() {
        super(HiddenPhotoViewFragment::newInstance);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.HIDDEN_PHOTOS));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(R.string.adrive_gallery_common_breadcrumb_hidden);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves exactly like the back key instead of simply finishing.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

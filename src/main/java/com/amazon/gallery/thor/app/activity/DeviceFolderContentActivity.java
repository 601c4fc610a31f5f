/*
 * Shows one device folder through DeviceFolderContentFragment in the tag content layout, with an
 * up button. The title follows the folder's tag: it is set after creation from the tag already
 * held, and again whenever tag data loads. The view context published on each resume tells whether
 * the folder is the camera roll.
 */
package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.view.ViewNameFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.framework.ui.main.DeviceFolderContentFragment;

/**
 * The content of one folder of the device (the camera roll among them).
 */
public class DeviceFolderContentActivity extends TagContentViewActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_content_view;
    }

    @Override
    public BasePhotoFragment getFragment() {
        return DeviceFolderContentFragment.newInstance();
    }

    @Override
    public String getFragmentTagName() {
        return DeviceFolderContentFragment.class.getName();
    }

    /**
     * A missing "cameraRoll" extra reads as false, so the screen counts as a device album unless
     * the caller set it.
     */
    @Override
    public ViewContext getViewContext() {
        return getIntent().getBooleanExtra("cameraRoll", false) ? ViewContext.CAMERA_ROLL : ViewContext.DEVICE_ALBUMS_VIEW;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, not only on create, so coming back to this screen announces
        // its context again.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(getViewContext()));
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // When no tag is held yet, the title is left for onDataLoaded to set.
        if (tag != null) {
            getSupportActionBar().setTitle(ViewNameFactory.getTitle(tag, this));
        }
    }

    @Override
    public void onDataLoaded(Tag data) {
        super.onDataLoaded(data);
        getSupportActionBar().setTitle(ViewNameFactory.getTitle(data, this));
    }
}

package com.amazon.gallery.thor.app.activity;

import androidx.appcompat.widget.Toolbar;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;

/**
 * Header of the preview of a single item opened from another app: back navigation over the
 * item, whose save and share options the screen's menu shows.
 */
public class PreviewActionBar extends ThorActionBar {

    public PreviewActionBar(BeanAwareActivity activity, boolean fullScreenEnabled, Toolbar toolbar) {
        super(activity, fullScreenEnabled, toolbar);
        this.toolbar.setNavigationSetting(GalleryNavigationSetting.BACK);
        this.toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }
}

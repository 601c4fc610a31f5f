package com.amazon.gallery.thor.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen's toolbar as the gallery sets it up: a title and a navigation button whose look is one
 * of the {@link GalleryNavigationSetting}s.
 */
public class AndroidSimpleToolbar {
    public final Toolbar toolbar;

    public AndroidSimpleToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void setNavigationSetting(GalleryNavigationSetting setting) {
        if (setting.iconRes == 0) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(setting.iconRes);
        }
    }

    public void setNavigationOnClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }
}

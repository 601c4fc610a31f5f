package com.amazon.gallery.thor.app.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.activity.OnSortingChangedListener;
import com.amazon.gallery.framework.kindle.ui.NavigationBar;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;

/**
 * The header of a gallery screen over its toolbar: title, back navigation and the header options
 * of the item or tag that is shown. It is injected from the screen's activity component.
 */
public class ThorActionBar extends NavigationBar {
    public ActionFactory actionFactory;

    public final AndroidSimpleToolbar toolbar;

    public int sortField;
    public int sortOrder;
    public OnSortingChangedListener sortingChangedListener;

    public Tag tag;
    public MediaItem mediaItem;

    public ThorActionBar(BeanAwareActivity activity, boolean fullScreenEnabled, Toolbar toolbar) {
        this.activity = activity;
        this.fullScreenEnabled = fullScreenEnabled;
        this.navBarLayout = toolbar;
        this.toolbar = new AndroidSimpleToolbar(toolbar);
        activity.getActivityComponent().inject(this);
    }

    /**
     * Sets the header up for a sorted collection: back navigation, and the sort the collection is
     * shown in, which is reported to the listener when it changes.
     */
    public void setup(int sortField, int sortOrder, int mediaTypePosition, OnSortingChangedListener listener) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.sortingChangedListener = listener;
        toolbar.setNavigationSetting(GalleryNavigationSetting.BACK);
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void updateTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Shows the header options for the given tag or media item; the screen's options menu is
     * built again for them.
     */
    public void updateHeaderOptions(Tag tag, MediaItem mediaItem) {
        this.tag = tag;
        this.mediaItem = mediaItem;
        activity.invalidateOptionsMenu();
    }

    /**
     * Reports a new sort to the listener set in setup.
     */
    public void onSortingChanged(int sortField, int sortOrder) {
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        if (sortingChangedListener != null) {
            sortingChangedListener.onSortingChanged(sortField, sortOrder);
        }
    }

    public void hide() {
        toolbar.setVisibility(View.GONE);
    }

    public void show() {
        toolbar.setVisibility(View.VISIBLE);
    }
}

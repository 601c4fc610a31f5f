/*
 * Builds the home-screen folders row by handing the tag-based row base a localized title, an image
 * loader for Tag items and the FOLDER tag type. Beyond that it only supplies its pair of view-all
 * thumbnail drawables.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

/**
 * This class handles behavior for the row that displays the folders dataset.
 */
public class FoldersDashboardRow extends TagsDashboardRow {

    public FoldersDashboardRow(Context context, ImageLoader<Tag> imageLoader, DashboardInfo dashboardInfo) {
        super(context, imageLoader, dashboardInfo, context.getString(R.string.adrive_gallery_dashboard_folders_title), TagType.FOLDER);
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        return new Pair<>(R.drawable.view_all_thumbnail_folders_start,
                R.drawable.view_all_thumbnail_folders_end);
    }
}

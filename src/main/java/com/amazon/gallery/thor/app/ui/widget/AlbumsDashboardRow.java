/*
 * Configures the albums row of the dashboard: the constructor gives TagsDashboardRow a localized
 * title and TagType.ALBUM, and getViewAllThumbnailRes names the drawables for its view-all
 * thumbnail.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

public class AlbumsDashboardRow extends TagsDashboardRow {

    public AlbumsDashboardRow(Context context, ImageLoader<Tag> imageLoader, DashboardInfo dashboardInfo) {
        super(context, imageLoader, dashboardInfo,
                context.getString(R.string.adrive_gallery_dashboard_albums_title),
                TagType.ALBUM);
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        // The start drawable goes first in the pair and the end drawable second.
        return new Pair<>(R.drawable.view_all_thumbnail_albums_start, R.drawable.view_all_thumbnail_albums_end);
    }
}

/*
 * Configures the dashboard row for the user's own photos: the title comes from a string resource,
 * the content type is YOURS, the row reports a double-row layout, and it supplies the thumbnails
 * that ViewAllAdapter puts on its two view-all tiles.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class YourPhotosDashboardRow extends GalleryContentDashboardRow {

    public YourPhotosDashboardRow(Context context, DashboardInfo dashboardInfo) {
        super(context,
                dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_yours_title),
                MediaItemGalleryPresenter.ContentType.YOURS,
                2);
    }

    @Override
    public RowType getRowType() {
        return RowType.YourPhotos;
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.DoubleRow;
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        // First drawable goes to the leading tile and second to the trailing tile, matching the
        // order ViewAllAdapter reads from the pair.
        return new Pair<>(R.drawable.view_all_thumbnail_your_photos_start,
                R.drawable.view_all_thumbnail_your_photos_end);
    }
}

/*
 * Builds the home-screen favorites row on the shared gallery-row base, with the YOURS content type
 * and one grid column. It differs from the base mainly in how it loads data. It also supplies its
 * row type, a single-row view type and its view-all thumbnail pair.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

/**
 * This class handles behavior for the row that displays the favorites dataset.
 */
public class FavoritesDashboardRow extends GalleryContentDashboardRow {

    public FavoritesDashboardRow(Context context, DashboardInfo dashboardInfo) {
        super(context, dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_favorites_title),
                MediaItemGalleryPresenter.ContentType.YOURS, 1);
    }

    @Override
    public void loadData() {
        // Replaces the base loadContent call with the presenter's favorites query for the same
        // content type.
        presenter.loadFavoriteContent(contentType);
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        return new Pair<>(R.drawable.view_all_thumbnail_favorites_start,
                R.drawable.view_all_thumbnail_favorites_end);
    }

    @Override
    public RowType getRowType() {
        return DashboardRow.RowType.Favorites;
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

}

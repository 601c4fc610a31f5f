/*
 * Builds the home-screen row for family photos on the shared gallery-row base, with a localized
 * title, the FAMILY content type and one grid column, and keeps the base's default data load. It
 * adds only its row type, a single-row view type and its pair of view-all thumbnail drawables.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

/**
 * This class handles behavior for the row that displays all family photos.
 */
public class FamilyPhotosDashboardRow extends GalleryContentDashboardRow {

    public FamilyPhotosDashboardRow(Context context, DashboardInfo dashboardInfo) {
        super(context, dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_family_title),
                MediaItemGalleryPresenter.ContentType.FAMILY, 1);
    }

    @Override
    public DashboardRow.RowType getRowType() {
        // DashboardView uses this type's ordinal to choose where the row is inserted among the
        // others.
        return DashboardRow.RowType.FamilyPhotos;
    }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        return new Pair<>(R.drawable.view_all_thumbnail_family_vault_start,
                R.drawable.view_all_thumbnail_family_vault_end);
    }
}

/*
 * Dashboard row of the user's videos, built on the gallery content row with a localized videos
 * title, YOURS content and one column. Loading asks the presenter for video content with both
 * flags set to false, and the view-all tile uses the videos thumbnail pair.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;

import androidx.core.util.Pair;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

public class VideosDashboardRow extends GalleryContentDashboardRow {

    public VideosDashboardRow(final Context context, final DashboardInfo dashboardInfo) {
        super(context,
                dashboardInfo,
                context.getResources().getString(R.string.adrive_gallery_dashboard_videos_title),
                MediaItemGalleryPresenter.ContentType.YOURS, 1);
    }

    @Override
    public RowType getRowType() { return RowType.Videos; }

    @Override
    public void loadData() { presenter.loadVideoContent(contentType, false, false); }

    @Override
    public RowViewType getRowViewType() {
        return RowViewType.SingleRow;
    }

    @Override
    public Pair<Integer, Integer> getViewAllThumbnailRes() {
        return new Pair<Integer, Integer>(R.drawable.view_all_thumbnail_videos_start, R.drawable.view_all_thumbnail_videos_end);
    }
}

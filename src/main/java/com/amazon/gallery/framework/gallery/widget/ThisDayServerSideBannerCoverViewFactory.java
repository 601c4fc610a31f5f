/*
 * Gives the server-side banner the same cells as the device banner by calling the shared static
 * builder. Each cell gets a collection-item holder that receives the launch-time metrics.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.gallery.widget.holder.ThisDayServerSideBannerItemViewHolder;
import com.amazon.gallery.framework.model.GalleryCollectionItem;

import javax.inject.Inject;

/**
 * Builds the cells of the server-side "This Day" banner, which shows collection items; the cells
 * are those of the device banner.
 */
public class ThisDayServerSideBannerCoverViewFactory implements CoverViewInterface<GalleryCollectionItem> {

    public final LaunchTimeMetrics launchTimeMetrics;

    /**
     * Constructor injection, so the metrics are set before any holder is made, unlike the
     * field-injected media item cover factory.
     */
    @Inject
    public ThisDayServerSideBannerCoverViewFactory(LaunchTimeMetrics launchTimeMetrics) {
        this.launchTimeMetrics = launchTimeMetrics;
    }

    @Override
    public ItemViewHolder<GalleryCollectionItem> createViewHolder(GalleryCollectionItem item, View itemView) {
        return new ThisDayServerSideBannerItemViewHolder(item, launchTimeMetrics, itemView);
    }

    @Override
    public View createCoverView(Context context, GalleryCollectionItem item) {
        // The item is ignored. Any change to the cell layout belongs in the shared builder and
        // affects both banners.
        return ThisDayBannerCoverViewFactory.createBannerCell(context);
    }
}

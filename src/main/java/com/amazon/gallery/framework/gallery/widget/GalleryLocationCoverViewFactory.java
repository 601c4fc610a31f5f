/*
 * Builds places-grid cells from the same item_searchable_content layout as the people grid.
 * createViewHolder finds the name, count and thumbnail views once per inflated cover. The returned
 * holder's updateView rewrites both texts each time a location is bound to the cell.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryLocation;

import javax.inject.Inject;

/**
 * Cover of a place in the places grid: a photo taken there, the place's name and the count of photos.
 */
public class GalleryLocationCoverViewFactory extends AbstractCoverViewFactory<GalleryLocation> {

    public final LaunchTimeMetrics launchTimeMetrics;

    @Inject
    public GalleryLocationCoverViewFactory(LaunchTimeMetrics launchTimeMetrics) {
        super(R.layout.item_searchable_content);
        this.launchTimeMetrics = launchTimeMetrics;
    }

    @Override
    public ItemViewHolder<GalleryLocation> createViewHolder(GalleryLocation item, View coverView) {
        // These views are found once and captured by the anonymous holder, so later binds reuse
        // them.
        final TextView nameView = coverView.findViewById(R.id.name);
        final TextView countView = coverView.findViewById(R.id.count);
        ItemViewHolder<GalleryLocation> holder = new ItemViewHolder<GalleryLocation>(item, coverView, launchTimeMetrics) {
            @Override
            public void updateView(GalleryLocation item, Context context) {
                super.updateView(item, context);
                // A null item blanks both texts, so a reused cell keeps nothing from its previous
                // location.
                nameView.setText(item == null ? "" : item.getLocationName());
                // The count is shown as a plain decimal number.
                countView.setText(item == null ? "" : String.valueOf(item.getCount()));
            }
        };
        holder.setImageView((ImageView) coverView.findViewById(R.id.thumbnail));
        return holder;
    }
}

/*
 * Builds people-grid cells from the item_searchable_content layout. The base factory calls
 * createViewHolder once per inflated cover. It finds the name, count and thumbnail views once and
 * returns a holder whose updateView refills both texts for each face bound to the cell.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;

import javax.inject.Inject;

/**
 * Cover of a person in the people grid: the face, the person's name (empty for unnamed people) and the count of photos.
 */
public class GalleryFaceCoverViewFactory extends AbstractCoverViewFactory<GalleryFace> {

    public final LaunchTimeMetrics launchTimeMetrics;

    @Inject
    public GalleryFaceCoverViewFactory(LaunchTimeMetrics launchTimeMetrics) {
        super(R.layout.item_searchable_content);
        this.launchTimeMetrics = launchTimeMetrics;
    }

    @Override
    public ItemViewHolder<GalleryFace> createViewHolder(GalleryFace item, View coverView) {
        // These views are looked up once per cover and captured by the holder, so rebinding needs
        // no further lookups.
        final TextView nameView = coverView.findViewById(R.id.name);
        final TextView countView = coverView.findViewById(R.id.count);
        ItemViewHolder<GalleryFace> holder = new ItemViewHolder<GalleryFace>(item, coverView, launchTimeMetrics) {
            @Override
            public void updateView(GalleryFace item, Context context) {
                // Runs the base holder's binding first, then sets the texts.
                super.updateView(item, context);
                // A null item or an unnamed person gets a blank name, so a reused cell shows no
                // earlier person's name.
                nameView.setText(item == null ? "" : item.isNamed() ? item.getClusterName() : "");
                countView.setText(item == null ? "" : String.valueOf(item.getCount()));
            }
        };
        // The thumbnail view is given to the holder as its image view.
        holder.setImageView((ImageView) coverView.findViewById(R.id.thumbnail));
        return holder;
    }
}

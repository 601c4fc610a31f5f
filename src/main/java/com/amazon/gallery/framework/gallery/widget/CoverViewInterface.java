package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * Interface for creating GalleryViewHolders and ItemViews that will be hosted in the
 * GalleryRecyclerView.
 *
 * @param <ModelType> the type that the view is meant to represent.
 */
public interface CoverViewInterface<ModelType extends GalleryItem> {

    /**
     * Create an ItemViewHolder that will sit behind the ItemView when it is in view.
     */
    public ItemViewHolder<ModelType> createViewHolder(ModelType item, View itemView);

    /**
     * Create a single item view (Cover) that hosts things like selection rings,
     * covers, and text (Details, Favorite Star, Location label, selection
     * ring, border, etc).
     */
    public View createCoverView(Context context, ModelType mediaItem);
}

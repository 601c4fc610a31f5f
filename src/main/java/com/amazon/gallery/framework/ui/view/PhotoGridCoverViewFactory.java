/*
 * Cover view factory for the photo grid that passes the photo_grid_item layout id to its base
 * class and wraps each view in a PhotoGridViewHolder.
 */
package com.amazon.gallery.framework.ui.view;

import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.AbstractCoverViewFactory;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;

public class PhotoGridCoverViewFactory extends AbstractCoverViewFactory<MediaItem> {

    public PhotoGridCoverViewFactory() {
        super(R.layout.photo_grid_item);
    }

    @Override
    public ItemViewHolder<MediaItem> createViewHolder(MediaItem item, View parent) {
        // The holder looks up its image and video badge views by id within the given view.
        return new PhotoGridViewHolder(item, parent);
    }
}

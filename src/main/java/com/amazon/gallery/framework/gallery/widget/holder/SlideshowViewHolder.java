package com.amazon.gallery.framework.gallery.widget.holder;

import android.view.View;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Holds the view of one slide: the image, and an overlay that the slide transitions move along
 * with the image.
 */
public class SlideshowViewHolder extends ItemViewHolder<MediaItem> {

    public SlideshowViewHolder(final MediaItem item, final View itemView) {
        super(item, itemView);
        setImageView((ImageView) itemView.findViewById(R.id.imageView));
    }

    /**
     * The view drawn over the image, or null when the slide has none.
     */
    public View getOverlayView() {
        return null;
    }
}

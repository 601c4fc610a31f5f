/*
 * Makes the views of a slideshow: a frame that fills its parent, with an image view carrying the
 * same image id the grid covers use, bound through a slideshow holder instead of the grid holder.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.gallery.widget.holder.SlideshowViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;

/**
 * Builds the view of a slide: the whole photo, fitted to the screen.
 */
public class SlideshowMediaItemCoverViewFactory implements CoverViewInterface<MediaItem> {

    @Override
    public ItemViewHolder<MediaItem> createViewHolder(final MediaItem item, final View itemView) {
        return new SlideshowViewHolder(item, itemView);
    }

    @Override
    public View createCoverView(final Context context, final MediaItem mediaItem) {
        final FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView imageView = new ImageView(context);
        imageView.setId(R.id.imageView);
        // FIT_CENTER scales the whole photo into the frame without cropping. When the aspect
        // ratios differ it leaves empty bands on two sides, unlike the grid covers, which crop.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return frame;
    }
}

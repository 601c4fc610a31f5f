/*
 * Pairs a frame-based cover with a holder that knows about the play mark. createCoverView builds a
 * frame holding an image view and a hidden overlay icon, each with a resource id, and
 * createViewHolder and each bind look those ids up again, so both sides must use the same ids. On
 * every bind the holder shows or hides the overlay by the item's media type.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;

/**
 * Builds the cover of a media item in a grid: the photo cropped to fill its cell, with a play mark
 * over videos. Its holders report the first images shown to the launch-time metrics.
 */
public class MediaItemCoverViewFactory implements CoverViewInterface<MediaItem> {
    /**
     * Set by field injection after construction and null until then. Each holder created
     * afterwards receives it.
     */
    public LaunchTimeMetrics launchTimeMetrics;

    @Override
    public ItemViewHolder<MediaItem> createViewHolder(final MediaItem item, final View itemView) {
        final ItemViewHolder<MediaItem> holder = new ItemViewHolder<MediaItem>(item, itemView, launchTimeMetrics) {
            @Override
            public void updateView(final MediaItem mediaItem, final Context context) {
                super.updateView(mediaItem, context);
                // Looked up by id on each bind; createCoverView always adds this view.
                final View overlayView = itemView.findViewById(R.id.overlay_view);
                // Only videos show the mark. A null item, as when a cell is cleared, hides it.
                overlayView.setVisibility(mediaItem != null && mediaItem.getType() == MediaType.VIDEO
                        ? View.VISIBLE : View.GONE);
            }
        };
        // The image loader draws into this view, so this id must match the one set in
        // createCoverView.
        holder.setImageView((ImageView) itemView.findViewById(R.id.imageView));
        return holder;
    }

    @Override
    public View createCoverView(final Context context, final MediaItem mediaItem) {
        final FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final ImageView imageView = new ImageView(context);
        imageView.setId(R.id.imageView);
        // Cropping fills the whole cell whatever the photo's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        final ImageView overlayView = new ImageView(context);
        overlayView.setId(R.id.overlay_view);
        overlayView.setImageResource(android.R.drawable.ic_media_play);
        // Hidden until a bind shows it for a video.
        overlayView.setVisibility(View.GONE);
        frame.addView(overlayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}

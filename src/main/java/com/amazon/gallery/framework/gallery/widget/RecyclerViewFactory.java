package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.SingleImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.Priority;

/**
 * Item views of the media item grids and lists: each bound item loads its image, a thumbnail
 * unless another image type is given, into its holder. The grid status, when set, is told which
 * items are on screen.
 */
public class RecyclerViewFactory extends ItemViewFactory<MediaItem> {

    public RecyclerViewFactory(final Context context, final CoverViewInterface<MediaItem> coverView) {
        this(context, coverView, ImageLoader.ImageType.Thumbnail);
    }

    public RecyclerViewFactory(final Context context, final CoverViewInterface<MediaItem> coverView,
                               final ImageLoader.ImageType imageType) {
        super(context, coverView, new SingleImageLoader(imageType, context),
                new SimpleSizeLookUp(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels));
    }

    @Override
    public void startLoad(final MediaItem item, final ItemViewHolder<MediaItem> holder, final int position) {
        holder.setImageViewTarget(imageLoader.loadImage(item, holder, holder.getImageView(), position,
                (Priority) null));
        if (gridStatus != null) {
            gridStatus.updateVisibility(holder, true);
        }
    }

    @Override
    public void onViewDestroy(final View view) {
        if (gridStatus != null && view.getTag() instanceof ItemViewHolder) {
            gridStatus.updateVisibility((ItemViewHolder<?>) view.getTag(), false);
        }
        super.onViewDestroy(view);
    }
}

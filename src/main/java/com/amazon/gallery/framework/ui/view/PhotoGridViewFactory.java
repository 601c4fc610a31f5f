/*
 * Creates and binds photo grid cells and drives their image loads. createView delegates to the
 * cover view interface, and getView reuses the PhotoGridViewHolder stored as the view's tag. When
 * the item changed, getView rebinds the holder and starts a load at a priority computed from the
 * cell index. Load callbacks are forwarded to the holder, and the scale type switches from CENTER
 * to CENTER_CROP once a bitmap arrives. onViewDestroy cancels the load through the target saved on
 * the holder and resets the holder's item.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.glide.ExtendedRequestListener;
import com.amazon.gallery.framework.glide.ImageLoadingPriorityProvider;
import com.amazon.gallery.framework.glide.MediaImageLoader;
import com.amazon.gallery.framework.glide.PhotoGridViewImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Factory for a {@link PhotoGridViewHolder}, responsible for creating, reusing, and destroying the views.
 */
public class PhotoGridViewFactory implements ViewFactory<MediaItem> {

    public final Context context;
    public final ImageLoadingPriorityProvider provider;
    public final MediaImageLoader imageLoader;
    public final CoverViewInterface<MediaItem> coverViewInterface;

    public PhotoGridViewFactory(Context context, CoverViewInterface<MediaItem> coverViewInterface,
                                ImageLoadingPriorityProvider imageLoadingPriorityProvider) {
        this.context = context;
        this.coverViewInterface = coverViewInterface;
        // The loader uses the same priority provider and a fade-in animation for loaded images.
        imageLoader = new PhotoGridViewImageLoader(imageLoadingPriorityProvider, R.anim.photo_fade_in);
        provider = imageLoadingPriorityProvider;
    }

    /**
     * Static, with the loader passed in; the target returned by loadImage is stored on the holder
     * so onViewDestroy can cancel it, and the chosen priority is recorded.
     */
    public static void loadImage(final int index, final MediaItem mediaItem, final PhotoGridViewHolder holder,
            Priority priority, MediaImageLoader imageLoader) {
        holder.setImageViewTarget(imageLoader
                .loadImage(mediaItem,
                        new ExtendedRequestListener<MediaItem, Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Bitmap> target, boolean isFirstResource) {
                                holder.onLoadFailed(e, model, target, isFirstResource);
                                // Returning false leaves Glide's default failure handling in
                                // place, such as showing the error drawable.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model,
                                                           Target<Bitmap> target, DataSource dataSource,
                                                           boolean isFirstResource) {
                                holder.onResourceReady(resource, model, target, dataSource, isFirstResource);
                                ImageView imageView = holder.getImageView();
                                if (imageView != null) {
                                    // Placeholders are shown with CENTER, set in getView; only the
                                    // real bitmap is switched to crop-fill.
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                }
                                return false;
                            }

                            @Override
                            public void onLoadStarted(MediaItem item) {
                                holder.onLoadStarted(item);
                            }
                        },
                        holder.getImageView(), index, R.drawable.ic_img_loading, R.drawable.ic_img_missing, null, priority));

        // Recorded after the load request is issued.
        holder.setPriority(priority);
    }

    @Override
    public View createView(MediaItem mediaItem) {
        return coverViewInterface.createCoverView(context, mediaItem);
    }

    @Override
    public View getView(int index, MediaItem mediaItem, View convertView) {
        // The converted view must carry a PhotoGridViewHolder as its tag, or the cast or the calls
        // below fail.
        PhotoGridViewHolder viewHolder = (PhotoGridViewHolder) convertView.getTag();

        if (viewHolder.getImageView() != null) {
            viewHolder.getImageView().setContentDescription(
                    mediaItem == null ? "" : mediaItem.getName());
        }

        // The same item keeps its current image and load; a changed item, or a null one, is
        // rebound and reloaded.
        if (mediaItem == null || !mediaItem.equals(viewHolder.getItem())) {
            viewHolder.updateView(mediaItem, context);
            viewHolder.getImageView().setScaleType(ImageView.ScaleType.CENTER);
            // Priority depends only on the cell index, as computed by the provider.
            Priority priority = this.provider.calculateImageLoadingPriority(index);
            loadImage(index, mediaItem, viewHolder, priority, imageLoader);
        }
        return viewHolder.itemView;
    }

    @Override
    public void onViewDestroy(View view) {
        PhotoGridViewHolder viewHolder = (PhotoGridViewHolder) view.getTag();
        // Cancels using the image view, the saved target and the current item, then clears the
        // holder's item.
        imageLoader.cancelLoad(viewHolder.getImageView(), viewHolder.getImageViewTarget(), viewHolder.getItem());
        viewHolder.resetItem();
    }

    /**
     * Bounding sizes, equality checks and reset are accepted but do nothing in this factory.
     */
    @Override
    public void setBoundingSize(int size) {
        // not supported
    }

    @Override
    public void setBoundingSize(int width, int height) {
        // not supported
    }

    @Override
    public void setEqualityCheck(VisibleEqualityCheck<MediaItem> equalityCheck) {
        // not supported
    }

    @Override
    public void reset() { }
}

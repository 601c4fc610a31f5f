package com.amazon.gallery.framework.gallery.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.bumptech.glide.Priority;

/**
 * Fills the cells of album and folder grids: the cover comes from the cover view factory, the
 * image from the tag image loader, sized for the grid's tag size.
 */
public class GridTagViewFactory extends ItemViewFactory<Tag> {

    /**
     * LARGE cells fill the album grid's columns; SMALL cells fit one column more, for pickers.
     */
    public enum TagSize {
        LARGE,
        SMALL
    }

    public final MediaItemDao mediaItemDao;
    public final TagSize tagSize;

    public GridTagViewFactory(Activity activity, CoverViewInterface<Tag> coverView, ImageLoader<Tag> imageLoader,
                              MediaItemDao mediaItemDao, TagSize tagSize) {
        this(activity, coverView, imageLoader, mediaItemDao, tagSize, null);
    }

    /**
     * @param imageType kind of image the loader asks for; null keeps the loader's own
     */
    public GridTagViewFactory(Activity activity, CoverViewInterface<Tag> coverView, ImageLoader<Tag> imageLoader,
                              MediaItemDao mediaItemDao, TagSize tagSize, ImageLoader.ImageType imageType) {
        super(activity, coverView, imageLoader, new TagGridImageSizeLookUp(activity, tagSize));
        this.mediaItemDao = mediaItemDao;
        this.tagSize = tagSize;
        if (imageType != null) {
            imageLoader.imageType = imageType;
        }
    }

    @Override
    public void startLoad(Tag item, ItemViewHolder<Tag> holder, int position) {
        holder.setImageViewTarget(imageLoader.loadImage(item, holder, holder.getImageView(),
                item.getCoverVersion(), (Priority) null));
    }

    /**
     * Square cells that split the screen width into the grid's columns, less the spacing between
     * and around them.
     */
    public static class TagGridImageSizeLookUp implements ImageSizeLookUp {
        public final int size;

        public TagGridImageSizeLookUp(Context context, TagSize tagSize) {
            Resources resources = context.getResources();
            int numColumns = resources.getInteger(R.integer.GRID_ALBUM_NUM_COLUMNS);
            if (tagSize == TagSize.SMALL) {
                numColumns++;
            }
            int spacing = resources.getDimensionPixelSize(R.dimen.GRID_ALBUM_HORIZONTAL_SPACING);
            int screenWidth = resources.getDisplayMetrics().widthPixels;
            size = Math.max(1, (screenWidth - spacing * (numColumns + 1)) / numColumns);
        }

        @Override
        public int getWidth(int position) {
            return size;
        }

        @Override
        public int getHeight(int position) {
            return size;
        }
    }
}

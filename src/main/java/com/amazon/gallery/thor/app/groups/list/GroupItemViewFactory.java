/*
 * Sets up the item view factory for group covers with the group image loader and a size lookup
 * that gives the same square size for every position.
 */
package com.amazon.gallery.thor.app.groups.list;

import android.content.Context;
import android.content.res.Resources;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;

public class GroupItemViewFactory extends ItemViewFactory<GalleryGroup> {

    public GroupItemViewFactory(Context context, CoverViewInterface coverView) {
        super(context, coverView, new GroupImageLoader(), new GridImageSizeLookUp(context));
        // The lookup ignores its position argument, so the size for position 0 serves as the
        // bounding size for every group image.
        setBoundingSize(imageSizeLookUp.getWidth(0), imageSizeLookUp.getHeight(0));
    }

    public static class GridImageSizeLookUp implements ImageSizeLookUp {

        public final int width;
        public final int height;

        public GridImageSizeLookUp(Context context) {
            final Resources r = context.getResources();
            // Width and height come from the same dimension, so covers are square.
            // getDimensionPixelSize rounds the value to whole pixels.
            width = r.getDimensionPixelSize(R.dimen.group_item_cover_photo_size);
            height = r.getDimensionPixelSize(R.dimen.group_item_cover_photo_size);
        }

        @Override
        public int getWidth(int position) {
            return width;
        }

        @Override
        public int getHeight(int position) {
            return height;
        }
    }
}

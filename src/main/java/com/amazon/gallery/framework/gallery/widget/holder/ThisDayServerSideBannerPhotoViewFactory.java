/*
 * Builds banner cells for collection items. It pairs a thumbnail image loader with a size lookup
 * that derives banner width and height from the screen. The loader shows a placeholder drawable
 * and caches decoded resources on disk. The lookup computes its size once, in its constructor, and
 * the factory then fixes its bounding size from that result. startLoad hands each item and its
 * holder's image view to the loader.
 */
package com.amazon.gallery.framework.gallery.widget.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.CoverViewInterface;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ItemViewFactory;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.GalleryCollectionItem;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ThisDayServerSideBannerPhotoViewFactory extends ItemViewFactory<GalleryCollectionItem> {

    public ThisDayServerSideBannerPhotoViewFactory(Context context, CoverViewInterface coverView) {
        super(context, coverView,
                new ImageLoader(ImageLoader.ImageType.Thumbnail, R.drawable.placeholder, -1,
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)),
                new ThisDayBannerImageSizeLookup(context));
        // The lookup ignores its argument, so 0 is arbitrary; the size is the one computed during
        // construction.
        setBoundingSize(imageSizeLookUp.getWidth(0), imageSizeLookUp.getHeight(0));
    }

    @Override
    public void startLoad(GalleryCollectionItem item, ItemViewHolder<GalleryCollectionItem> holder, int hideUntilLoaded) {
        // The holder's image view must already be set, as the banner item holder does in its
        // constructor.
        imageLoader.loadImage(item, null, holder.getImageView(), hideUntilLoaded);
    }

    /**
     * ImageSizeLookup used to determine the size of this_day banners ( moment banners)
     */
    public static class ThisDayBannerImageSizeLookup implements ImageSizeLookUp {

        /**
         * Kept so the size can be recomputed later against the current resources.
         */
        public final Context context;

        public int width;
        public int height;


        public ThisDayBannerImageSizeLookup(Context context) {
            this.context = context;
            calculateImageSize();
        }

        public void calculateImageSize() {
            calculateImageSize(null);
        }

        /**
         * Overwrites width and height in place; getWidth and getHeight return whatever the last
         * call produced.
         */
        public void calculateImageSize(Integer orientation) {
            // Sizes the banners so that two and a half fit on screen in portrait and three and a half in landscape
            Resources resources = context.getResources();
            DisplayMetrics display = resources.getDisplayMetrics();

            int sideMargin = resources.getDimensionPixelSize(R.dimen.this_day_banner_margin_side);
            int itemsSpacing =resources.getDimensionPixelSize(R.dimen.this_day_banner_items_spacing);

            // A null orientation means the current configuration's orientation; an explicit value
            // lets a caller size for another orientation.
            if(orientation == null){
                orientation = resources.getConfiguration().orientation;
            }

            // use the smaller screen dimension in portrait and the larger one otherwise
            int screenSize = orientation == Configuration.ORIENTATION_PORTRAIT ? Math.min(display.widthPixels, display.heightPixels) : Math.max(display.widthPixels,display.heightPixels) ;
            // Any value other than portrait, including undefined or square, takes the landscape
            // count.
            float numberItemsOnScreen =  orientation == Configuration.ORIENTATION_PORTRAIT ? 2.5f : 3.5f;

            // The (int) cast counts 2 gaps in portrait and 3 in landscape. Example: screen 1080,
            // margin 40, spacing 20 in portrait gives (1080 - 40 - 40) / 2.5 = 400 px, truncated
            // to int.
            width = (int) ((screenSize - sideMargin - (itemsSpacing*(int)numberItemsOnScreen)) / numberItemsOnScreen );
            // Height is 60% of width, truncated, so a width of 400 gives 240.
            height = (int) (width * 0.6f);
        }

        @Override
        public int getWidth(int hideUntilLoaded) {
            return width;
        }

        @Override
        public int getHeight(int hideUntilLoaded) {
            return height;
        }
    }
}

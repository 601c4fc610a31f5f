/*
 * Builds one compressed image out of several cover images laid out as panels. The constructor asks
 * the MosaicStrategy for the panel rects once. make returns a SingleSource that does all the work
 * when it is subscribed. On subscription it checks the streams, fills a pooled or new bitmap with
 * the background colour, and decodes and draws each stream into its rect in index order. It then
 * draws placeholders for any unfilled rects, compresses the result into an InputStream and emits
 * it. Input streams are closed on every path, and decoded bitmaps go back to Glide's BitmapPool.
 */
package com.amazon.gallery.framework.gallery.widget.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

public class MosaicMaker {

    public final Context context;
    public final int numItems;
    public final int width;
    public final int height;
    /**
     * Computed once by the strategy for width x height; entry i is the area for the i-th stream
     * after sorting by index.
     */
    public final List<Rect> rects;
    public final MosaicStrategy mosaicStrategy;

    public MosaicMaker(Context context, int numItems, int width, int height, MosaicStrategy mosaicStrategy) {
        this.context = context;
        this.numItems = numItems;
        this.width = width;
        this.height = height;
        this.mosaicStrategy = mosaicStrategy;
        this.rects = mosaicStrategy.calculateMosaicSizes(context, numItems, width, height);
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside the strategy's rect list.
     */
    public Rect getRect(int i) {
        return rects.get(i);
    }

    /**
     * Nothing is decoded until subscribe; each subscription repeats the whole build on the
     * subscribing thread and closes the given streams, so the list serves a single subscription.
     */
    public SingleSource<InputStream> make(final List<CoverItemInputStream> bitmapInputStreams) {
        return new SingleSource<InputStream>() {
            @Override
            public void subscribe(SingleObserver<? super InputStream> observer) {
                // A null or empty list is signalled to the observer as an error.
                if (bitmapInputStreams == null || bitmapInputStreams.isEmpty()) {
                    observer.onError(new IllegalArgumentException("No cover input streams given"));
                    return;
                }

                try {

                    // Requires exactly one stream per item and no missing-item marker; contains
                    // finds the shared placeholder by identity because CoverItemInputStream does
                    // not override equals.
                    if (bitmapInputStreams.size() != numItems ||
                            bitmapInputStreams.contains(CoverItemInputStream.INVALID_INPUT_STREAM_PLACEHOLDER)) {

                        for (CoverItemInputStream inputStream : bitmapInputStreams) {
                            IOUtils.closeQuietly(inputStream.inputStream);
                        }

                        throw new IllegalArgumentException(String.format(Locale.US, "Must give the same size! InputStream size %d, MediaItem size %d",
                                bitmapInputStreams.size(), numItems));
                    }

                    // getDirty can return a bitmap still holding old pixels, so the background
                    // fill on the next lines must cover the whole canvas before any panel is
                    // drawn.
                    Bitmap mosaic = getFromBitmapPoolOrCreate(width, height, mosaicStrategy.getMosaicBitmapConfig());
                    Canvas canvas = new Canvas(mosaic);
                    // getBackgroundColor returns a colour resource id, not a colour, so it is
                    // resolved here.
                    canvas.drawColor(ContextCompat.getColor(context, mosaicStrategy.getBackgroundColor()));

                    // Sorts the caller's list in place by index so stream i lines up with rect i;
                    // an unmodifiable list makes sort throw, which reaches the observer through
                    // the catch below.
                    Collections.sort(bitmapInputStreams);
                    for (int i = 0; i < bitmapInputStreams.size(); i++) {
                        InputStream inputStream = bitmapInputStreams.get(i).inputStream;
                        Bitmap b = centerCropDecode(inputStream, rects.get(i));
                        drawBitmapToRect(canvas, b, rects.get(i));

                        // closeQuitely inputStream - it can't be used any more
                        IOUtils.closeQuietly(inputStream);
                        // add decoded bitmap into BitmapPool for reusing
                        addToBitmapPool(b);
                    }

                    // Only runs when the strategy returned more rects than numItems; each extra
                    // rect gets the strategy's placeholder drawable, or keeps the background when
                    // that is null.
                    for (int i = bitmapInputStreams.size(); i < rects.size(); i++) {
                        Integer resId = mosaicStrategy.getPlaceholderDrawable(i);
                        if (resId != null) {
                            Drawable placeholder = context.getResources().getDrawable(resId);
                            placeholder.setBounds(rects.get(i));
                            placeholder.draw(canvas);
                        }
                    }

                    // Compression must finish before the mosaic is put into the pool, because once
                    // pooled Glide may hand the same bitmap to another load.
                    InputStream bitmapResultInputStream = AssetLoader.bitmap2InputStream(mosaic, mosaicStrategy.getMosaicCompressFormat(),
                            mosaicStrategy.getMosaicCompressQuality());
                    addToBitmapPool(mosaic);
                    observer.onSuccess(bitmapResultInputStream);

                } catch (Throwable e) {
                    for (CoverItemInputStream coverItem : bitmapInputStreams) {
                        IOUtils.closeQuietly(coverItem.inputStream);
                    }
                    observer.onError(e);
                }
            }
        };
    }

    /**
     * Returns a {@link Bitmap} from the bitmap pool, or a newly created one if the pool has none.
     **/
    public final Bitmap getFromBitmapPoolOrCreate(int width, int height, Bitmap.Config config) {
        Bitmap bitmap = getFromBitmapPool(width, height, config);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
        }
        return bitmap;
    }

    /**
     * Returns a pooled bitmap of exactly this size and config, or null when none is free; its
     * pixels are not cleared.
     */
    public final Bitmap getFromBitmapPool(int width, int height, Bitmap.Config config) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        return bitmapPool.getDirty(width, height, config);
    }

    public final void addToBitmapPool(Bitmap bitmap) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        bitmapPool.put(bitmap);
    }

    public final void drawBitmapToRect(Canvas canvas, Bitmap bitmap, Rect rect) {
        Matrix m = new Matrix();
        // ScaleToFit.CENTER keeps the aspect ratio and centres the image inside the rect: a
        // 200x100 bitmap in a 100x100 rect is scaled by 0.5 to 100x50 and shifted down 25, leaving
        // background above and below.
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(rect), Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, m, null);
    }

    public final Bitmap centerCropDecode(InputStream inputStream, Rect rect) {
        // RGB_565 drops alpha and uses two bytes per pixel; BitmapDecoder is asked for a bitmap
        // sized to the rect's width and height.
        Bitmap.Config bmConfig = Bitmap.Config.RGB_565;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bmConfig;
        return BitmapDecoder.loadBitmapFromStreamForAlbumCovers(inputStream, options, rect.width(), rect.height(), context);
    }

    public static class CoverItemInputStream implements Comparable<CoverItemInputStream> {
        /**
         * Marker with index -1 and no stream; a list containing it is rejected by make.
         */
        public final static CoverItemInputStream INVALID_INPUT_STREAM_PLACEHOLDER = new CoverItemInputStream(-1, null);

        public final int index;
        public final InputStream inputStream;

        public CoverItemInputStream(int index, InputStream inputStream) {
            this.index = index;
            this.inputStream = inputStream;
        }

        @Override
        public int compareTo(CoverItemInputStream other) {
            // Orders by ascending index, so streams with indexes 2, 0, 1 are drawn as 0, 1, 2.
            return this.index - other.index;
        }
    }

}

/*
 * One page of a horizontally scrolling photo mosaic: a window of itemsPerPage consecutive indices,
 * starting at startIndex, laid out by a single static MosaicGenerator. Call initialize to set the
 * window, then generateItems. generateItems passes the anonymous LayoutItemList to the generator,
 * which pulls items by index through getItem. getItem creates drawables on demand and caches them
 * in pageBuffer. After layout, the bounding box of the buffered drawables provides left, right and
 * width. translate moves every drawable and recomputes that box. destroy frees the drawables so
 * the page can be reused for another window.
 */
package com.amazon.bueller.photos.screensaver;

import android.graphics.PointF;
import android.graphics.RectF;

import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutItemList;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.foundation.ui.layout.mosaic.ImageEater;
import com.amazon.gallery.foundation.ui.layout.mosaic.MosaicGenerator;
import com.amazon.gallery.foundation.ui.layout.mosaic.RootImageEater;
import com.amazon.gallery.foundation.ui.layout.mosaic.SplitDimension;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.tv.util.Releasable;

import java.util.ArrayList;
import java.util.List;

public class MosaicPage implements Releasable {
    private static final String TAG = MosaicPage.class.getName();

    /**
     * Shared by every page and built by the first constructor call; later pages reuse its client
     * rect and templates, even if their own client area differs.
     */
    private static MosaicGenerator mosaicGenerator = null;
    /**
     * The layout templates the generator chooses from, built once and never rebuilt.
     */
    private static RootImageEater[] mosaicViewEaters = null;

    protected int collectionSize;
    /**
     * Cache of drawables indexed by position within the page (index minus startIndex); a slot
     * stays null until getItem fills it.
     */
    private MediaItemDrawable[] pageBuffer;
    private int itemsPerPage;
    private int startIndex;
    private int lastIndex;
    private final RectF boundingBox;
    /**
     * Scratch rect reused for each drawable in calculateBoundingBox, so the loop allocates
     * nothing.
     */
    private final RectF bbTest;
    private final LayoutItemList layoutItems;
    protected final RectF clientArea;

    protected List<MediaItem> collection;
    protected MediaItemDrawableFactory mediaItemDrawableFactory;

    public MosaicPage(RectF clientArea, int pageSize, List<MediaItem> mediaItems,
            MediaItemDrawableFactory mediaItemDrawableFactory) {
        collectionSize = -1;
        pageBuffer = null;
        itemsPerPage = 0;
        startIndex = 0;
        lastIndex = 0;
        boundingBox = new RectF();
        bbTest = new RectF();
        // Adapter the generator lays out; only getItemCount and getItem do anything, and the
        // translation and coordinate methods are no-ops.
        layoutItems = new LayoutItemList() {

            @Override
            public final void setTranslation(float l, float t) {
            }

            @Override
            public final void getTranslation(PointF out) {
            }

            @Override
            public final int getItemCount() {
                // Reports the size of the whole collection, not the page size.
                return collectionSize;
            }

            @Override
            public final PointF viewCoordToLayoutCoord(float x, float y) {
                return null;
            }

            @Override
            public final void viewRectToLayoutRect(RectF rect, RectF out) {
            }

            @Override
            public final LayoutItem getItem(int index) {
                LayoutItem layoutItem = null;
                // The generator must only ask for indices in [startIndex, startIndex +
                // itemsPerPage); any other index falls outside pageBuffer and throws.
                int index2 = index - startIndex;
                if (pageBuffer[index2] != null) {
                    layoutItem = pageBuffer[index2];
                } else {
                    // Wraps the index into the collection. Example with size 10: index 23 gives 3,
                    // and index -2 gives -2 % 10 = -2, then (-2 + 10) % 10 = 8. An empty
                    // collection makes % throw ArithmeticException.
                    int index3 = index % collectionSize;
                    if (index3 < 0) {
                        index3 = ((index3 + collectionSize) % collectionSize);
                    }
                    // initItem can return null; the slot then stays empty and the next call for
                    // this index tries again.
                    MediaItemDrawable ret = initItem(index3);
                    pageBuffer[index2] = ret;
                    layoutItem = ret;
                }
                return layoutItem;
            }

            @Override
            public final void discardItem(int position) {
            }

            @Override
            public final void commit() {
            }

            @Override
            public final void setLayoutType(LayoutType layoutType) {
            }
        };

        this.clientArea = new RectF();
        this.clientArea.set(clientArea);
        // The static generator and its templates are set up only on the first construction in the
        // process.
        if (mosaicGenerator == null) {
            mosaicGenerator = new MosaicGenerator();
            if (mosaicViewEaters == null) {
                // The first page's client width decides which template set is built.
                int width = (int) clientArea.width();

                List<RootImageEater> eaterBuilders = new ArrayList<RootImageEater>();
                // 1 image
                eaterBuilders.add(ImageEater.rootEater(1, 1, ImageEater.fillEater(1)));

                // 2 images
                eaterBuilders
                        .add(ImageEater.rootEater(17, 36, ImageEater.splitEater(
                                SplitDimension.VERTICAL,
                                ImageEater.fillEater(2),
                                ImageEater.fillEater(1))));
                eaterBuilders
                        .add(ImageEater.rootEater(17, 36, ImageEater.splitEater(
                                SplitDimension.VERTICAL,
                                ImageEater.fillEater(1),
                                ImageEater.fillEater(2))));
                eaterBuilders.add(ImageEater.rootEater(1, 3,
                        ImageEater.splitEater(
                                SplitDimension.VERTICAL,
                                ImageEater.fillEater(1),
                                ImageEater.fillEater(1))));
                eaterBuilders.add(ImageEater.rootEater(3, 4,
                        ImageEater.splitEater(
                                SplitDimension.VERTICAL,
                                ImageEater.fillEater(1),
                                ImageEater.fillEater(1))));

                // 3 images
                eaterBuilders.add(ImageEater.rootEater(1, 2,
                        ImageEater.splitEater(
                                SplitDimension.VERTICAL,
                                ImageEater.fillEater(1),
                                ImageEater.fillEater(1),
                                ImageEater.fillEater(1))));

                // Both branches add four more templates after the six shared ones. Areas at least
                // 1600 wide get three-column layouts and a column with two stacked images;
                // narrower areas get layouts pairing a double-width image with two stacked ones.
                if (width >= 1600) {
                    eaterBuilders
                            .add(ImageEater.rootEater(17, 48, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.fillEater(1),
                                    ImageEater.fillEater(1),
                                    ImageEater.fillEater(2))));

                    eaterBuilders
                            .add(ImageEater.rootEater(17, 48, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.fillEater(2),
                                    ImageEater.fillEater(1),
                                    ImageEater.fillEater(1))));

                    eaterBuilders.add(ImageEater.rootEater(17, 24,
                                    ImageEater.splitEater(
                                            SplitDimension.VERTICAL,
                                            ImageEater.fillEater(1),
                                            ImageEater.splitEater(
                                                    SplitDimension.HORIZONTAL,
                                                    ImageEater.fillEater(1),
                                                    ImageEater.fillEater(1)))));

                    eaterBuilders
                            .add(ImageEater.rootEater(17, 24, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.splitEater(
                                            SplitDimension.HORIZONTAL,
                                            ImageEater.fillEater(1),
                                            ImageEater.fillEater(1)),
                                    ImageEater.fillEater(1))));
                } else {
                    eaterBuilders
                            .add(ImageEater.rootEater(4, 9, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.fillEater(2),
                                    ImageEater.splitEater(
                                            SplitDimension.HORIZONTAL,
                                            ImageEater.fillEater(1),
                                            ImageEater.fillEater(1)))));

                    eaterBuilders
                            .add(ImageEater.rootEater(4, 9, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.splitEater(
                                            SplitDimension.HORIZONTAL,
                                            ImageEater.fillEater(1),
                                            ImageEater.fillEater(1)),
                                    ImageEater.fillEater(2))));
                    eaterBuilders
                            .add(ImageEater.rootEater(1, 1, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.fillEater(2),
                                    ImageEater.splitEater(
                                            SplitDimension.HORIZONTAL,
                                            ImageEater.fillEater(1),
                                            ImageEater.fillEater(1)))));
                    eaterBuilders
                            .add(ImageEater.rootEater(1, 1, ImageEater.splitEater(
                                    SplitDimension.VERTICAL,
                                    ImageEater.splitEater(
                                            SplitDimension.HORIZONTAL,
                                            ImageEater.fillEater(1),
                                            ImageEater.fillEater(1)),
                                    ImageEater.fillEater(2))));
                }

                mosaicViewEaters = eaterBuilders.toArray(new RootImageEater[eaterBuilders.size()]);
            }
            // The generator keeps the first page's client rect, scrolls horizontally and uses a
            // padding of 12, which left() relies on.
            mosaicGenerator.eaters = mosaicViewEaters;
            mosaicGenerator.setClientRect(clientArea);
            mosaicGenerator.scrollDirection = ScrollDirection.HORIZONTAL;
            mosaicGenerator.padding = 12;
        }

        this.collection = mediaItems;
        this.collectionSize = mediaItems.size();
        this.mediaItemDrawableFactory = mediaItemDrawableFactory;
        this.itemsPerPage = pageSize;
        this.pageBuffer = new MediaItemDrawable[pageSize];
        for (int n = 0; n < pageSize; n++) {
            pageBuffer[n] = null;
        }
    }

    /**
     * Sets an inclusive window; for example, index 20 with 6 items per page gives lastIndex 25.
     * pageBuffer is not cleared here, so a reused page must be destroyed first, or getItem returns
     * drawables left over from the old window.
     */
    final void initialize(int index) {
        startIndex = index;
        lastIndex = ((startIndex + itemsPerPage) - 1);
    }

    /**
     * Returns null, without throwing, when index is outside the collection; alpha is turned off on
     * the drawables it creates.
     */
    private MediaItemDrawable initItem(int index) {
        MediaItemDrawable item = null;
        try {
            MediaItem media = collection.get(index);
            item = mediaItemDrawableFactory.createMediaItemDrawable(media);
            item.setAlphaEnabled(false);
        } catch (IndexOutOfBoundsException e) {
        }

        return item;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final int getLastIndex() {
        return lastIndex;
    }

    /**
     * Hides each drawable, then destroys it, and empties its slot so the next getItem recreates
     * it.
     */
    public final void destroy() {
        int length = pageBuffer.length;
        for (int i = 0; i < length; i++) {
            if (pageBuffer[i] != null) {
                pageBuffer[i].onHidden();
                pageBuffer[i].onDestroy();
                pageBuffer[i] = null;
            }
        }
    }

    @Override
    public final void release() {
    }

    public final void generateItems() {
        // Lays out the full window of itemsPerPage items; the bounding box is computed afterwards
        // from the rects the generator gave the drawables.
        mosaicGenerator.generate(layoutItems, startIndex, itemsPerPage + startIndex, true);
        calculateBoundingBox();
    }

    public final float right() {
        return boundingBox.right;
    }

    public final float left() {
        // Extends the left edge by the generator's 12 padding so the gap before the page is
        // counted; right() and width() leave it out.
        return boundingBox.left - 12.0f;
    }

    public final float width() {
        return boundingBox.width();
    }

    /**
     * Moves the page only horizontally and recomputes the bounding box on every call, at a cost
     * proportional to the page size.
     */
    public final void translate(float deltaX) {
        int length = pageBuffer.length;
        for (int i = 0; i < length; i++) {
            if (pageBuffer[i] != null) {
                pageBuffer[i].translate(deltaX, 0);
            }
        }
        calculateBoundingBox();
    }

    private void calculateBoundingBox() {
        // Starts from inverted extremes so the first drawable sets every edge. With no drawables
        // the box stays inverted: left is Float.MAX_VALUE, right is -Float.MAX_VALUE, and width()
        // is hugely negative.
        boundingBox.left = Float.MAX_VALUE;
        boundingBox.top = Float.MAX_VALUE;
        boundingBox.right = -Float.MAX_VALUE;
        boundingBox.bottom = -Float.MAX_VALUE;
        int length = pageBuffer.length;
        for (int i = 0; i < length; i++) {
            if (pageBuffer[i] != null) {
                pageBuffer[i].getRect(bbTest);
                boundingBox.left = (bbTest.left < boundingBox.left) ? bbTest.left : boundingBox.left;
                boundingBox.top = (bbTest.top < boundingBox.top) ? bbTest.top : boundingBox.top;
                boundingBox.right = (bbTest.right > boundingBox.right) ? bbTest.right : boundingBox.right;
                boundingBox.bottom = (bbTest.bottom > boundingBox.bottom) ? bbTest.bottom : boundingBox.bottom;
            }
        }
    }

    /**
     * Returns the live array, so callers see and can change the page's own slots.
     */
    public final MediaItemDrawable[] getPageBuffer() {
        return pageBuffer;
    }

}

/*
 * Keeps one drawable per item of a media collection, creating each lazily when the layout asks for
 * its index, and publishes the created ones as the list the renderer draws, together with a 4x4
 * view transform. The collection and both factories are set first, then init() gives the buffer
 * one null slot per item; before init() getItem and discardItem find no slots and only log. The
 * layout calls getItem and discardItem per index, then commit() snapshots the non-null slots into
 * getDrawables(). setTranslation, shrink and the shrink animations all rebuild the shared matrix
 * and request a render.
 */
package com.amazon.gallery.framework.gallery;

import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;

import com.amazon.gallery.foundation.anim.ScaleOffsetTranslationAnim;
import com.amazon.gallery.foundation.gfx.DrawableList;
import com.amazon.gallery.foundation.gfx.RenderDecision;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.LayoutItemList;
import com.amazon.gallery.foundation.ui.layout.LayoutType;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaItemDrawableList implements DrawableList, LayoutItemList {
    private static final String TAG = MediaItemDrawableList.class.getName();
    /**
     * Column-major 4x4 transform handed out by getTransform; it is rebuilt in place, so any holder
     * of the array sees each update.
     */
    private final float[] matrix = new float[16];
    private final PointF translation = new PointF();
    private final PointF scale = new PointF();
    private final PointF translationOffset = new PointF();
    protected MediaItemCollection collection;
    protected LayoutType layoutType;
    protected MediaItemDrawableFactory mediaItemDrawableFactory;
    protected OverlayFactory overlayFactory;
    /**
     * Indexed by item position once init() has run; a slot is null until getItem creates its
     * drawable and becomes null again after discardItem.
     */
    protected List<MediaItemDrawable> drawablesBuffer = Collections.emptyList();
    /**
     * Last snapshot built by commit; it is replaced as a whole, never edited in place.
     */
    protected List<MediaItemDrawable> drawables = Collections.emptyList();

    public MediaItemDrawableList() {
        // Scale starts at 1 so the first matrix is only a y-flip; PointF defaults to zero, and a
        // zero scale would give a matrix that invertM cannot invert.
        scale.set(1, 1);

        updateTransformation();
    }

    /**
     * Scaling then translating maps a layout point p to view point scale * (p + translation +
     * offset), with y negated. For scale (2,2), translation (10,0) and zero offset, layout (5,5)
     * becomes view (30,-10).
     */
    private void updateTransformation() {
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, scale.x, -scale.y, 1);
        Matrix.translateM(matrix, 0, translation.x + translationOffset.x, translation.y + translationOffset.y, 0f);

        RenderDecision.needsRender();
    }

    /**
     * Applies the inverse of the current matrix, undoing updateTransformation; the input y is
     * negated to match the flipped y in the matrix. Tracing the example above, view (30,10)
     * becomes p (30,-10) and then layout (5,5).
     */
    @Override
    public final PointF viewCoordToLayoutCoord(float x, float y) {
        float[] inverted = new float[16];
        Matrix.invertM(inverted, 0, matrix, 0);

        float[] p = new float[]{x, -y, 0, 1};
        float[] newPoint = new float[4];

        // put the point through the transform chain
        Matrix.multiplyMV(newPoint, 0, inverted, 0, p, 0);

        return new PointF(newPoint[0], newPoint[1]);
    }

    /**
     * Only the size is rescaled: left and top are copied unchanged and the offset is subtracted
     * from the far edges. For src (0,0,100,200), scale (0.5,0.5) and offset (10,20), dst becomes
     * (0,0,190,380).
     */
    @Override
    public final void viewRectToLayoutRect(RectF src, RectF dst) {
        float scaledWidth = src.width() * (1.0f / scale.x);
        float scaledHeight = src.height() * (1.0f / scale.y);

        dst.left = src.left;
        dst.top = src.top;
        dst.right = scaledWidth + dst.left - translationOffset.x;
        dst.bottom = scaledHeight + dst.top - translationOffset.y;
    }

    /**
     * Replaces the offset and scale outright; each animation frame below calls it with the
     * interpolated values.
     */
    public final void shrink(float x, float y, float sx, float sy) {
        translationOffset.set(x, y);
        scale.set(sx, sy);
        updateTransformation();
    }

    /**
     * Animates from the current offset and scale to an offset of (0, y) and the given scale,
     * rebuilding the matrix on every frame through shrink.
     */
    public final void shrinkAnim$4098370b(float y, float sx, float sy) {
        new ScaleOffsetTranslationAnim(translationOffset, new PointF(0, y),
                scale, new PointF(sx, sy), (byte) 0) {
            @Override
            public final void onUpdateValues(float x, float y, float sx, float sy) {
                shrink(x, y, sx, sy);
            }
        }.start();
    }

    /**
     * Same animation as above, built without the extra byte argument.
     */
    public final void shrinkAnim(float y, float sx, float sy) {
        new ScaleOffsetTranslationAnim(translationOffset, new PointF(0, y),
                scale, new PointF(sx, sy)) {
            @Override
            public final void onUpdateValues(float x, float y, float sx, float sy) {
                shrink(x, y, sx, sy);
            }
        }.start();
    }

    @Override
    public final void setTranslation(float x, float y) {
        translation.set(x, y);
        updateTransformation();
    }

    @Override
    public final void getTranslation(PointF pt) {
        pt.set(translation);
    }

    /**
     * Counts the collection directly, so the result can differ from the buffer size when the
     * collection changes after init().
     */
    @Override
    public final int getItemCount() {
        return collection.getMediaItems().size();
    }

    /**
     * Creates and caches the drawable on first request, using the overlay factory and layout type
     * current at that moment. An index outside the buffer, or outside a collection that has shrunk
     * since init(), is caught and gives null, so callers must accept null.
     */
    @Override
    public final LayoutItem getItem(int index) {
        MediaItemDrawable drawable = null;
        try {
            drawable = drawablesBuffer.get(index);

            if (drawable == null) {
                MediaItem mediaItem = collection.getMediaItems().get(index);
                drawable = mediaItemDrawableFactory.createMediaItemDrawable(mediaItem);
                drawable.setOverlayFactory(overlayFactory, layoutType);
                drawablesBuffer.set(index, drawable);
            }
        } catch (IndexOutOfBoundsException e) {
            GLogger.ix(TAG, "underlying data changed, this layout is no longer valid, a refresh should happen soon", e);
            drawable = null;
        }
        return drawable;
    }

    /**
     * Makes a fresh drawable without touching the buffer; an empty collection yields an
     * EmptyMediaItemDrawable for any index, while a non-empty one still throws for an out-of-range
     * index.
     */
    public final MediaItemDrawable createDrawable(int index) {
        MediaItemDrawable drawable;

        if (!collection.getMediaItems().isEmpty()) {
            MediaItem mediaItem = collection.getMediaItems().get(index);
            drawable = mediaItemDrawableFactory.createMediaItemDrawable(mediaItem);
            drawable.setOverlayFactory(overlayFactory, layoutType);
        } else {
            drawable = new EmptyMediaItemDrawable();
        }

        return drawable;
    }

    /**
     * Destroys the cached drawable and empties its slot; an empty slot or a stale index does
     * nothing, so repeated discards are harmless.
     */
    @Override
    public final void discardItem(int index) {
        MediaItemDrawable drawable = null;
        try {
            drawable = drawablesBuffer.get(index);
            if (drawable == null) {
                return;
            }
        } catch (IndexOutOfBoundsException e) {
            GLogger.ix(TAG, "underlying data changed, this layout is no longer valid, a refresh should happen soon", e);
            return;
        }
        drawable.onDestroy();
        drawablesBuffer.set(index, null);
    }

    /**
     * Builds a new list instead of editing the published one, so a renderer still holding the
     * previous list keeps a stable set; order follows item index.
     */
    @Override
    public final void commit() {
        List<MediaItemDrawable> renderables = new ArrayList<MediaItemDrawable>();
        for (MediaItemDrawable drawable : drawablesBuffer) {
            if (drawable != null) {
                renderables.add(drawable);
            }
        }

        drawables = renderables;
        RenderDecision.needsRender();
    }

    /**
     * Catches any exception, not only out-of-range indexes, and skips positions with no drawable
     * yet.
     */
    public final void invalidateOverlayDrawable(int position) {
        MediaItemDrawable drawable;
        try {
            drawable = drawablesBuffer.get(position);
            if (drawable == null) {
                return;
            }
        } catch (Exception e) {
            GLogger.ix(TAG, "underlying data changed, this layout is no longer valid, a refresh should happen soon", e);
            return;
        }

        drawable.invalidateOverlayDrawable();
    }

    /**
     * Only drawables created after this call get the new type; buffered ones keep the type they
     * were given.
     */
    @Override
    public final void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public final List<MediaItemDrawable> getDrawables() {
        return drawables;
    }

    /**
     * Returns the live array, not a copy.
     */
    @Override
    public final float[] getTransform() {
        return matrix;
    }

    public final void setMediaItemCollection(MediaItemCollection collection) {
        this.collection = collection;
    }

    public final void setMediaItemDrawableFactory(MediaItemDrawableFactory mediaItemDrawableFactory) {
        this.mediaItemDrawableFactory = mediaItemDrawableFactory;
    }

    public final void setOverlayFactory(OverlayFactory overlayFactory) {
        this.overlayFactory = overlayFactory;
    }

    /**
     * Replaces the buffer with itemCount null slots; entries of a previous buffer are dropped
     * without onDestroy.
     */
    public final void init() {
        int itemCount = collection.getMediaItems().size();
        drawablesBuffer = new ArrayList<>(itemCount);
        for(int i = 0; i < itemCount; i++) {
            drawablesBuffer.add(null);
        }
    }
}

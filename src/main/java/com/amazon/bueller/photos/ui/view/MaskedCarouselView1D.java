/*
 * Carousel whose drawing is masked by shaded rectangles. On the first draw, subclasses supply the
 * masks through initMasks, and on every draw they supply a paint through getMaskPaint. When both
 * exist, the carousel is drawn into an offscreen layer, each mask rectangle is painted over it
 * with its shader, and the layer is then composited back. Otherwise it draws normally.
 */
package com.amazon.bueller.photos.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.tv.carousel.view.CarouselView1D;

import java.util.List;

/**
 * CarouselView which is masked by the list of Mask objects. Implementors of this class
 * must initiate the structure of Mask objects used by this class and provide a Paint object
 * used to paint the drawing mask.
 */

public abstract class MaskedCarouselView1D extends CarouselView1D {

    private static String TAG = MaskedCarouselView1D.class.getName();

    /**
     * A single static rectangle is reused for every draw by every instance, so it is reset with
     * the view bounds each time before use.
     */
    private static RectF rect = new RectF();

    public final class Mask {
        Rect maskShape = null;
        Shader shader = null;

        public Mask(final Rect maskShape, final Shader shader) {
            this.maskShape = maskShape;
            this.shader = shader;
        }
    }

    /**
     * Stays null until the first draw, and is set again from initMasks on each draw while it
     * remains null.
     */
    protected List<Mask> maskList = null;

    public MaskedCarouselView1D(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedCarouselView1D(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Renders the view into an offscreen layer and then gives the implementer
     * the opportunity to add a transparency mask to the rendered layer.
     */
    @Override
    public void draw(final Canvas canvas) {
        if (maskList == null) {
            // If initMasks returns null, it is called again on the next draw; an empty list is
            // kept and never rebuilt.
            maskList = initMasks();
        }

        Paint p = getMaskPaint();

        if (maskList != null && maskList.size() > 0 && p != null) {
            rect.set(0, 0, getWidth(), getHeight());
            // The offscreen layer limits the mask shaders to the carousel's own pixels, which are
            // composited into the canvas on restore.
            int sc = canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);

            // draw the image
            super.draw(canvas);

            // draw the mask
            for(Mask mask : maskList) {
                // A mask with no shape or no shader is skipped, and the rest are still applied.
                boolean doMask = mask.maskShape != null &&
                                 mask.shader != null;

                if (doMask) {
                    // One paint is reused for all masks, so its shader is replaced for each mask
                    // and the last mask's shader stays set on it after drawing.
                    p.setShader(mask.shader);
                    canvas.drawRect(mask.maskShape, p);
                }
            }

            // restore the canvas
            canvas.restoreToCount(sc);
        } else {
            // This branch runs and logs on every draw while masks or paint are missing.
            GLogger.i(TAG, "No masks or paint found for MaskedCarouselView1D, fall back to regular render");
            super.draw(canvas);
        }
    }

    /**
     * Initiate and return list of Mask object used to masks this carousel.
     *
     */
    protected abstract List<Mask> initMasks();

    /**
     * Return the paint object used to draw masks.
     *
     * @return paint object used to draw the Masks
     */
    protected abstract Paint getMaskPaint();
}

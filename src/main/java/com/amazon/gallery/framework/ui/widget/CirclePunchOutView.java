/*
 * Fills the whole view with one color except an oval hole, which gets a stroked border, so
 * whatever lies beneath shows through the hole. Every constructor creates the reusable path and
 * then calls init. init reads the color and border attributes, turns on drawing and a hardware
 * layer, and builds the transparent paint. The setters replace the outside color, the oval bounds
 * or the border paint and then invalidate. onDraw rebuilds the path from the current bounds on
 * each frame.
 */
package com.amazon.gallery.framework.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.Point;

public class CirclePunchOutView extends View {
    public int backgroundColor;
    public Path mPath;
    public RectF punchOutDimensions;
    public Paint punchOutBorderPaint;
    public Paint transparentPaint;

    /**
     * This constructor runs init() with no attributes, so the styleable defaults are used.
     */
    public CirclePunchOutView(Context context) {
        super(context);
        this.mPath = new Path();
        init(context, null);
    }

    public CirclePunchOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mPath = new Path();
        init(context, attrs);
    }

    public CirclePunchOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mPath = new Path();
        init(context, attrs);
    }

    @TargetApi(21)
    public CirclePunchOutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mPath = new Path();
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Styleable indices 0, 1 and 2 are read below as the outside color, the border color and
        // the border width, each falling back to a resource default when the attribute is absent.
        TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, com.amazon.photos.R.styleable.CirclePunchOutView, 0, 0);
        setOutsidePunchOutColor(attributesArray.getColor(0, getResources().getColor(R.color.circle_punch_out_default_background)));
        // The border width is read with getInt, but its fallback is a dimension already converted
        // to pixels.
        setPunchOutBorder(attributesArray.getColor(1, getResources().getColor(R.color.circle_punch_out_default_border)), attributesArray.getInt(2, getResources().getDimensionPixelSize(R.dimen.circle_punch_out_default_border_width)));
        // Recycling must come after every read from the array, since the array cannot be used once
        // it is returned.
        attributesArray.recycle();
        setWillNotDraw(false);
        // A hardware layer: drawing into an off-screen layer keeps the transparent
        // paint from clearing what lies beneath the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initTransparentPaint();
    }

    public final void initTransparentPaint() {
        this.transparentPaint = new Paint();
        this.transparentPaint.setColor(0);
        this.transparentPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.circle_punch_out_stroke_width));
    }

    public void setOutsidePunchOutColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setPunchOutDimensions(RectF dimensions) {
        this.punchOutDimensions = dimensions;
        invalidate();
    }

    public void setPunchOutDimensions(Point punchOutCenter, float radius) {
        // Builds the oval's bounding square from a center and a radius: center (50, 40) with
        // radius 10 gives left 40, top 30, right 60, bottom 50.
        this.punchOutDimensions = new RectF(punchOutCenter.x - radius, punchOutCenter.y - radius, punchOutCenter.x + radius, punchOutCenter.y + radius);
        invalidate();
    }

    public void setPunchOutBorder(int color, int strokeWidth) {
        // A new Paint is made on each call, so earlier border settings are not kept; STROKE style
        // draws only the outline.
        this.punchOutBorderPaint = new Paint();
        this.punchOutBorderPaint.setStyle(Paint.Style.STROKE);
        this.punchOutBorderPaint.setStrokeWidth(strokeWidth);
        this.punchOutBorderPaint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no bounds set, the oval fills the canvas and is stored in the field, so it keeps
        // this size until a setter replaces it.
        if (this.punchOutDimensions == null) {
            this.punchOutDimensions = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
        }
        // Resetting first keeps ovals from earlier frames from piling up in the shared path.
        this.mPath.reset();
        this.mPath.addOval(this.punchOutDimensions, Path.Direction.CW);
        // INVERSE_EVEN_ODD makes the path cover everything outside the oval, so the clip below
        // limits drawColor to the area around the hole.
        this.mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawOval(this.punchOutDimensions, this.transparentPaint);
        canvas.drawPath(this.mPath, this.transparentPaint);
        canvas.clipPath(this.mPath);
        canvas.drawColor(this.backgroundColor);
        // The clip is still in effect here, so only the part of the border stroke that lies
        // outside the oval's edge appears.
        canvas.drawOval(this.punchOutDimensions, this.punchOutBorderPaint);
    }
}

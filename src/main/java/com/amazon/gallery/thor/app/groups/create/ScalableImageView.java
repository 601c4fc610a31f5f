/*
 * Shows an image behind a fixed crop box and lets the user pan, pinch-zoom and double-tap-zoom it,
 * then paints a mask over everything outside the box. Layout computes the crop box from the view
 * width and the aspect ratio set through setCropBoxAspect. resetImageMatrix then fits the drawable
 * to that box and derives the scale limits. Touch events go first to a double-tap detector, then
 * to the pinch detector, then to pan logic that follows the average of all pointers. Every change
 * to the shared mScaleMatrix is followed by checkBorder and then setImageMatrix. Callers read the
 * result through getCropBoxBorder and getScaleMatrixValues.
 */
package com.amazon.gallery.thor.app.groups.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.amazon.bueller.photos.R;

public class ScalableImageView extends AppCompatImageView
        implements ScaleGestureDetector.OnScaleGestureListener,
                   View.OnTouchListener {

    /**
     * Crop box aspect ratio: setupCropBoxBorder computes the box height as width * mAspectY /
     * mAspectX in integer arithmetic, so mAspectX must be non-zero.
     */
    public int mAspectX = 1;

    public int mAspectY = 1;

    public Paint mPaint;

    /**
     * Fit-to-box scale set by resetImageMatrix; pinch zoom clamps to it as its lower bound, and a
     * double tap at or above mScaleMax returns to it.
     */
    public float mInitScale = 1.0f;

    public ScaleGestureDetector mScaleGestureDetector = null;

    /**
     * The one matrix that panning, pinching, double-tap animation and checkBorder all change; it
     * is pushed to the view with setImageMatrix after each change.
     */
    public final Matrix mScaleMatrix = new Matrix();

    /**
     * Scratch buffer that getScale refills on every call.
     */
    public final float[] mMatrixValues = new float[9];

    /**
     * Recomputed by resetImageMatrix as 4 × mInitScale; it is the pinch upper bound and the second
     * double-tap step.
     */
    public float mScaleMax = 4.0f;

    /**
     * Recomputed as 2 × mInitScale; it is the first double-tap target, not a lower bound on zoom.
     */
    public float mScaleMin = 2.0f;

    public GestureDetector mGestureDetector;

    /**
     * True while an AutoScaleRunnable animation is running; double taps arriving in that time are
     * consumed without starting another animation.
     */
    public boolean isAutoScale;

    /**
     * Crop box in view coordinates, as wide as the view and vertically centred; setupCropBoxBorder
     * rebuilds it on every layout.
     */
    public Rect mCropBoxBorder = new Rect();

    /**
     * Pointer count from the previous event; when the count changes, the pan anchor is reset so
     * that adding or lifting a finger does not make the image jump.
     */
    public int lastPointerCount;

    public float mLastTouchedX;

    public float mLastTouchedY;

    public ScalableImageView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is what makes ImageView draw with the matrix passed to setImageMatrix;
        // other scale types compute their own matrix.
        super.setScaleType(ScaleType.MATRIX);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A second animation posted while one is running would change the same matrix in
                // parallel, so the tap is swallowed instead.
                if (isAutoScale == true) {
                    return true;
                }

                float x = e.getX();
                float y = e.getY();

                // The target cycles through three steps. With mInitScale 0.5, a tap at scale 0.5
                // goes to 1.0, a tap at 1.0 goes to 2.0, and a tap at 2.0 goes back to 0.5.
                if (getScale() < mScaleMin) {
                    post(new AutoScaleRunnable(mScaleMin, x, y));
                } else if (getScale() < mScaleMax) {
                    post(new AutoScaleRunnable(mScaleMax, x, y));
                } else {
                    post(new AutoScaleRunnable(mInitScale, x, y));
                }

                isAutoScale = true;
                return true;
            }
        });

        mScaleGestureDetector  = new ScaleGestureDetector(context, this);

        // The view is its own touch listener, so onTouch below sees every event before the default
        // ImageView handling.
        this.setOnTouchListener(this);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(this.getResources().getColor(R.color.black));
        mPaint.setDither(true);
    }

    /**
     * Only setupCropBoxBorder reads these values, and it runs from onLayout, so a new aspect ratio
     * shows up at the next layout pass.
     */
    public void setCropBoxAspect(int aspectX, int aspectY) {
        mAspectX = aspectX;
        mAspectY = aspectY;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Always returns true, so the detector treats each event as consumed and reports the next
        // scale factor relative to this one.
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return true;
        }

        // Zoom only applies when moving inward from a limit. Example of the clamp: mInitScale 1.0,
        // scale 1.2, factor 0.5 would give 0.6, so the factor becomes 1.0 / 1.2 ≈ 0.833 and the
        // scale lands exactly on 1.0.
        if ((scale < mScaleMax && scaleFactor > 1.0f) || (scale > mInitScale && scaleFactor < 1.0f)) {
            // Minimum scale.
            if (scale * scaleFactor < mInitScale) {
                scaleFactor = mInitScale / scale;
            }
            // Maximum scale.
            if (scale * scaleFactor > mScaleMax) {
                scaleFactor = mScaleMax / scale;
            }
            // Scaling about the gesture focus keeps the point between the fingers still;
            // checkBorder then closes any gap the zoom opened inside the crop box.
            mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());

            checkBorder();
            setImageMatrix(mScaleMatrix);
        }
        return true;
    }

    /**
     * Maps the drawable's intrinsic bounds through mScaleMatrix to get the displayed image
     * rectangle in view coordinates; with no drawable it returns an empty rectangle.
     */
    private RectF getImageScaleRectF() {
        Matrix matrix = mScaleMatrix;
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if (null != drawable) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A double tap consumes the event and returns early, so neither the pinch detector nor the
        // pan logic sees that event.
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Every other event reaches the pinch detector before the pan code, so during a two-finger
        // move the scale and the centroid pan are both applied.
        mScaleGestureDetector.onTouchEvent(event);

        float x = 0, y = 0;
        // 拿到触摸点的个数
        final int pointerCount = event.getPointerCount();
        // 得到多个触摸点的x和y均值
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        /**
         * 每当触摸点个数发生变化时，重置mLastTouchedX , mLastTouchedY
         */
        if (pointerCount != lastPointerCount) {
            mLastTouchedX = x;
            mLastTouchedY = y;
        }

        lastPointerCount = pointerCount;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:

                // Pan delta is the movement of the pointer centroid since the last event. Example:
                // an anchor at (100, 200) and a centroid at (110, 195) give dx 10 and dy −5.
                float dx = x - mLastTouchedX;
                float dy = y - mLastTouchedY;

                if (getDrawable() != null) {
                    RectF rectF = getImageScaleRectF();
                    // 宽度不超过裁剪框时不水平移动
                    if (rectF.width() <= mCropBoxBorder.width()) {
                        dx = 0;
                    }
                    // 高度不超过裁剪框时不垂直移动
                    if (rectF.height() <= mCropBoxBorder.height()) {
                        dy = 0;
                    }
                    // The pan is applied first; checkBorder then pulls the image back if the move
                    // opened a gap inside the crop box.
                    mScaleMatrix.postTranslate(dx, dy);
                    checkBorder();
                    setImageMatrix(mScaleMatrix);
                }

                mLastTouchedX = x;
                mLastTouchedY = y;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting to 0 guarantees that the next ACTION_DOWN, with one pointer, differs
                // from this count and therefore re-anchors the pan.
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
        }

        return true;
    }

    /**
     * Reads only MSCALE_X; this is enough because every scale applied in this class uses equal x
     * and y factors and no rotation.
     */
    public final float getScale() {
        mScaleMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * The crop box is rebuilt on every layout, but the matrix is reset only when the bounds
     * changed, so a plain relayout keeps the user's zoom and pan.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setupCropBoxBorder();
        if (changed) {
            resetImageMatrix();
        }
    }

    public final void setupCropBoxBorder() {

        final int frameW = this.getWidth();
        final int frameH = this.getHeight();

        mCropBoxBorder.left = 0;
        mCropBoxBorder.right = frameW;

        // Example: a 1080×1920 view with aspect 16:9 gives h = 1080*9/16 = 607 after integer
        // division, top = (1920−607)/2 = 656 and bottom = 1263.
        int w = mCropBoxBorder.right - mCropBoxBorder.left;
        int h = w * mAspectY / mAspectX;
        mCropBoxBorder.top = (frameH - h) / 2;
        mCropBoxBorder.bottom = mCropBoxBorder.top + h;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this override before this class's field initialisers
        // have created mCropBoxBorder, which is why the null check is needed.
        if (mCropBoxBorder != null) {
            resetImageMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetImageMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetImageMatrix();
    }

    /**
     * Scales the image to fill the crop box, centers it in the view and
     * derives the initial, double-tap and maximum scales from that.
     */
    public final void resetImageMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        // drawable's bounds  from (0,0) to (intr_w, intr_h)
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();

        // crop_box's width and height
        int boxWidth = mCropBoxBorder.width();
        int boxHeight = mCropBoxBorder.height();

        // view's width and height
        int frameWidth = this.getWidth();
        int frameHeight = this.getHeight();

        float scale = 1.0f;
        // Compares image and box aspect ratios by cross-multiplying; when the image is relatively
        // wider than the box, fit the image to the box height, otherwise to its width.
        if (drawableWidth * boxHeight > boxWidth * drawableHeight) {
            // Example: a 2000×1000 image in a 1080×1080 box gives 2000*1080 > 1080*1000, so scale
            // = 1080/1000 = 1.08 and the image shows at 2160×1080, covering the box.
            scale = boxHeight / (float) drawableHeight;
        } else {
            scale = boxWidth / (float) drawableWidth;
        }

        // Centres the scaled image in the view, and therefore on the crop box, which is centred
        // too. Continuing the example in a 1080×1920 view: tx = (1080−2160)/2 = −540 and ty =
        // (1920−1080)/2 = 420, the box top.
        float tx = (frameWidth - drawableWidth * scale) * 0.5f;
        float ty = (frameHeight - drawableHeight * scale) * 0.5f;

        mScaleMatrix.setScale(scale, scale);
        mScaleMatrix.postTranslate(tx, ty);
        this.setImageMatrix(mScaleMatrix);

        // Limits are rederived for each new image or layout, so zoom bounds are always relative to
        // the fit-to-box scale.
        mInitScale = scale;
        mScaleMin = mInitScale * 2;
        mScaleMax = mInitScale * 4;
    }

    /**
     * Adds a correcting translation to mScaleMatrix but does not apply it; every caller follows
     * with setImageMatrix. An axis is corrected only when the image is at least as large as the
     * box on it. Example: box left 0 and image left 30 give deltaX = −30.
     */
    public final void checkBorder() {
        RectF rect = getImageScaleRectF();
        float deltaX = 0, deltaY = 0;

        float viewWidth = rect.width();

        final int boxW = mCropBoxBorder.width();
        if (viewWidth >= boxW) {
            if (rect.left > mCropBoxBorder.left) {
                deltaX = -rect.left + mCropBoxBorder.left;
            }
            if (rect.right < mCropBoxBorder.right) {
                deltaX = mCropBoxBorder.right - rect.right;
            }
        }

        final int boxH = mCropBoxBorder.height();
        float viewHeight = rect.height();
        if (viewHeight >= boxH) {
            if (rect.top > mCropBoxBorder.top) {
                deltaY = -rect.top + mCropBoxBorder.top;
            }
            if (rect.bottom < mCropBoxBorder.bottom) {
                deltaY = mCropBoxBorder.bottom - rect.bottom;
            }
        }

        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Returns the internal Rect itself rather than a copy, so edits by the caller change the crop
     * box until the next layout.
     */
    public Rect getCropBoxBorder() {
        return mCropBoxBorder;
    }

    /**
     * Returns a fresh snapshot in Matrix.getValues order. A view x in the crop box maps to image x
     * = (x − MTRANS_X) / MSCALE_X.
     */
    public float[] getScaleMatrixValues() {
        float values[] = new float[9];
        mScaleMatrix.getValues(values);
        return values;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Switches the shared paint to the mask colour on each draw, replacing the black set in
        // the constructor.
        mPaint.setColor(this.getResources().getColor(R.color.group_crop_cover_photo_mask));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);

        drawRectangle(canvas);
    }

    /**
     * Fills an off-screen bitmap the size of the canvas with the mask paint, punches a transparent
     * hole over the crop box and draws the bitmap over the image, so only the area outside the box
     * is dimmed.
     */
    public final void drawRectangle(Canvas canvas) {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(bitmap);
        canvasTmp.drawRect(0, 0, canvasTmp.getWidth(), canvasTmp.getHeight(), mPaint);

        Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(Color.TRANSPARENT);
        // CLEAR mode writes fully transparent pixels whatever the paint colour, which is what
        // creates the hole.
        areaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        RectF rf = new RectF(mCropBoxBorder.left, mCropBoxBorder.top,
                mCropBoxBorder.right, mCropBoxBorder.bottom);

        canvasTmp.drawRect(rf, areaPaint);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Animates a double-tap zoom around the tap point by multiplying the scale by a fixed step
     * each frame, reposting itself until it reaches or passes the target.
     */
    public class AutoScaleRunnable implements Runnable {

        public float x, y;

        public float mTargetScale;

        public float tmpScale;

        public AutoScaleRunnable(float targetScale, float x, float y) {
            mTargetScale = targetScale;
            this.x = x;
            this.y = y;

            // Direction is chosen once from the starting scale: a step of 1.07 zooms in and 0.93
            // zooms out, about 7% per frame.
            if (mTargetScale > getScale()) {
                tmpScale = 1.07f;
            } else {
                tmpScale = 0.93f;
            }
        }

        @Override
        public void run() {
            mScaleMatrix.postScale(tmpScale, tmpScale, x, y);
            checkBorder();
            setImageMatrix(mScaleMatrix);

            float currentScale = getScale();
            // Keeps stepping while the scale has not yet reached the target in the chosen
            // direction.
            if(
                    ((tmpScale > 1f) && (currentScale < mTargetScale)) ||
                            ((tmpScale < 1f) && (mTargetScale < currentScale))
            ){
                post(this);
            }else
            {
                // 设置为目标的缩放比例
                final float deltaScale = mTargetScale / currentScale;
                mScaleMatrix.postScale(deltaScale, deltaScale, x, y);
                checkBorder();
                setImageMatrix(mScaleMatrix);
                // Clearing the flag lets the next double tap start a new animation.
                isAutoScale = false;
            }
        }
    }

}

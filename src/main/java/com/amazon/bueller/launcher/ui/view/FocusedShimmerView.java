package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.graphics.FocusedShimmerGradient;

/**
 * A shimmer drawn on top of a View to indicate the View is currently
 * focused.<br><br>The shimmer consists of a 45 degree angle gradient post-composed with a
 * ADD porter duff mode.  There is also a small border around the
 * right and top edges that translates with the gradient.
 */
public final class FocusedShimmerView extends View {

    /**
     * Set by setupAndPlayAnimation and cleared only by stopAnimation, so it may name a view that
     * no longer shows the shimmer.
     */
    private View mParentView;
    private final Paint mPaint;
    /**
     * One shared instance serves every focused button, so only one view can show the shimmer at a
     * time.
     */
    private static FocusedShimmerView sInstance;
    private Drawable mEdgeDrawable = null;

    /**
     * Constructor for this class.
     *
     * @param context the application context used to load the edge bitmap of the shimmer.
     */
    private FocusedShimmerView(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The edge bitmap is decoded once here and reused for both the right and the top border
        // strips drawn in draw.
        Bitmap edgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.box_edge_x_y);
        mEdgeDrawable = new BitmapDrawable(getResources(), edgeBitmap);
        // ADD mode sums the gradient colours onto what is already drawn, so the shimmer only
        // lightens the view underneath it.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    /**
     * Retrieve a singleton instance of this class.
     *
     * <p>Do not use for any view except the current focused one.</p>.
     *
     * @param context the context to instantiate this class with.
     * @return a singleton instance of this class.
     */
    public static FocusedShimmerView getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored rather than the caller's, so the shared view does
            // not keep an activity alive.
            sInstance = new FocusedShimmerView(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Starts animating the shimmer effect on the specified parent.
     *
     * <p>The gradient is always rotated by 45 degrees.</p>
     *
     * @param parent the parent view to play the shimmer on.
     * @param speedPixelsSec the speed in pixels / sec.
     * @param alpha The initial alpha to start the animation at.
     * @param endAlpha The alpha the gradient should stop at when the animation is repeated.
     */
    public final void setupAndPlayAnimation(View parent, float speedPixelsSec,
                                            float alpha, float endAlpha) {
        final FocusedShimmerGradient shimmer = FocusedShimmerGradient.getShimmerGradient();
        if (shimmer != null) {
            mParentView = parent;
            shimmer.setupAndPlayAnimation(this, 45.0F, speedPixelsSec, alpha, endAlpha, getLeft(), getTop());
            // The shader is replaced only when the shared gradient object differs, so repeated
            // focus changes do not reassign the same shader.
            if (mPaint.getShader() == null || !shimmer.getGradient().equals(mPaint.getShader())) {
                mPaint.setShader(shimmer.getGradient());
            }
        }
    }

     /**
     * Stop animating the shimmer effect.
     *
     * <p>The animation is only stopped if the shared shimmer gradient is attached to this view.</p>
     */
    public final void stopAnimation() {
        final FocusedShimmerGradient shimmer = FocusedShimmerGradient.getShimmerGradient();
        // Another view may have taken over the shared gradient; stopping it then would cut off
        // that view's shimmer.
        if (shimmer != null && shimmer.getAttachedView() == this) {
            shimmer.stopAnimation();
            mParentView = null;
        }
    }

    /**
     * A user of this class does not normally need to call this.
     *
     * <p>Return the parent view that the shimmer was last animated on.
     * There is no guarantee that the parent view currently is animating with the shimmer.</p>
     * @return The parent this view was attached to.
     */
    public final View getParentView() {
        return mParentView;
    }

    /**
     * Attempt to set the layout of this view if required.
     *
     * @param left the left position of this View relative to its parent.
     * @param top the top position of this View relative to its parent.
     * @param right the right position of this view relative to its parent.
     * @param bottom the bottom position of this view relative to its parent.
     * @return true if the layout is set, false if the layout was already correct.
     */
    public final boolean attemptLayout(int left, int top, int right, int bottom) {
        // Calling layout only when a coordinate differs avoids needless layout passes on the
        // shared view.
        if (getLeft() != left || getRight() != right || getTop() != top || getBottom() != bottom) {
            layout(left, top, right, bottom);
            return true;
        }
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        FocusedShimmerGradient shimmer = FocusedShimmerGradient.getShimmerGradient();
        // No shader means setupAndPlayAnimation has never succeeded, so there is nothing to draw.
        if (mPaint.getShader() == null || shimmer == null) {
            return;
        }
        float translation = shimmer.getXTranslation();
        float alpha = shimmer.getAlpha();

        this.setAlpha(alpha);
        // Paint alpha takes the range 0 to 255, so a shimmer alpha of 0.5 becomes 127 after
        // truncation.
        mPaint.setAlpha((int) (255 * alpha));
        mEdgeDrawable.setAlpha((int) (255 * alpha));
        canvas.save();
        canvas.clipRect(getLeft(), getTop(), getRight(), getBottom());
        canvas.drawRect(getLeft(), getTop(), getRight(), getBottom(), mPaint);
        // The right edge strip starts one view width behind the translation; with translation 300
        // and width 200 its top sits 100 pixels below getTop().
        int edgeStartX = (int) (translation - getWidth());
        // The right border strip is 2 pixels wide and lies flush with the right edge.
        mEdgeDrawable.setBounds(getRight() - 2, getTop() + edgeStartX, getRight(), getTop() + (int) (translation - getWidth() + shimmer.getRightEdgeHeight()));
        mEdgeDrawable.draw(canvas);

        // This second clip leaves out the 2-pixel right column, so the top strip does not paint
        // over the right strip.
        canvas.clipRect(getLeft(), getTop(), getRight() - 2, getBottom());
        edgeStartX = (int) translation + getLeft();
        // The top border strip is 2 pixels tall and moves sideways with the translation.
        mEdgeDrawable.setBounds(edgeStartX, getTop(), (int) (shimmer.getTopEdgeWidth() + translation) + getLeft(), getTop() + 2);
        mEdgeDrawable.draw(canvas);

        // Undoes both clips so the caller's canvas clip is left as it was.
        canvas.restore();
    }
}

/*
 * A single view that paints the shared shimmer gradient over its rectangle with additive blending,
 * plus thin highlight strips along its right and top edges. setupAndPlayAnimation attaches the
 * shared gradient to this view, so the gradient's animator invalidates it on every frame, while
 * the caller's view is only remembered as the parent. draw reads the current offset and fade alpha
 * from the gradient and applies that alpha to the view, the paint and the edge strips.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.amazon.tv.uilibrary.R;

public final class FocusedShimmerView extends View {
    private static FocusedShimmerView sInstance;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mEdgeDrawable = null;
    private View mParentView;

    private FocusedShimmerView(Context context) {
        super(context);
        mEdgeDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.box_edge_x_y));
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
    }

    public static FocusedShimmerView getInstance(Context context) {
        if (sInstance == null) {
            // The application context is used so the static instance keeps no reference to the
            // caller's context.
            sInstance = new FocusedShimmerView(context.getApplicationContext());
        }
        return sInstance;
    }

    public final void setupAndPlayAnimation(View attachedView, float width, float maxAlpha, float averageSpeed) {
        FocusedShimmerGradient gradient = FocusedShimmerGradient.getShimmerGradient();
        if (gradient != null) {
            mParentView = attachedView;
            // The angle is fixed at 45 degrees. The current left and top are passed as padding so
            // the band lines up with the rectangle drawn below, and they reflect the layout at the
            // moment of this call.
            gradient.setupAndPlayAnimation(this, 45.0F, width, maxAlpha, averageSpeed, (float)getLeft(), (float)getTop());
            // The gradient object is replaced whenever width or max alpha changes, so the paint is
            // repointed only when it holds a different shader.
            if (mPaint.getShader() == null || !gradient.getGradient().equals(mPaint.getShader())) {
                mPaint.setShader(gradient.getGradient());
            }
        }

    }

    public final void stopAnimation() {
        FocusedShimmerGradient gradient = FocusedShimmerGradient.getShimmerGradient();
        // Only the view that the shared gradient is currently attached to may stop it; otherwise
        // the call does nothing.
        if (gradient != null && gradient.getAttachedView() == this) {
            gradient.stopAnimation();
            mParentView = null;
        }

    }

    public final View getParentView() {
        return mParentView;
    }

    public final boolean attemptLayout(int l, int t, int r, int b) {
        boolean wasLayoutValid = false;
        // Returns true only when the bounds differ and a new layout was applied; unchanged bounds
        // skip the layout pass.
        if (getLeft() != l || getRight() != r || getTop() != t || getBottom() != b) {
            wasLayoutValid = true;
            this.layout(l, t, r, b);
        }

        return wasLayoutValid;
    }

    public final void draw(Canvas canvas) {
        FocusedShimmerGradient gradient = FocusedShimmerGradient.getShimmerGradient();
        if (mPaint.getShader() != null && gradient != null) {
            float xTranslation = gradient.getXTranslation();
            float alpha = gradient.getAlpha();
            this.setAlpha(alpha);
            mPaint.setAlpha((int)(alpha * 255.0F));
            mEdgeDrawable.setAlpha((int)(alpha * 255.0F));
            canvas.save();
            int l = getLeft();
            int r = getRight();
            int t = getTop();
            int b = getBottom();
            int width = getWidth();
            canvas.clipRect(l, t, r, b);
            canvas.drawRect((float)l, (float)t, (float)r, (float)b, mPaint);
            int multPadding = 2;
            // Right edge highlight, then the top edge highlight clipped so it does not overlap it.
            mEdgeDrawable.setBounds(r - multPadding, (int)(xTranslation - (float)width) + t, r, (int)(xTranslation - (float)width + gradient.getRightEdgeHeight()) + t);
            mEdgeDrawable.draw(canvas);
            // Narrowing the clip by the strip width keeps the top strip from drawing over the
            // right strip in the corner.
            canvas.clipRect(l, t, r - multPadding, b);
            mEdgeDrawable.setBounds((int)xTranslation + l, t, (int)(gradient.getTopEdgeWidth() + xTranslation) + l, t + multPadding);
            mEdgeDrawable.draw(canvas);
            canvas.restore();
        }

    }
}

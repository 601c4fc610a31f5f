package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.animation.Animation;
import com.amazon.bueller.launcher.ui.animation.Coast;

/**
 * TextView that animates a shimmering gradient across its text.
 */
public class ShimmerTextView extends FontableTextView {
    /**
     * Screen width in pixels, shared by every instance and filled in by the first constructor to
     * run. While it is still 0 the speed factor is not scaled by text width.
     */
    private static float sMaxTextLength = 0;
    private final Matrix mTextMatrix = new Matrix();
    private Shader mShader;
    private Animation mAnimation;
    private boolean mStartAnimation = true;
    private int mDimColor;

    public ShimmerTextView(Context context) {
        this(context, null);
    }

    public ShimmerTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShimmerTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ShimmerTextView);
        final int defaultDimColor = context.getResources().getColor(R.color.text_shimmer_dim_color);
        if (attributes != null) {
            // Index 0 and index 1 are read by position, so they must match the order of the
            // ShimmerTextView styleable attributes.
            mDimColor = attributes.getColor(R.styleable.ShimmerTextView_shimmerColor, defaultDimColor);
            mStartAnimation = attributes.getBoolean(R.styleable.ShimmerTextView_startAnimating, true);
        } else {
            mDimColor = defaultDimColor;
        }
        // Sets up the shader to match whatever the currently set text is
        setText(getText());

        // Cache the screen length to avoid doing extra lookups
        if (ShimmerTextView.sMaxTextLength == 0) {
            ShimmerTextView.sMaxTextLength = context.getResources().getDisplayMetrics().widthPixels;
        }
        // This is only reached after the attributes were dereferenced. The null branch above does
        // not avoid a failure here.
        attributes.recycle();
    }


    public void setDimColor(int dimColor) {
        mDimColor = dimColor;
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        clearShimmerAnimation();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        if (text != null && text.length() > 0) {
            CharSequence runningText = getText();
            // Determine the size of the text
            Rect textRect = new Rect();
            getPaint().getTextBounds(runningText.toString(), 0, runningText.length(), textRect);
            // Creates a radial gradient that will run from the left edge to the right edge
            // of the text.
            int width = textRect.width();
            int height = textRect.height();
            int dimColor = mDimColor;
            int brightColor = getCurrentTextColor();

            // Set up the gradient based on whatever text is currently set
            mShader = new RadialGradient(0, height, width * 0.4f, new int[]{
                    dimColor, brightColor
            }, null, Shader.TileMode.CLAMP);

            // The sweep starts one radius left of the text. For 200 px of text, minPosition is -80
            // and width_of_range is 200 + 160 = 360.
            float minPosition = (-1.0f * (width * 0.4f));
            float width_of_range = width - 2.0f * minPosition;
            float speedFactor = 3.0f;
            // If we know our screen width, scale the speed factor by how wide the text is
            // relative to the screen.
            if (ShimmerTextView.sMaxTextLength > 0) {
                // Wider text moves faster relative to its range. On a 1080 px screen a 360 px
                // range adds 360/1080*8 ≈ 2.67, giving a speed factor of about 5.67.
                speedFactor += (width_of_range / ShimmerTextView.sMaxTextLength) * 8;
            }
            final float endDx = width_of_range / speedFactor;
            // Start the animation
            clearShimmerAnimation();
            mAnimation = Coast.coast(speedFactor, endDx, minPosition);
            // When start_animation is false the shader and animation are built but not applied, so
            // onDraw does nothing until a shader is set on the paint.
            if (mStartAnimation) {
                if (mShader != null) {
                    getPaint().setShader(mShader);
                }

                if (mAnimation != null) {
                    mAnimation.reset();
                }
                invalidate();
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // We have to move the map on each draw call since we need to shift the gradient over time
        if (mAnimation != null && getPaint().getShader() != null) {
            getPaint().getShader().getLocalMatrix(mTextMatrix);
            // setTranslate replaces the whole matrix, so the value read back just above is
            // overwritten. Only the horizontal offset from the animation takes effect.
            mTextMatrix.setTranslate(mAnimation.update(), 0);
            getPaint().getShader().setLocalMatrix(mTextMatrix);

            // A finished animation is restarted, so the shimmer loops for as long as the view
            // keeps drawing.
            if (mAnimation.isComplete()) {
                mAnimation.reset();
            }

            // Requesting another frame from inside onDraw keeps the shimmer running continuously
            // while a shader is set.
            invalidate();
        }
        super.onDraw(canvas);
    }

    private void clearShimmerAnimation() {
        if (mAnimation != null) {
            mAnimation.release();
            mAnimation = null;
        }
        getPaint().setShader(null);
    }

}

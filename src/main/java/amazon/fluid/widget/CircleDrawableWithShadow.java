/*
 * Draws a filled circle, or a custom drawable clipped to a circle, with a soft round shadow
 * beneath it and a stroked ring when focused. The circle sits inside the bounds inset by the
 * shadow padding on every side. That inset rectangle, the shadow path and its gradient are cached
 * and rebuilt on the next draw whenever mDirty is set by a bounds or padding change. Each draw
 * reads the current state set: the shadow appears only when enabled, and the fill is faded when
 * disabled or tinted when pressed or hovered.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawableWithShadow extends Drawable {
    public final int mShadowStartColor;
    public final int mShadowEndColor;
    public final int mPressedDarkenColor;
    public final int mHoverDarkenColor;
    public final int mPressedLightenColor;
    public final int mHoverLightenColor;
    /**
     * Used as the fill's paint alpha, 0 to 255, when the state set lacks state_enabled.
     */
    public final int mDisabledAlpha;

    public Paint mPaint;
    public Paint mShadowPaint;
    public Paint mFocusPaint;
    /**
     * Starts true so the first draw builds the inset bounds and the shadow.
     */
    public boolean mDirty = true;
    public float mShadowSize;
    public Path mCircularShadowPath;
    public float mShadowPadding;
    public float mRadius;
    public final RectF mButtonBounds;
    public Path mClipPath;

    public Drawable mCustomBackground;

    /**
     * radius only feeds getMinWidth and getMinHeight; the drawn circle's size comes from the
     * bounds minus the shadow padding.
     */
    public CircleDrawableWithShadow(Resources resources, int backgroundColor,
                                       float radius, float shadowPadding) {
        mShadowStartColor = resources
                .getColor(R.color.f_fab_shadow_start_color);
        mShadowEndColor = resources.getColor(R.color.f_fab_shadow_end_color);
        mPressedDarkenColor = resources.getColor(R.color.f_fab_pressed_darken);
        mHoverDarkenColor = resources.getColor(R.color.f_fab_hover_darken);
        mPressedLightenColor = resources.getColor(R.color.f_fab_pressed_lighten);
        mHoverLightenColor = resources.getColor(R.color.f_fab_hover_lighten);
        mDisabledAlpha = resources.getInteger(R.integer.f_fab_disabled_alpha);
        setShadowPadding(shadowPadding);
        setRadius(radius);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(backgroundColor);
        mClipPath = new Path();

        mFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mFocusPaint.setColor(resources
                .getColor(R.color.f_fab_focus_outline));
        mFocusPaint.setStrokeWidth(resources
                .getDimensionPixelSize(R.dimen.f_fab_focus_stroke_width));
        mFocusPaint.setStyle(Paint.Style.STROKE);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setDither(true);
        mButtonBounds = new RectF();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The cached inset rectangle and shadow depend on the bounds, so the next draw must
        // rebuild them.
        mDirty = true;
    }

    /**
     * The custom background replaces the plain fill, is clipped to the circle and receives the
     * same state set, but the pressed, hover and disabled effects set on mPaint do not reach it.
     */
    public void setCustomBackground(Drawable background) {
        mCustomBackground = background;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    /**
     * Does not set mDirty or invalidate, since draw never reads the radius.
     */
    public void setRadius(float radius) {
        mRadius = radius;
    }

    public void setShadowPadding(final float shadowPadding) {
        // Comparing first avoids a rebuild when nothing changes; as the field starts at 0, passing
        // 0 in the constructor leaves mShadowSize at 0.
        if (shadowPadding != mShadowPadding) {
            mShadowPadding = shadowPadding;
            // The shadow reaches 70% of the padding beyond the circle. With 10 px padding
            // mShadowSize is 7, and draw shifts the shadow down by 10 - 7 = 3 px, so more of it
            // shows below the circle than above.
            mShadowSize = shadowPadding * 0.7f;
            mDirty = true;
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public float getMinWidth() {
        // Circle diameter plus padding on both sides; a radius of 28 with 8 px padding gives 72.
        return 2 * (mRadius + mShadowPadding);
    }

    public float getMinHeight() {
        return 2 * (mRadius + mShadowPadding);
    }

    @Override
    public void draw(Canvas canvas) {
        boolean isEnabled = false;
        boolean isPressed = false;
        boolean isHovered = false;
        boolean hasFocus = false;
        // A flag is set only when its attribute appears in the state set, so a state set without
        // state_enabled is drawn as disabled.
        for (int state : getState()) {
            switch (state) {
                case android.R.attr.state_enabled:
                    isEnabled = true;
                    break;
                case android.R.attr.state_pressed:
                    isPressed = true;
                    break;
                case android.R.attr.state_hovered:
                    isHovered = true;
                    break;
                case android.R.attr.state_focused:
                    hasFocus = true;
                    break;
            }
        }

        Rect bounds = getBounds();
        // For 100 by 100 bounds and 10 px padding the circle's box becomes 10, 10, 90, 90.
        if (mDirty) {
            mButtonBounds.set(bounds.left + mShadowPadding, bounds.top
                    + mShadowPadding, bounds.right - mShadowPadding, bounds.bottom
                    - mShadowPadding);
            buildCircularShadow(bounds);
            mDirty = false;
        }
        final int saveCount = canvas.save();
        if (isEnabled) {
            // The translation applies only to the shadow and is undone right after, so the circle
            // is drawn in place.
            canvas.translate(0, mShadowPadding - mShadowSize);
            canvas.drawPath(mCircularShadowPath, mShadowPaint);
            canvas.restoreToCount(saveCount);
        }

        // Dark fills get the lighten colors with LIGHTEN, which keeps the lighter of fill and tint
        // per channel; bright fills get the darken colors with DARKEN, so the feedback moves away
        // from the fill's own brightness.
        final boolean isLight = !FloatingActionButtonColorUtility
                .isBrightColored(mPaint.getColor());
        final PorterDuff.Mode darkenLightenMode = isLight ? PorterDuff.Mode.LIGHTEN : PorterDuff.Mode.DARKEN;

        // Resetting each draw keeps a filter or alpha from an earlier state from carrying over.
        mPaint.setColorFilter(null);
        mPaint.setAlpha(255);

        // Disabled takes priority over pressed, and pressed over hovered.
        if (!isEnabled) {
            mPaint.setAlpha(mDisabledAlpha);
        } else if (isPressed) {
            mPaint.setColorFilter(new PorterDuffColorFilter(isLight ? mPressedLightenColor :
                    mPressedDarkenColor, darkenLightenMode));
        } else if (isHovered) {
            mPaint.setColorFilter(new PorterDuffColorFilter(isLight ? mHoverLightenColor :
                    mHoverDarkenColor, darkenLightenMode));
        }
        if (mCustomBackground != null) {
            mClipPath.reset();
            mClipPath.addCircle(mButtonBounds.centerX(), mButtonBounds.centerY(), mButtonBounds
                    .width() / 2, Path.Direction.CW);
            // The clip is kept until the end of draw, so the custom background and the focus ring
            // that follows are both limited to the circle.
            canvas.save();
            canvas.clipPath(mClipPath);
            mCustomBackground.setBounds((int) mButtonBounds.left, (int) mButtonBounds.top,
                    (int) mButtonBounds.right, (int) mButtonBounds.bottom);
            mCustomBackground.draw(canvas);
        } else {
            canvas.drawCircle((mButtonBounds.left + mButtonBounds.right) / 2, (mButtonBounds.top +
                    mButtonBounds.bottom) / 2, mButtonBounds.width() / 2, mPaint);
        }
        if (hasFocus) {
            canvas.drawCircle((mButtonBounds.left + mButtonBounds.right) / 2, (mButtonBounds.top +
                    mButtonBounds.bottom) / 2, mButtonBounds.width() / 2, mFocusPaint);
        }
        // Restoring to the first save count also pops the nested clip save.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean setState(int[] stateSet) {
        final boolean result = super.setState(stateSet);
        if (mCustomBackground != null) {
            mCustomBackground.setState(stateSet);
        }
        // Invalidating makes draw run again and re-read the new state; the result still reports
        // whether the state changed.
        invalidateSelf();
        return result;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes views pass their state changes through setState.
        return true;
    }

    public final void buildCircularShadow(Rect bounds) {
        if (mCircularShadowPath == null) {
            mCircularShadowPath = new Path();
        } else {
            mCircularShadowPath.reset();
        }

        // The shadow circle uses the bounds width as diameter and sits at the bottom of the
        // bounds; for 100 by 100 bounds it is centered at (50, 50) with radius 50, using integer
        // division on the width.
        mCircularShadowPath.addCircle(bounds.width() / 2, bounds.height() - (bounds.width() / 2),
                bounds.width() / 2,
                Path.Direction.CW);
        mCircularShadowPath.close();

        float radius = mButtonBounds.width() / 2.0f;
        // RadialGradient rejects a radius that is not positive, so no shader is set in that case.
        if (radius + mShadowSize > 0) {
            // With 100 px bounds and 10 px padding the button radius is 40 and the gradient radius
            // 47; the start color stays solid to 0.9 × 40 / 47 ≈ 0.77 of it, about 36 px, then
            // fades to the end color at 47 px, which CLAMP keeps out to the path edge.
            mShadowPaint.setShader(new RadialGradient(bounds.width() / 2, bounds.height() - (bounds
                    .width() / 2), radius
                    + mShadowSize, new int[]{mShadowStartColor, mShadowStartColor, mShadowEndColor},
                    new float[]{0.0f, 0.9f * radius / (radius + mShadowSize), 1.0f},
                    Shader.TileMode.CLAMP));
        }
    }
}

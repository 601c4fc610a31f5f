/*
 * Pre-Lollipop backing for FloatingActionButton. It draws the circle and its shadow with a
 * CircleDrawableWithShadow installed as the button background at construction, and routes each
 * setter to that drawable. Setters skip work when the value is unchanged; otherwise they update
 * the drawable and invalidate the button. The measured size is whatever the drawable reports as
 * its minimum width and height.
 */
package amazon.fluid.widget;

import android.graphics.drawable.Drawable;

public class FloatingActionButtonKitKat implements FloatingActionButtonDelegate {
    /**
     * Drawable showing our button in KitKat compatible mode.
     */
    public CircleDrawableWithShadow mDrawable;

    /**
     * Reference to our parent component
     */
    public FloatingActionButton mFab;

    /**
     * Current shadow elevation
     */
    public float mElevation;

    /**
     * Diameter of our background
     */
    public int mDiameter;

    /**
     * Starts at 0, so a setCircleColor(0) before any other color is ignored and the drawable keeps
     * its initial white.
     */
    public int mColor;

    /**
     * Create a new Kitkat delegate object.
     *
     * @param fab Reference to the floating action button backed by this
     *            delegate.
     */
    public FloatingActionButtonKitKat(final FloatingActionButton fab) {
        mFab = fab;
        mDrawable = new CircleDrawableWithShadow(mFab.getResources(), 0xFFFFFFFF, 0.0f, 0.0f);
        // This calls View.setBackgroundDrawable rather than the overridden setBackground, so the
        // drawable is installed directly instead of routing back to this delegate, which the
        // button has not stored yet.
        mFab.setBackgroundDrawable(mDrawable);
    }

    @Override
    public void setBackground(final Drawable backgroundDrawable) {
        // A custom background goes to the shadow drawable instead of replacing the view
        // background.
        mDrawable.setCustomBackground(backgroundDrawable);
    }

    @Override
    public void setElevation(final float elevation) {
        if (elevation != mElevation) {
            mElevation = elevation;
            mDrawable.setShadowPadding(elevation);
            mFab.invalidate();
        }
    }

    @Override
    public float getElevation() {
        return mElevation;
    }

    @Override
    public float getShadowPadding() {
        // Equal to the elevation, matching the value passed to setShadowPadding.
        return mElevation;
    }

    @Override
    public void setDiameter(final int diameter) {
        if (diameter != mDiameter) {
            mDiameter = diameter;
            // Integer division: a diameter of 41 gives a radius of 20.
            mDrawable.setRadius(diameter / 2);
            mFab.invalidate();
        }
    }

    @Override
    public int getDiameter() {
        return mDiameter;
    }

    @Override
    public void setCircleColor(final int color) {
        if (color != mColor) {
            mColor = color;
            mDrawable.setColor(color);
            mFab.invalidate();
        }
    }

    @Override
    public int getCircleColor() {
        return mColor;
    }

    @Override
    public float getMinWidth() {
        return mDrawable.getMinWidth();
    }

    @Override
    public float getMinHeight() {
        return mDrawable.getMinHeight();
    }
}

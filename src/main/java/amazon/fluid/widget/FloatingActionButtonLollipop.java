/*
 * Lollipop-and-later backing for FloatingActionButton. Platform elevation and an oval outline
 * supply the shadow and the clipping. One of two themed ripple drawables is picked by circle-color
 * brightness: a bright color gets the darken drawable, a dark one gets the lighten drawable, and
 * that drawable's backdrop layer is tinted to the color. The diameter is only stored and reported
 * as the minimum size, and shadow padding is zero.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FloatingActionButtonLollipop implements FloatingActionButtonDelegate {
    public Drawable mDarkenBackground;
    public Drawable mLightenBackground;

    public int mDiameter;
    public float mElevation;
    public int mColor;

    public FloatingActionButton mFab;

    public FloatingActionButtonLollipop(final FloatingActionButton fab) {
        mFab = fab;
        // The outline is computed from the current size on each query, so it follows layout
        // changes and drives both the elevation shadow and the oval clip.
        mFab.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Provide an oval outline for shadow drawing.
                outline.setOval(0, 0, mFab.getWidth(), mFab.getHeight());
            }
        });

        Context themeContext = mFab.getContext();
        TypedValue resolvedAttributeValue = new TypedValue();

        // Themes may supply their own drawables through these attributes; otherwise the library's
        // dark variants are used. One TypedValue serves both lookups.
        if (themeContext.getTheme().resolveAttribute(R.attr.f_floatingActionButtonRippleDarken, resolvedAttributeValue, true)) {
            mDarkenBackground = themeContext.getDrawable(resolvedAttributeValue.resourceId);
        } else {
            mDarkenBackground = themeContext.getDrawable(R.drawable.f_fab_background_darken_dark);
        }

        if (themeContext.getTheme().resolveAttribute(R.attr.f_floatingActionButtonRippleLighten, resolvedAttributeValue, true)) {
            mLightenBackground = themeContext.getDrawable(resolvedAttributeValue.resourceId);
        } else {
            mLightenBackground = themeContext.getDrawable(R.drawable.f_fab_background_lighten_dark);
        }

        mFab.setClipToOutline(true);
    }

    @Override
    public void setBackground(final Drawable backgroundDrawable) {
        // This bypasses FloatingActionButton.setBackground, which would route straight back into
        // this method.
        mFab.setBackgroundInternal(backgroundDrawable);
    }

    @Override
    public void setElevation(final float elevation) {
        mElevation = elevation;
        mFab.setElevation(elevation);
    }

    @Override
    public float getElevation() { 
        return mElevation;
    }

    @Override
    public void setDiameter(final int diameter) {
        // The value is only stored: it takes effect at the next measure through getMinWidth and
        // getMinHeight, and this setter requests no layout.
        mDiameter = diameter;
    }

    @Override
    public int getDiameter() {
        return mDiameter;
    }

    @Override
    public void setCircleColor(final int color) {
        if (color != mColor) {
            // Starts at 0, so a first call with 0 is skipped and no background is ever set.
            mColor = color;

            // Example: 0xFFCCCCCC has a luma of 204, which is above 25, so it gets the darken
            // drawable; black has a luma of 0 and gets the lighten drawable.
            Drawable background =
                    FloatingActionButtonColorUtility.isBrightColored(color)
                            ? mDarkenBackground
                            : mLightenBackground;

            // Only a LayerDrawable is applied. Any other resolved drawable leaves the current
            // background in place, though the color is still recorded.
            if (background != null && background instanceof LayerDrawable) {
                Drawable backdrop =
                        ((LayerDrawable)background).findDrawableByLayerId(R.id.backdrop);
                if (backdrop != null) {
                    // mutate keeps this tint from spreading to other drawables loaded from the
                    // same resource.
                    backdrop.mutate().setTint(color);
                }

                // This passes through FloatingActionButton.setBackground back into setBackground
                // above, because the delegate is already assigned when the button's constructor
                // sets the color.
                mFab.setBackground(background);
            }

            mFab.invalidate();
        }
    }

    @Override
    public int getCircleColor() { 
        return mColor;
    }

    @Override
    public float getMinWidth() {
        return mDiameter;
    }

    @Override
    public float getMinHeight() {
        return mDiameter;
    }

    @Override
    public float getShadowPadding() {
        return 0;
    }
}

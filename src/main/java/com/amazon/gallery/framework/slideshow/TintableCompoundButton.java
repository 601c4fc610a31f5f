/*
 * Tints the button drawable with the color that an xml color state list gives for the current
 * drawable state, as a SRC_ATOP filter. The list is read once when the button is built, and each
 * drawable state change reapplies the color.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.amazon.photos.R;

/**
 * {@link CompoundButton} which supports {@link android.graphics.PorterDuff.Mode#SRC_ATOP} color tinting of its
 * button drawable, with the tint colors read from xml attributes.
 */
public class TintableCompoundButton extends CompoundButton {
    public Drawable buttonDrawable;
    public ColorStateList tintStateList;

    /**
     * No styled attributes are read here, so tintStateList stays null and no tint is applied.
     */
    public TintableCompoundButton(Context context) {
        super(context);
    }

    public TintableCompoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public TintableCompoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TintableCompoundButton, defStyleAttr, 0);

        // Null when the attribute is not set in xml.
        tintStateList = typedArray.getColorStateList(0);

        typedArray.recycle();
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        super.setButtonDrawable(d);

        // A null drawable stops tinting.
        buttonDrawable = d;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();

        // A null or non-stateful list never tints the drawable.
        if (tintStateList != null && tintStateList.isStateful()) {
            updateTintColor();
        }
    }

    public final void updateTintColor() {
        if (buttonDrawable != null) {
            int[] drawableState = getDrawableState();
            // Under SRC_ATOP, the transparent fallback leaves the drawable unchanged.
            int colorForState = tintStateList.getColorForState(drawableState, Color.TRANSPARENT);

            buttonDrawable.setColorFilter(colorForState, PorterDuff.Mode.SRC_ATOP);
        }
    }
}

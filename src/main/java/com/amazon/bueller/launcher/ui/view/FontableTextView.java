package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.amazon.android.widget.AmazonTextView;
import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.util.FontUtils;

/**
 * A TextView whose typeface and drop shadow can be set from XML attributes.
 */
public class FontableTextView extends AmazonTextView {

    /**
     * Stays 0 unless the drop shadow attribute is set.
     */
    private int mShadowColor = 0;

    /**
     * Constructor for this class.
     * @param context the application context used to create this class.
     */
    public FontableTextView(Context context) {
        super(context);
    }

    /** Constructor for this class. @param context the application context @param attrs the xml attribute set */
    public FontableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTypefaceFromAttr(attrs);
    }

    /** Constructor for this class. @param context the application context @param attrs the xml attribute set
     * @param defStyle reference to a style resource
     */
    public FontableTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTypefaceFromAttr(attrs);
    }

    /**
     * Sets the typefaces from the attribute set.
     * @param attrs the XML attribute set
     */
    private void setTypefaceFromAttr(final AttributeSet attrs) {
        parseStyleAttrs(getContext().obtainStyledAttributes(attrs, R.styleable.FontableTextView));
    }

    /**
     * Configures text shadowing for the text.
     *
     * @param visible if set to 'true' shadow the text, otherwise if false, do not apply shadowing.
     */
    private void setTextShadow(boolean visible) {
        Resources rsc = getResources();
        if (visible) {
            float dx = rsc.getDimension(R.dimen.ux_shadow_dx);
            float dy = rsc.getDimension(R.dimen.ux_shadow_dy);
            float radius = rsc.getDimension(R.dimen.ux_shadow_radius);
            setShadowLayer(radius, dx, dy, mShadowColor);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Retrieve additional attributes to set during initialization.
     *
     * @param ta collection of styled attributes
     */
    private void parseStyleAttrs(TypedArray ta) {

        // index 1: typeface, index 2: drop shadow flag, index 0: drop shadow color
        specifyTypeface(ta.getInt(R.styleable.FontableTextView_font, -1));

        boolean dropShadow = ta.getBoolean(R.styleable.FontableTextView_textShadow, false);
        if (dropShadow) {
	        // Uses the shared shadow colour resource when no colour attribute is given.
	        mShadowColor = ta.getColor(R.styleable.FontableTextView_android_shadowColor, getResources().getColor(R.color.ux_shadow_color));
        }

        setTextShadow(dropShadow);

        // The TypedArray is recycled here, so callers must not use it after parseStyleAttrs
        // returns.
        ta.recycle();
    }

    /**
     * Sets the typeface of this Text View according to its font value
     * @param typefaceValue the field value from the XML file.
     */
    @Deprecated
    public void setTypeface(int typefaceValue) {
        specifyTypeface(typefaceValue);
    }

    /**
     * Applies the font for the given typeface value, except in edit mode.
     * @param typefaceValue the field value from the XML file.
     */
    private void specifyTypeface(int typefaceValue) {
        if (!isInEditMode()) {
            FontUtils.setFont(this, typefaceValue);
        }
    }

    /**
     * Set the text appearance from a theme style
     * @param context Android context for which to get a theme
     * @param resid resource id for the theme
     */
    @Override
    public void setTextAppearance(final Context context, final int resid) {
        super.setTextAppearance(context, resid);
        // A text appearance that has no drop shadow flag clears any shadow set earlier, because
        // setTextShadow(false) runs.
        parseStyleAttrs(getContext().obtainStyledAttributes(resid, R.styleable.FontableTextView));
    }

    /**
     * Always reports a left-to-right layout direction.
     */
    @Override
    public int getLayoutDirection() {
        // Fixed to LTR whatever the locale, so mirrored layout is never applied to this view.
        return LAYOUT_DIRECTION_LTR;
    }
}

/*
 * Extends AmazonTextView with a font, an optional text shadow and an initial text read from XML
 * attributes or a text appearance style, all handled by parseStyleAttrs. Text from an attribute
 * passes through TextDelimiter.performReplacements before it is shown, and the layout direction is
 * fixed to left-to-right.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.amazon.android.widget.AmazonTextView;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FontUtils;
import com.amazon.tv.util.TextDelimiter;

/**
 * Use this text view if you want to set custom fonts in xml. <br>
 * In order to do this, you simply need to use {@code custom:font=""} property whose values are stored in attrs.xml. <br>
 */
public class FontableTextView extends AmazonTextView {

    /**
     * Stores the color used in drawing the shadow of the text. Uses the default
     * color if not specified.
     */
    private int mShadowColor = 0;

    /**
     * Constructor from java code
     *
     * @param context Activity context
     */
    public FontableTextView(Context context) {
        // No attribute set, so no font, shadow or text attribute is applied and the shadow stays
        // off.
        super(context);
    }

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // if not edit mode, set the typeface, else display normal
        setTypefaceFromAttr(attrs);
    }

    public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // if not edit mode, set the typeface, else display normal
        setTypefaceFromAttr(attrs);
    }

    @Override
    public int getLayoutDirection() {
        return LAYOUT_DIRECTION_LTR;
    }

    public void setColorFilter(ColorFilter colorFilter) {
        getPaint().setColorFilter(colorFilter);
        invalidate();
    }

    /**
     * Set the font style
     *
     * @param attrs the attribute set
     */
    private void setTypefaceFromAttr(AttributeSet attrs) {
        // parseStyleAttrs recycles the array, so it must not be used after this call.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.FontableTextView);

        parseStyleAttrs(ta);
    }

    /**
     * Draw a shadow behind the text.
     *
     * @param visible If true, the shadow will be drawn. If false, the shadow will
     *                not be drawn.
     */
    private void setTextShadow(boolean visible) {
        Resources res = getResources();

        if (visible) {
            // Offsets and blur radius come from dimension resources in pixels; the color is the
            // one parseStyleAttrs stored.
            float dx = res.getDimension(R.dimen.ux_shadow_dx);
            float dy = res.getDimension(R.dimen.ux_shadow_dy);
            float radius = res.getDimension(R.dimen.ux_shadow_radius);

            setShadowLayer(radius, dx, dy, mShadowColor);
        } else {
            // A zero radius removes any shadow layer set before.
            setShadowLayer(0, 0, 0, 0);
        }
    }

    private void parseStyleAttrs(TypedArray ta) {

        // Indices are positions in R.styleable.FontableTextView: 0 shadow color, 1 font, 2 shadow
        // flag, 3 text.
        int typefaceVal = ta.getInt(R.styleable.FontableTextView_font,
                -1 /* default val */);
        specifyTypeface(typefaceVal);

        boolean showShadow = ta.getBoolean(R.styleable.FontableTextView_textShadow,
                false);
        if (showShadow) {
            // Read only when the shadow is on; with no color attribute the ux_shadow_color
            // resource is used.
            mShadowColor = ta.getColor(R.styleable.FontableTextView_android_shadowColor, getResources()
                    .getColor(R.color.ux_shadow_color));
        }
        // Called even when false, so applying a text appearance without the shadow flag removes a
        // shadow set earlier.
        setTextShadow(showShadow);

        // NOTE: the text attribute is only applied if we have no text yet,
        // so text that was already set is not replaced or parsed
        // for delimiters a second time.
        CharSequence text = ta.getText(R.styleable.FontableTextView_delimitedText);
        if (TextUtils.isEmpty(getText()) && !TextUtils.isEmpty(text)) {
            setDelimitedText(text);
        }

        ta.recycle();
    }

    /**
     * Set the text after substituting the placeholders specified in the input charsequence
     *
     * @param text the text to show, with placeholders
     */
    public void setDelimitedText(CharSequence text) {
        // Null or empty text is passed on as is; anything else has its placeholders replaced
        // first. super.setText still reaches a subclass override of setText(CharSequence,
        // BufferType).
        super.setText(!TextUtils.isEmpty(text) ? TextDelimiter
                .performReplacements(text) : text);
    }


    /**
     * Set the typeface
     *
     * @param typefaceKey the typeface of the text
     */
    @Deprecated
    public void setTypeface(int typefaceKey) {
        // Takes a FontUtils key, unlike the inherited setTypeface(Typeface), and goes through the
        // same edit-mode check.
        specifyTypeface(typefaceKey);
    }

    private void specifyTypeface(int typefaceKey) {
        if (!isInEditMode()) {
            FontUtils.setFont(this, typefaceKey);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        TypedArray ta = getContext().obtainStyledAttributes(resid, R.styleable.FontableTextView);
        // Reads the same attributes as inflation, so a style can also change the shadow and, when
        // no text is set yet, the text.
        parseStyleAttrs(ta);
    }
}

/*
 * A Button that picks one of several Helvetica typefaces from an integer XML attribute when it is
 * inflated with attributes. The one-argument constructor has no attributes to read, so it keeps
 * the default typeface.
 */
package com.amazon.bueller.photos.ui;

import android.amazon.res.AmazonInternalHelper;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.amazon.bueller.photos.R;

/**
 * A wrapper button that allows the use of Helvetica typefaces.
 */
public class HelveticaFontButton extends Button
{
    public HelveticaFontButton(Context context)
    {
        super(context);
    }

    public HelveticaFontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setTypeFace(context, attrs);
    }

    public HelveticaFontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setTypeFace(context, attrs);
    }

    private void setTypeFace(Context context, AttributeSet a)
    {
        TypedArray styles = context.obtainStyledAttributes(a, R.styleable.HelveticaFontButton);

        // Index 0 is the first attribute of the HelveticaFontButton styleable, and 0 is used when
        // that attribute is unset. A value of 1 gives Light and 3 gives Bold, while 0, 2 or any
        // other value gives Medium, so a button with no attribute set is Medium.
        switch (styles.getInt(R.styleable.HelveticaFontButton_typeface, 0))
        {
            case 0:
                this.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
                break;
            case 1:
                this.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_NE_LT_45Light());
                break;
            case 2:
                this.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
                break;
            case 3:
                this.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_75Bold());
                break;
            default:
                this.setTypeface(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM());
                break;
        }

        // The TypedArray must be recycled once its values have been read.
        styles.recycle();
    }
}

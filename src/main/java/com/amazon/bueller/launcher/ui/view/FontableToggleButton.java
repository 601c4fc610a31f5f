/*
 * A toggle button whose font comes from a styled attribute, read from the layout attributes and
 * again from any text appearance set later; both paths go through setFont to FontUtils.
 */
package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ToggleButton;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.util.FontUtils;

import java.lang.reflect.Field;

public class FontableToggleButton extends ToggleButton {
    private static final String TAG = FontableToggleButton.class.getSimpleName();

    public FontableToggleButton(Context context) {
        super(context);
        init();
    }

    public FontableToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypefaceFromAttr(attrs);
        init();
    }

    public FontableToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypefaceFromAttr(attrs);
        init();
    }

    /**
     * Only a view with no positive id is changed: the platform's internal switchWidget id is
     * looked up by reflection and assigned, and any failure is logged and leaves the id as it was.
     */
    private void init() {
        int id = getId();
        if (id <= 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$id");
                Field field = clazz.getField("switchWidget");
                id = field.getInt(null);
                setId(id);
            } catch (Throwable t) {
                Log.w(TAG, "init: exception", t);
            }
        }
    }

    private void setTypefaceFromAttr(AttributeSet attrs) {
        TypedArray h = getContext().obtainStyledAttributes(attrs, R.styleable.FontableToggleButton);
        setFont(h);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        TypedArray h = getContext().obtainStyledAttributes(resid, R.styleable.FontableToggleButton);
        setFont(h);
    }

    /**
     * Reads the first styleable attribute as an integer, -1 when it is unset, and recycles the
     * array right away; in the layout editor preview the font is not applied.
     */
    private void setFont(TypedArray systemFontstyle) {
        final int amznFontId = systemFontstyle.getInt(0, -1);
        systemFontstyle.recycle();
        if (!isInEditMode()) {
            FontUtils.setFont(this, amznFontId);
        }
    }
}

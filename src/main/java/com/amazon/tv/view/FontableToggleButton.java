/*
 * Extends ToggleButton with a font read from XML or a text appearance style. When the view has no
 * id of its own, init gives it the framework's internal switchWidget id, looked up by reflection.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ToggleButton;

import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.FontUtils;

import java.lang.reflect.Field;

public class FontableToggleButton extends ToggleButton {

    private static final String TAG = FontableToggleButton.class.getSimpleName();

    public FontableToggleButton(Context context) {
        super(context);
        // init runs last in every constructor, so an id already set from XML by the View
        // constructor is kept.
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

    private void init() {
        // without an id, use the framework's switch widget id
        if (getId() <= 0) {
            try {
                // Any failure in the reflective lookup, such as a missing class or field, is
                // caught and logged, and the view keeps its id.
                Class<?> cls = Class.forName("com.android.internal.R$id");
                Field field = cls.getField("switchWidget");
                int id = field.getInt(null);
                setId(id);
            } catch (Throwable t) {
                Log.w(TAG, "init: exception",t);
            }
        }
    }

    private void setTypefaceFromAttr(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.FontableToggleButton);

        // setFont recycles the array.
        setFont(ta);

    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);

        TypedArray ta = getContext()
                .obtainStyledAttributes(resid, R.styleable.FontableToggleButton);
        setFont(ta);
    }

    private void setFont(TypedArray ta) {
        int typefaceVal = ta.getInt(R.styleable.FontableToggleButton_font,
                -1 /* default val */);
        // Recycled straight after the read, so callers must not use the array once setFont
        // returns.
        ta.recycle();
        if (!isInEditMode()) {
            FontUtils.setFont(this, typefaceVal);
        }
    }
}

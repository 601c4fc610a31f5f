package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch preference of the gallery's settings screens, declared in their preference XML by
 * this name.
 */
public class SwitchPreferenceCompat extends androidx.preference.SwitchPreferenceCompat {

    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A TypefaceSpan that sets a given Typeface on the paint for both drawing and measuring, so the
 * family string passed to the superclass does not choose the font. getTypefaceSpan keeps one
 * shared span per FontType in a static EnumMap.
 */
package com.amazon.tv.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import java.util.EnumMap;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface newType;

    public static final EnumMap<FontUtils.FontType, TypefaceSpan> sCachedSpans =
            new EnumMap<FontUtils.FontType, TypefaceSpan>(FontUtils.FontType.class);

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyCustomTypeFace(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint, newType);
    }

    /**
     * Creates the span on first request. Every later call for the same FontType returns that same
     * instance.
     */
    public static TypefaceSpan getTypefaceSpan(FontUtils.FontType type) {
        TypefaceSpan span = sCachedSpans.get(type);
        if (span == null)  {
            // The "sans-serif" family string is only passed to the superclass. The paint receives
            // the FontType's own Typeface.
            span = new CustomTypefaceSpan("sans-serif", type.getTypeface());
            sCachedSpans.put(type, span);
        }
        return span;
    }

    public static void applyCustomTypeFace(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }
}

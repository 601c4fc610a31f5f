/*
 * Supplies a text span that draws and measures text in the typeface of a FontUtils.FontType,
 * keeping one shared span per font type. Callers get spans only through getTypefaceSpan, which
 * builds a span on first request and reuses it afterwards.
 */
package com.amazon.bueller.launcher.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import java.util.EnumMap;

public class CustomTypefaceSpan extends TypefaceSpan {
    /**
     * One span per font type, filled lazily by getTypefaceSpan, so repeated requests for the same
     * type return the same span object.
     */
    private static final EnumMap<FontUtils.FontType, TypefaceSpan> sCachedSpans =
            new EnumMap<FontUtils.FontType, TypefaceSpan>(FontUtils.FontType.class);
    private final Typeface newType;

    private CustomTypefaceSpan(final String family, final Typeface type) {
        super(family);
        newType = type;
    }

    /**
     * Draw and measure both set the same typeface so that layout widths match the rendered glyphs.
     */
    @Override
    public void updateDrawState(final TextPaint ds) {
        ds.setTypeface(newType);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        paint.setTypeface(newType);
    }

    public static TypefaceSpan getTypefaceSpan(final FontUtils.FontType fontType) {
        TypefaceSpan typefaceSpan = sCachedSpans.get(fontType);
        if (typefaceSpan == null) {
            // The family name only satisfies the superclass constructor; the two overrides replace
            // the typeface anyway.
            typefaceSpan = new CustomTypefaceSpan("sans-serif", fontType.getTypeface());
            sCachedSpans.put(fontType, typefaceSpan);
        }
        return typefaceSpan;
    }
}

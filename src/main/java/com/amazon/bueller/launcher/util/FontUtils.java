/*
 * Applies one of a fixed set of platform Helvetica typefaces to a TextView, chosen by an integer
 * index into the FontType enum. Invalid indexes fall back to the medium weight.
 */
package com.amazon.bueller.launcher.util;

import android.amazon.res.AmazonInternalHelper;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

public class FontUtils {

    private static final String TAG = FontUtils.class.getSimpleName();

    /**
     * The int is read as a FontType ordinal, so 0 selects HelveticaNeue and 6 selects
     * HelveticaNeueBoldItalic; a negative value or 7 and above goes to the fallback branch.
     */
    public static void setFont(final TextView view, final int fontType) {
        final FontType fontAsType = fontType < 0 || fontType >= FontType.getFontTypes().length
                ? null : FontType.getFontTypes()[fontType];
        final Typeface font;
        if(fontAsType == null) {
            Log.w(TAG, "Using default font. Valid font not supplied.");
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Specified font " + fontType + " not in FontUtils.FontType");
            }
            font = AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM();
        } else {
            font = fontAsType.getTypeface();
        }
        // A null typeface leaves the view's font and paint flags untouched.
        if(font != null) {
            view.setTypeface(font);
            // Subpixel positioning is ORed into the existing flags so that any other paint flags
            // already on the view are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    /**
     * Several constants share one typeface, for example both HelveticaNeue and HelveticaNeueMedium
     * map to the 65 medium face, so distinct constants do not guarantee distinct fonts.
     */
    public enum FontType {
        HelveticaNeue(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM()),
        HelveticaNeueMedium(AmazonInternalHelper.Typeface.HELVETICA_LT_65MEDIUM()),
        HelveticaNeueBold(AmazonInternalHelper.Typeface.HELVETICA_LT_75Bold()),
        HelveticaNeueLight(AmazonInternalHelper.Typeface.HELVETICA_NE_LT_45Light()),
        HelveticaNeueUltraLight(AmazonInternalHelper.Typeface.HELVETICA_NE_LT_45Light()),
        HelveticaNeueLightItalic(AmazonInternalHelper.Typeface.HELVETICA_LT_56Italic()),
        HelveticaNeueBoldItalic(AmazonInternalHelper.Typeface.HELVETICA_LT_76BoldItalic()), ;

        private static FontType[] sFontTypes = null;

        private final Typeface mTypeface;

        FontType(final Typeface typeface) {
            mTypeface = typeface;
        }

        /**
         * values() returns a fresh copy of the array on every call, so the copy is cached once;
         * synchronization keeps concurrent first calls from racing on the field.
         */
        private static final synchronized FontType[] getFontTypes() {
            if (sFontTypes == null) {
                sFontTypes = values();
            }
            return sFontTypes;
        }

        final Typeface getTypeface() {
            return mTypeface;
        }

    }
}

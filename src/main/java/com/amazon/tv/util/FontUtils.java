package com.amazon.tv.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

public class FontUtils {
    public static  final String TAG = "FontUtils";

    // Preferred marketplace id to locale
    public static final HashMap<String, Locale> sPfmToLocaleMap = new HashMap<>();

    static {
        sPfmToLocaleMap.put("A1PA6795UKMFR9", Locale.GERMAN);
        sPfmToLocaleMap.put("A13V1IB3VIYZZH", Locale.FRENCH);
        sPfmToLocaleMap.put("A1VC38T7YXB528", Locale.JAPANESE);
        sPfmToLocaleMap.put("A1F83G8C2ARO7P", Locale.UK);
        sPfmToLocaleMap.put("ATVPDKIKX0DER", Locale.US);
    }

    /**
     * Font types are picked by ordinal in getTypeface, so reordering or inserting entries changes
     * which font an int code selects.
     */
    public enum FontType {
        /**
         * HelveticaNeue and HelveticaNeueMedium load the same face, as do Light and UltraLight.
         */
        HelveticaNeue(Typeface.create("helvetica_lt_65_medium", Typeface.NORMAL)),
        HelveticaNeueMedium(Typeface.create("helvetica_lt_65_medium", Typeface.NORMAL)),
        HelveticaNeueBold(Typeface.create("helvetica_lt_75_bold", Typeface.NORMAL)),
        HelveticaNeueLight(Typeface.create("helvetica_ne_lt_45_lt", Typeface.NORMAL)),
        HelveticaNeueUltraLight(Typeface.create("helvetica_ne_lt_45_lt", Typeface.NORMAL)),
        HelveticaNeueLightItalic(Typeface.create("helvetica_lt_56_italic", Typeface.ITALIC)),
        HelveticaNeueBoldItalic(Typeface.create("helvetica_lt_76_bold_italic", Typeface.BOLD_ITALIC)),
        ;

        public static FontType[] sFontTypes = null;

        /**
         * Caches values() because each call returns a new array; synchronized so only one copy is
         * kept.
         */
        public static synchronized FontType[] getFontTypes() {
            if(null == sFontTypes) {
                sFontTypes = FontType.values();
            }
            return sFontTypes;
        }

        public final Typeface mTypeface;
        private FontType(Typeface aTypeface) {
            mTypeface = aTypeface;
        }

        public Typeface getTypeface() {
            return mTypeface;
        }
    }

    /**
     * A null font leaves the view untouched; otherwise subpixel text is turned on with the
     * typeface.
     */
    public static void setFont(TextView textView, Typeface font) {
        if (font != null) {
            textView.setTypeface(font);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }

    public static void setFont(TextView textView, int fontCode) {
        Typeface font = getTypeface(fontCode);
        setFont(textView, font);
    }

    /**
     * Codes outside [0, count) fall back to HelveticaNeue and log a warning; 7 with seven types is
     * out of range.
     */
    public static Typeface getTypeface(int fontCode) {
        int len = FontType.getFontTypes().length;
        FontType fontType = (fontCode >= 0 && fontCode < len)
                ? FontType.getFontTypes()[fontCode]
                : null;

        if (null == fontType) {
            Log.w(TAG, "Using default font. Valid font not supplied.");
            // The verbose detail is logged only when the tag is loggable at VERBOSE.
            if (Utils.isSafeLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Specified font " + fontCode + " not in FontUtils.FontType");
            }
            return FontType.HelveticaNeue.getTypeface();
        } else {
            return fontType.getTypeface();
        }
    }

    /**
     * Sets the Text View Locale using either the current marketplace or the Device's defaulted locale.
     *
     * @param tv                     text view on which to apply the locale
     * @param useMarketplaceLanguage boolean deciding whether to apply the locale based on marketplace, or device
     */
    public static void setTextViewLocale(TextView tv, boolean useMarketplaceLanguage) {
        if (useMarketplaceLanguage) {
            setTextViewLocaleBasedOnPfm(tv);
        } else {
            setTextViewLocaleToUserDefault(tv);
        }

    }

    /**
     * Looks up the preferred Marketplace ID; applying a marketplace locale is not
     * supported and always throws.
     *
     * @param tv - the text view to set the PFM locale.
     */
    public static void setTextViewLocaleBasedOnPfm(TextView tv) {
        UserLocationManager.getPreferredMarketplace();
        // Throws a NullPointerException every time, so true here never returns normally.
        throw null;
    }


    /**
     * Apply the default user's locale to a text view<br>
     *
     * @param tv - the view to apply
     * @return the Locale value
     */
    public static Locale setTextViewLocaleToUserDefault(TextView tv) {
        Locale locale = Locale.getDefault();

        tv.setTextLocale(locale);
        return locale;
    }
}

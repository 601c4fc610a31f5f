/*
 * Parses an HTML string into a Spanned, using legacy-mode Html.fromHtml from Android N onward and
 * the deprecated one-argument form below it.
 */
package com.amazon.gallery.thor.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String htmlString) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Html.fromHtml(htmlString);
        } else {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        }
    }
}

package com.amazon.bueller.photos.ui;

import android.content.Context;

import com.amazon.bueller.photos.R;

/**
 * Creates and manages {@link String} objects to use in the tombstone view's item count label.
 */
public final class ItemCountLabel {

    /**
     * Both strings are loaded once and cached for the life of the process, so a later change of
     * locale still returns the first text.
     */
    private static String countTemplate = null;

    private static String countTextSingular = null;

    /**
     * Gets a count text template.
     * @param context The application context.
     * @return A count text template {@link String} for use with
     * {@link String#format(String, Object...)}.
     */
    public static synchronized String getCountTemplate(final Context context) {
        // Synchronized so concurrent first callers load and store the template only once.
        if (countTemplate == null) {
            countTemplate = context.getString(R.string.photos_tombstone_count_template);
        }
        return countTemplate;
    }

    /**
     * Gets a singular count text template.
     * @param context The application context.
     * @return The string for a tombstone count item of size 1.
     */
    public static synchronized String getCountTextSingular(final Context context) {
        if (countTextSingular == null) {
            countTextSingular = context.getString(R.string.photos_tombstone_count_singular);
        }
        return countTextSingular;
    }
}

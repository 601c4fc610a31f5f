/*
 * Builds the manifest file name from the JVM default locale, e.g. collections_en_US.json, read
 * fresh on every getName call; getDefaultName always returns the en_US name.
 */
package com.amazon.bueller.photos.screensaver.album.cloud;

import java.util.Locale;

public class ManifestNameGenerator {
    private static final String TAG = ManifestNameGenerator.class.getName();
    private String languageCode;
    private static final String DEFAULT_NAME = String.format("collections_%s.json", "en_US");

    public final String getName() {
        languageCode = Locale.getDefault().toString();
        return String.format("collections_%s.json", languageCode);
    }

    public static String getDefaultName() {
        return DEFAULT_NAME;
    }
}

package com.amazon.gallery.framework.gallery.utils;

import android.webkit.MimeTypeMap;

/**
 * A class holding a few utilities in relation to media items
 */
public class MediaItemHelper {

    private static final String TAG = MediaItemHelper.class.getName();

    /**
     * The type comes from the URL's extension only; the content is not read.
     */
    public static String getMimeType(String url) {
    	return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
    			MimeTypeMap.getFileExtensionFromUrl(url));
    }
}

package com.amazon.gallery.foundation.utils.file;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Tells media kinds apart by MIME type, or by the type a content resolver (or the file extension)
 * gives for a URI.
 */
public final class MimeTypeUtil {
    private static final String GIF_MIME_TYPE = "image/gif";

    private MimeTypeUtil() {
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("image/");
    }

    public static boolean isGifImageMimeType(String mimeType) {
        return mimeType != null && GIF_MIME_TYPE.equalsIgnoreCase(mimeType);
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.toLowerCase(Locale.US).startsWith("video/");
    }

    public static boolean isGif(Uri uri, ContentResolver contentResolver) {
        return isGifImageMimeType(getMimeType(uri, contentResolver));
    }

    /** Any image, GIFs included. */
    public static boolean isGifOrImage(Uri uri, ContentResolver contentResolver) {
        return isImageMimeType(getMimeType(uri, contentResolver));
    }

    public static boolean isVideo(Uri uri, ContentResolver contentResolver) {
        return isVideoMimeType(getMimeType(uri, contentResolver));
    }

    /** The type the resolver reports for the URI, else the type of its file extension, else null. */
    static String getMimeType(Uri uri, ContentResolver contentResolver) {
        if (uri == null) {
            return null;
        }
        String mimeType = null;
        if (contentResolver != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = contentResolver.getType(uri);
        }
        if (mimeType == null) {
            final String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (extension != null && !extension.isEmpty()) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            }
        }
        return mimeType;
    }
}

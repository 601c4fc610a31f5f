/*
 * Turns an incoming deep-link Uri into path segments for routing. The Uri passes only if its
 * authority contains the required substring and its path is not empty. A Uri that isSonarUri
 * accepts is first replaced by the link in its "U" query parameter, the click is reported, and the
 * result is checked again. getUriType then decides whether routing segments start at index 0
 * (photos subdomain) or index 1 (a leading "photos" segment).
 */
package com.amazon.gallery.framework.kindle.util.deeplink.pathsegment;

import android.net.Uri;

import com.amazon.gallery.framework.kindle.util.deeplink.SonarReporter;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.google.common.base.Strings;

import java.net.MalformedURLException;

public final class DeepLinkPathSegmentsProvider {

    /**
     * Get uri path segments wrapped in {@link UriPathSegmentsWrapper}. Return null if uri is not a qualified amazon
     * uri, if its type is unsupported, or if it is a sonar uri that is malformed (the exception is uploaded).
     * @param uri the uri
     * @return path segments
     */
    public static UriPathSegmentsWrapper getPathSegments(Uri uri) {
        if (!isQualifiedAmazonUri(uri)) {
            return null;
        }

        // isSonarUri and getUriType call getAuthority() without a null check, so they rely on the
        // qualification test above running first.
        if (isSonarUri(uri)) {
            // This returns null on failure, and the second check below turns that into a null
            // result.
            uri = extractUriAndReportClick(uri);
        }

        if (!isQualifiedAmazonUri(uri)) {
            return null;
        }

        return getUriPathSegmentsFromUri(uri);
    }

    /**
     * Expects a Uri that passed isQualifiedAmazonUri, since getUriType reads the first path
     * segment. Example: a non-photos host with path /photos/album/7 gives start index 1, so
     * wrapper index 0 is "album".
     */
    public static UriPathSegmentsWrapper getUriPathSegmentsFromUri(Uri uri) {
        UriType uriType = getUriType(uri);
        switch (uriType) {
            case PHOTOS_IN_SEGMENT:
                return new UriPathSegmentsWrapper(uri.getPathSegments(), 1);
            case PHOTOS_IN_AUTHORITY:
                return new UriPathSegmentsWrapper(uri.getPathSegments(), 0);
            default:
                return null;
        }
    }

    public static Uri extractUriAndReportClick(Uri uri) {
        Uri resultUri = null;
        try {
            String actualLink = uri.getQueryParameter("U");
            if (Strings.isNullOrEmpty(actualLink)) {
                // Thrown only so the catch block uploads it, after which the method returns null.
                throw new MalformedURLException(String.format("Sonar Url %s is malformed.", uri.toString()));
            }
            SonarReporter.reportUrlConsumptionOnBackgroundThread(uri.toString());
            resultUri = Uri.parse(actualLink);
        } catch (Exception e) {
            CrashDetectionManager.uploadCaughtException(e);
        }
        return resultUri;
    }

    public static boolean isQualifiedAmazonUri(Uri uri) {
        return uri != null && uri.getAuthority() != null
                && uri.getAuthority().toLowerCase().contains("amazon")
                && !uri.getPathSegments().isEmpty();
    }

    public static boolean isSonarUri(Uri uri) {
        return isPhotosSubDomain(uri)
                && !Strings.isNullOrEmpty(uri.toString())
                && uri.toString().contains("/gp/r.html");
    }

    public static UriType getUriType(Uri uri) {
        // The subdomain test is checked first, so a photos host with path /photos/x still starts
        // at index 0.
        if (isPhotosSubDomain(uri)) {
            return UriType.PHOTOS_IN_AUTHORITY;
        } else if ("photos".equalsIgnoreCase(uri.getPathSegments().get(0))) {
            return UriType.PHOTOS_IN_SEGMENT;
        } else {
            return UriType.UNSUPPORTED;
        }
    }

    public static boolean isPhotosSubDomain(Uri uri) {
        return uri.getAuthority().toLowerCase().startsWith("photos");
    }

    public enum UriType {
        PHOTOS_IN_SEGMENT,
        PHOTOS_IN_AUTHORITY,
        UNSUPPORTED
    }

}

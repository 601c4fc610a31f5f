/*
 * Formats dates and builds tags for log and metric uploads. It also declares the upload identity
 * choice and the listener interface that reports upload results. The date and tag methods are
 * static and need no instance.
 */
package com.amazon.dcp.metrics;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper for log and metrics uploads.
 */
public final class UploadServiceHelper {

    /**
     * The identity to use when classifying and labeling the upload.
     *
     * <ul>
     * <li>{@link #Anonymous} - use the device's anonymous identity.
     * <li>{@link #NonAnonymous} - use the device's owner identity.
     * </ul>
     */
    public enum UploadIdentity {
        Anonymous, NonAnonymous
    };

    /**
     * Receives the result of an upload: the URI of the uploaded log on success or an error message
     * on failure.
     */
    public interface UploadResponseListener {

        /**
         * Called when the upload succeeded.
         *
         * @param logUri The URI of the uploaded log.
         */
        void onUploadSuccess(String logUri);

        /**
         * Called when an error occurs when trying to upload the the logs.
         *
         * @param error An error message that describes the error.
         */
        void onUploadError(String error);
    }

    /**
     * Create an upload helper for the given context.
     *
     * @param context
     */
    public UploadServiceHelper(final Context context) {
        // Delegates with a null tag.
        this(context, null);
    }

    public UploadServiceHelper(final Context context, String tag) {
    }

    public static String standardUploadDateString(final Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        // The pattern gives a two-digit year and a 24-hour clock, dot-separated, in the default
        // time zone.
        final SimpleDateFormat uploadDateFormatter = new SimpleDateFormat("yy.MM.dd.HH.mm.ss");
        return uploadDateFormatter.format(date);
    }

    public static String generateUniqueUploadTag(final String prefix) {
        final Date date = new Date();
        // Produces "<prefix>.yy.MM.dd.HH.mm.ss". Tags are unique only to the second, so two calls
        // with one prefix in the same second return the same tag, and a null prefix prints as
        // "null".
        return String.format("%s.%s", prefix, standardUploadDateString(date));
    }

    public final void setUploadResponseListener(final UploadResponseListener listener) {
    }

    public final void uploadLogs(UploadIdentity identity) {
    }

    public final void uploadLogs(String uploadTag, UploadIdentity identity) {
    }

    public final void uploadMetrics(UploadIdentity identity) {
    }

    public final void uploadMetrics(String uploadTag, UploadIdentity identity) {
    }
}

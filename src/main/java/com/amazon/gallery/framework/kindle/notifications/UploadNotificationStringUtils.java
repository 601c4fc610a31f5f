/*
 * Maps an upload error or a queue blocker to the title and subtitle strings of an upload
 * notification. Each method checks for null first, then switches over a handful of enum values;
 * any value outside those cases also gives null, so callers must handle a null string. The error
 * subtitle is the only place the storage details and the sidelined count are used.
 */
package com.amazon.gallery.framework.kindle.notifications;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.FinalUploadStatus;
import com.amazon.gallery.framework.network.uploadservice.UploadError;
import com.amazon.gallery.framework.network.uploadservice.UploadQueueBlocker;

/**
 * The title and subtitle that tell why uploads stopped: an upload error, or what blocks the queue.
 * Null when there is no error or blocker to tell.
 */
public final class UploadNotificationStringUtils {

    private UploadNotificationStringUtils() {
    }

    public static String getNotificationTitleForError(Context context, UploadError error,
            FinalUploadStatus.OutOfStorageErrorDetails outOfStorageErrorDetails, int sidelinedCount) {
        // Checked first because switching on a null enum throws NullPointerException.
        if (error == null) {
            return null;
        }
        switch (error) {
            case NO_SPACE:
                return context.getString(R.string.adrive_gallery_upload_notification_error_no_space_title);
            case NO_ACTIVE_SUBSCRIPTION:
                return context.getString(R.string.adrive_gallery_upload_notification_error_no_subscription_title);
            case VIDEO_WAITING_FOR_WIFI:
                // Shares its title with the WAITING_FOR_WIFI blocker, so both cases read alike.
                return context.getString(R.string.adrive_gallery_upload_banner_wifi_title);
            case MAX_RETRY_LIMIT_REACHED:
                return context.getString(R.string.adrive_gallery_upload_notification_error_sidelined_title);
            // Any other error has no title of its own.
            default:
                return null;
        }
    }

    public static String getNotificationSubtitleForError(Context context, UploadError error,
            FinalUploadStatus.OutOfStorageErrorDetails outOfStorageErrorDetails, int sidelinedCount) {
        if (error == null) {
            return null;
        }
        switch (error) {
            case NO_SPACE:
                // Null details count as not only videos; e.g. details with areOnlyVideosBlocked
                // true pick the video storage message, and anything else picks the general
                // storage-full one.
                return context.getString(outOfStorageErrorDetails != null && outOfStorageErrorDetails.areOnlyVideosBlocked
                        ? R.string.adrive_gallery_group_upload_progress_error_video_storage_full_message
                        : R.string.adrive_gallery_group_upload_progress_error_storage_full_message);
            case NO_ACTIVE_SUBSCRIPTION:
                return context.getString(R.string.adrive_gallery_upload_notification_error_no_subscription_subtitle);
            case VIDEO_WAITING_FOR_WIFI:
                return context.getString(R.string.adrive_gallery_upload_notification_error_video_wifi_subtitle);
            case MAX_RETRY_LIMIT_REACHED:
                // The count both picks the plural form and fills the placeholder; e.g. in English
                // 1 takes the singular form, and 3 takes the plural form with 3 inserted.
                return context.getResources().getQuantityString(
                        R.plurals.adrive_gallery_common_notification_upload_complete_with_error_subtitle,
                        sidelinedCount, sidelinedCount);
            default:
                return null;
        }
    }

    public static String getNotificationTitleForBlocker(Context context, UploadQueueBlocker blocker) {
        // Same null guard as the error methods, for the same reason.
        if (blocker == null) {
            return null;
        }
        switch (blocker) {
            case USER_PAUSED_QUEUE:
                return context.getString(R.string.adrive_gallery_upload_notification_blocker_paused_title);
            case WAITING_FOR_WIFI:
                // Same string as the VIDEO_WAITING_FOR_WIFI error title.
                return context.getString(R.string.adrive_gallery_upload_banner_wifi_title);
            case NO_NETWORK:
                return context.getString(R.string.adrive_gallery_upload_notification_blocker_no_network_title);
            default:
                return null;
        }
    }

    /**
     * Covers the same three blockers as the title method, so a blocker that has a title always has
     * a subtitle too.
     */
    public static String getNotificationSubtitleForBlocker(Context context, UploadQueueBlocker blocker) {
        if (blocker == null) {
            return null;
        }
        switch (blocker) {
            case USER_PAUSED_QUEUE:
                return context.getString(R.string.adrive_gallery_upload_notification_blocker_paused_subtitle);
            case WAITING_FOR_WIFI:
                return context.getString(R.string.adrive_gallery_upload_notification_blocker_wifi_subtitle);
            case NO_NETWORK:
                return context.getString(R.string.adrive_gallery_upload_notification_blocker_no_network_subtitle);
            default:
                return null;
        }
    }
}

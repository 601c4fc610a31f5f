package com.amazon.gallery.thor.uploadbanner;

import android.content.Context;
import android.text.format.Formatter;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.network.uploadservice.CommonUploadStatus;

public class UploadBannerHelper {

    /**
     * Builds string that communicates to user upload progress in bytes without specific file name.
     *
     * @param context Android Context with resources required to format string.
     * @param uploadStatus Upload status to read the byte count.
     * @return Progress string with human-readable sizes.
     */
    public static String getUploadProgressBySizeString(final Context context, final CommonUploadStatus uploadStatus) {
        String sizeUploaded = Formatter.formatShortFileSize(context, uploadStatus.uploadedSizeInBytes);
        String queueTotalSize = Formatter.formatShortFileSize(context, uploadStatus.queueSizeInBytes);
        return context.getString(R.string.adrive_gallery_upload_banner_progress_size_text, sizeUploaded, queueTotalSize);
    }
}

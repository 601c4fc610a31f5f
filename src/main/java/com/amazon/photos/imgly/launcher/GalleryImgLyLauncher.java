package com.amazon.photos.imgly.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.imgly.event.ImglyEventTracker;

import java.io.File;

/**
 * Opens the photo in the device's photo editor (an app that handles ACTION_EDIT), asking it to
 * write the edited photo to the output path. Without such an app the editor counts as closed and
 * the activity gets a cancelled result.
 */
public class GalleryImgLyLauncher implements ImgLyLauncher {
    private static final String TAG = GalleryImgLyLauncher.class.getSimpleName();

    @Override
    public void launch(Activity activity, String sourcePath, String outputPath, int requestCode,
                       ImglyEventTracker tracker) {
        // The editor gets content URIs of the app's file provider: a file URI may not leave the app.
        final String authority = activity.getString(R.string.file_provider_authorities);
        final Uri outputUri = FileProvider.getUriForFile(activity, authority, new File(outputPath));
        final Intent intent = new Intent(Intent.ACTION_EDIT)
                .setDataAndType(FileProvider.getUriForFile(activity, authority, new File(sourcePath)), "image/*")
                .putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The grants reach the data and the clip, not the extras, so the clip carries the output too.
        intent.setClipData(ClipData.newRawUri("", outputUri));
        tracker.launchImgly(activity);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            GLogger.wx(TAG, "No photo editor on this device", e);
            tracker.onPhotoEditorClosed();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}

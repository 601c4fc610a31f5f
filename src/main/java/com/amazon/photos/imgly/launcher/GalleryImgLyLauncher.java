package com.amazon.photos.imgly.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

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
        final Intent intent = new Intent(Intent.ACTION_EDIT)
                .setDataAndType(Uri.fromFile(new File(sourcePath)), "image/*")
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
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

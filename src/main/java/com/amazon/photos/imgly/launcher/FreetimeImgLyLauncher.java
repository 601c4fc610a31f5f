package com.amazon.photos.imgly.launcher;

import android.app.Activity;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.photos.imgly.event.ImglyEventTracker;

/**
 * The launcher of a child (FreeTime) profile, which may not open other apps: there is no editor to
 * open, so the editor counts as closed and the activity gets a cancelled result.
 */
public class FreetimeImgLyLauncher implements ImgLyLauncher {
    private static final String TAG = FreetimeImgLyLauncher.class.getSimpleName();

    @Override
    public void launch(Activity activity, String sourcePath, String outputPath, int requestCode,
                       ImglyEventTracker tracker) {
        GLogger.i(TAG, "Photo editing is not available in a FreeTime profile");
        tracker.onPhotoEditorClosed();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}

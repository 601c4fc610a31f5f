package com.amazon.photos.imgly.launcher;

import android.app.Activity;

import com.amazon.photos.imgly.event.ImglyEventTracker;

/**
 * Opens a photo in an editor. The result comes back to the activity with the request code; the
 * edited photo is written to the output path.
 */
public interface ImgLyLauncher {
    void launch(Activity activity, String sourcePath, String outputPath, int requestCode, ImglyEventTracker tracker);
}

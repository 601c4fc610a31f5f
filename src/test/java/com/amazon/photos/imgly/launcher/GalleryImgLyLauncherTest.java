/*
 * Checks that GalleryImgLyLauncher hands a photo on external storage to an ACTION_EDIT activity as
 * a content URI, not a file URI. StrictMode's death penalty for exposed file URIs is on while it
 * runs, so handing out a file URI would fail the launch.
 */
package com.amazon.photos.imgly.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;

import com.amazon.photos.imgly.event.ImglyEventTracker;

import java.io.File;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryImgLyLauncherTest {

    @Test
    public void aPhotoOpensInTheEditorWhenFileUrisMayNotLeaveTheApp() {
        // As a device does for an app that targets SDK 24 or later.
        StrictMode.enableDeathOnFileUriExposure();
        try {
            final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/photo.jpg");
            // A dynamic proxy serves as the event tracker, and each of its methods returns null.
            // The test therefore holds only while the launcher calls no tracker method that
            // returns a primitive.
            final ImglyEventTracker tracker = (ImglyEventTracker) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {ImglyEventTracker.class}, (proxy, method, args) -> null);
            new GalleryImgLyLauncher().launch(activity, photo.getPath(),
                    new File(photo.getParentFile(), "photo_edited.jpg").getPath(), 7, tracker);

            // The editor must be started for a result. If it were started with plain
            // startActivity, this would find no activity, and reading .intent would throw.
            final Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_EDIT, editor.getAction());
            assertEquals("content", editor.getData().getScheme());
        } finally {
            // Turned off in finally so that the process-wide death penalty does not carry into
            // later tests in the same run.
            StrictMode.disableDeathOnFileUriExposure();
        }
    }
}
